/*
 * Defines integer function IDs for a client API. Each ID is a module base plus a small offset. The
 * private bases are 4096 apart, from 0 up to 32768, so each group gets its own range: app-comm,
 * device, input-source, network, picture, sound, system, database and SUI. The largest offset used
 * is 244, in the system group, so every ID stays inside its own 4096-wide range. The bases and IDs
 * are constant expressions, so Java inlines them into calling classes and lets them serve as
 * switch labels; a changed value reaches callers only after they are recompiled. The two mutable
 * defaults and the line-number helper are the only members that are not constants.
 */
package com.talrarex.unf4.client;

public class UNF_ID {

	/**
	 * Public, static and not final, with no initializer, so it holds 0 until some code assigns it.
	 * Any class can overwrite it, and the new value is seen by every later reader in the same
	 * class loader.
	 */
	public static int INT_DEF;
	/**
	 * Like INT_DEF, this field is mutable and has no initializer, so it is null until assigned;
	 * readers that call methods on it before any assignment get a NullPointerException.
	 */
	public static String STR_DEF;

	// 各模块功能ID的起始值
	private final static int FUNC_CUSTOMER_APPCOMM_START = 0;
	/**
	 * The bases step by 4096 (2^12): device is 1 × 4096, input source 2 × 4096, and so on up to
	 * SUI at 8 × 4096 = 32768. A group can therefore add offsets up to 4095 before its values run
	 * into the next group's base.
	 */
	private final static int FUNC_CUSTOMER_DEVICE_START = 4096;
	/**
	 * Input-source IDs are 8192 + offset, so the first one, offset 1, is 8193.
	 */
	private final static int FUNC_CUSTOMER_INPUTSOURCE_START = 8192;
	/**
	 * Network IDs run from 12288 + 1 = 12289 upward; the highest offset declared, 55, gives 12343.
	 */
	private final static int FUNC_CUSTOMER_NETWORK_START = 12288;
	/**
	 * Picture IDs are 16384 + offset; offsets here run up to 54, for 16438.
	 */
	private final static int FUNC_CUSTOMER_PICTURE_START = 16384;
	/**
	 * Sound IDs are 20480 + offset, ending at offset 27 = 20507.
	 */
	private final static int FUNC_CUSTOMER_SOUND_START = 20480;
	/**
	 * System IDs are 24576 + offset. This group uses by far the widest offsets, up to 244, which
	 * still ends at 24820, well below the database base of 28672.
	 */
	private final static int FUNC_CUSTOMER_SYSTEM_START = 24576;
	/**
	 * Database IDs run from 28672 + 1 to 28672 + 10, that is 28673 to 28682.
	 */
	private final static int FUNC_CUSTOMER_DATABASE_START = 28672;
	/**
	 * SUI is the last base declared, at 32768; no base follows it, so its IDs have no upper
	 * neighbour to run into.
	 */
	private final static int FUNC_CUSTOMER_SUI_START = 32768;

	/**
	 * The app-comm base is 0, so every ID in this group equals its offset: this one is 8, and
	 * KEEP_ALIVE_PKG on the next line is 10.
	 */
	public final static int FUNC_ID_S_APP_COMM_GET_POWER_PROTECT = (FUNC_CUSTOMER_APPCOMM_START + 8);
	/**
	 * Offset 10 is the largest in the app-comm group, so its IDs occupy 1 to 10, far below the
	 * device base at 4096.
	 */
	public final static int FUNC_ID_S_APP_COMM_SET_KEEP_ALIVE_PKG = (FUNC_CUSTOMER_APPCOMM_START + 10);

	/**
	 * These app-comm constants take offsets 1 to 7 and then 9, filling the values around 8 and 10
	 * declared just above; declaration order does not follow value order.
	 */
	public final static int FUNC_ID_B_APP_COMM_SILENTINSTALLAPP = (FUNC_CUSTOMER_APPCOMM_START + 1);
	public final static int FUNC_ID_B_APP_COMM_SILENTUNINSTALLAPP = (FUNC_CUSTOMER_APPCOMM_START + 2);
	public final static int FUNC_ID_B_APP_COMM_KILLRUNNINGAPP = (FUNC_CUSTOMER_APPCOMM_START + 3);
	public final static int FUNC_ID_B_APP_COMM_CLEARAPPCACHEDATA = (FUNC_CUSTOMER_APPCOMM_START + 4);
	public final static int FUNC_ID_B_APP_COMM_CLEARAPPUSERDATA = (FUNC_CUSTOMER_APPCOMM_START + 5);
	/**
	 * Offset 6 gives ID 6; the BY_PKGNAME variant on the next line takes the following value, 7.
	 */
	public final static int FUNC_ID_B_APP_COMM_SILENTINSTALLAPP_START = (FUNC_CUSTOMER_APPCOMM_START + 6);
	public final static int FUNC_ID_B_APP_COMM_SILENTINSTALLAPP_START_BY_PKGNAME = (FUNC_CUSTOMER_APPCOMM_START + 7);
	/**
	 * Offset 9 lies between GET_POWER_PROTECT (8) and SET_KEEP_ALIVE_PKG (10).
	 */
	public final static int FUNC_ID_B_APP_COMM_SET_POWER_PROTECT = (FUNC_CUSTOMER_APPCOMM_START + 9);

	/*
	 * 设置IIC参数
	 */
	public final static int FUNC_ID_B_DEVICE_SETI2CDATA = (FUNC_CUSTOMER_DEVICE_START + 1);
	/*
	 * 获取IIC数据
	 */
	public final static int FUNC_ID_S_DEVICE_GETI2CDATA = (FUNC_CUSTOMER_DEVICE_START + 2);

	/**
	 * Device base 4096 plus 3 gives 4099; the name spelling SETGPIOATA is part of the public API,
	 * so renaming it breaks callers at compile time.
	 */
	public final static int FUNC_ID_B_DEVICE_SETGPIOATA = (FUNC_CUSTOMER_DEVICE_START + 3);

	/**
	 * 4096 + 4 = 4100, the value directly after the SET variant above.
	 */
	public final static int FUNC_ID_B_DEVICE_GETGPIOATA = (FUNC_CUSTOMER_DEVICE_START + 4);

	/**
	 * GET at offset 5 (4101) and SET at offset 6 (4102) appear in that order, unlike several pairs
	 * below where SET takes the lower offset.
	 */
	public final static int FUNC_ID_B_DEVICE_GETTCONPWR = (FUNC_CUSTOMER_DEVICE_START + 5);

	public final static int FUNC_ID_B_DEVICE_SETTCONPWR = (FUNC_CUSTOMER_DEVICE_START + 6);

	/**
	 * Offset 7 gives 4103.
	 */
	public final static int FUNC_ID_B_DEVICE_GETGPIOINPUTDATA = (FUNC_CUSTOMER_DEVICE_START + 7);

	/**
	 * Offset 8 gives 4104.
	 */
	public final static int FUNC_ID_B_DEVICE_ISLIGHTSENSOROK = (FUNC_CUSTOMER_DEVICE_START + 8);

	/**
	 * Offset 9 gives 4105.
	 */
	public final static int FUNC_ID_B_DEVICE_ISSUPPORT = (FUNC_CUSTOMER_DEVICE_START + 9);

	/**
	 * The panel power pair takes offsets 10 and 11, that is 4106 and 4107.
	 */
	public final static int FUNC_ID_B_DEVICE_GETPANEL_PWR = (FUNC_CUSTOMER_DEVICE_START + 10);

	public final static int FUNC_ID_B_DEVICE_SETPANEL_PWR = (FUNC_CUSTOMER_DEVICE_START + 11);

	/**
	 * The 4G pair uses offsets 12 and 13 (4108 and 4109), and USB power follows at 14.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_4G_PWR = (FUNC_CUSTOMER_DEVICE_START + 12);

	public final static int FUNC_ID_B_DEVICE_SET_4G_RST = (FUNC_CUSTOMER_DEVICE_START + 13);

	public final static int FUNC_ID_B_DEVICE_SET_USB_PWR = (FUNC_CUSTOMER_DEVICE_START + 14);

	/**
	 * Offset 15 gives 4111.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_GPIO_DIR = (FUNC_CUSTOMER_DEVICE_START + 15);

	/**
	 * Offset 16 gives 4112.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_12V_POWER = (FUNC_CUSTOMER_DEVICE_START + 16);

	/**
	 * SET_HW_WDG is 4096 + 17 = 4113, and FEED_HW_WDG follows at 4114.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_HW_WDG = (FUNC_CUSTOMER_DEVICE_START + 17);

	public final static int FUNC_ID_B_DEVICE_FEED_HW_WDG = (FUNC_CUSTOMER_DEVICE_START + 18);

	/**
	 * This feed ID is declared before its SET partner yet has the higher offset: 20 (4116) against
	 * 19 (4115). Offsets, not source order, decide the values.
	 */
	public final static int FUNC_ID_B_DEVICE_FEED_SW_WDG = (FUNC_CUSTOMER_DEVICE_START + 20);

	public final static int FUNC_ID_B_DEVICE_SET_SW_WDG = (FUNC_CUSTOMER_DEVICE_START + 19);

	/**
	 * Offset 22 (4118) is declared ahead of offset 21, which appears further down as
	 * SET_SW_WDG_TIMEOUT.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_DEVICE_CONTROL = (FUNC_CUSTOMER_DEVICE_START + 22);

	/**
	 * Offset 23 gives 4119.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_HW_MANUALMODE_WDG = (FUNC_CUSTOMER_DEVICE_START + 23);

	/**
	 * Offset 21 (4117) is the one skipped between the feed ID (20) and DEVICE_CONTROL (22) above.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_SW_WDG_TIMEOUT = (FUNC_CUSTOMER_DEVICE_START + 21);

	/**
	 * The hardware watchdog timeout pair uses offsets 24 (set, 4120) and 25 (get, 4121).
	 */
	public final static int FUNC_ID_B_DEVICE_SET_HW_WDG_TIMEOUT = (FUNC_CUSTOMER_DEVICE_START + 24);

	public final static int FUNC_ID_I_DEVICE_GET_HW_WDG_TIMEOUT = (FUNC_CUSTOMER_DEVICE_START + 25);

	/**
	 * The _S variant of DEVICE_CONTROL is 4096 + 29 = 4125; its read counterpart,
	 * GET_DEVICE_CONTROL_S, is 30.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_DEVICE_CONTROL_S = (FUNC_CUSTOMER_DEVICE_START + 29);

	/**
	 * The plain GET_DEVICE_CONTROL takes 26 (4122), while its SET partner above is 22.
	 */
	public final static int FUNC_ID_S_DEVICE_GET_DEVICE_CONTROL = (FUNC_CUSTOMER_DEVICE_START + 26);

	/**
	 * Offset 28 (4124) is declared before offset 27 on the temperature line that follows.
	 */
	public final static int FUNC_ID_B_DEVICE_CHECK_USB_BY_VID_PID = (FUNC_CUSTOMER_DEVICE_START + 28);

	/**
	 * 4096 + 27 = 4123.
	 */
	public final static int FUNC_ID_I_DEVICE_GET_TEMP_SENSOR_VAL = (FUNC_CUSTOMER_DEVICE_START + 27);

	/**
	 * Offset 30 gives 4126.
	 */
	public final static int FUNC_ID_S_DEVICE_GET_DEVICE_CONTROL_S = (FUNC_CUSTOMER_DEVICE_START + 30);

	/**
	 * The software watchdog reads are declared as 32, 33, 31, giving 4128, 4129 and 4127.
	 */
	public final static int FUNC_ID_I_DEVICE_GET_SOFT_WDG_TIME_OUT = (FUNC_CUSTOMER_DEVICE_START + 32);
	public final static int FUNC_ID_I_DEVICE_GET_SOFT_WDG_TIME = (FUNC_CUSTOMER_DEVICE_START + 33);
	public final static int FUNC_ID_B_DEVICE_GET_SOFT_WDG = (FUNC_CUSTOMER_DEVICE_START + 31);

	/**
	 * The idle-watchdog group is declared as 37, 35, 36, 34, so its values are 4133, 4131, 4132
	 * and 4130.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_SOFT_IDLE_WDG = (FUNC_CUSTOMER_DEVICE_START + 37);
	public final static int FUNC_ID_I_DEVICE_GET_SOFT_IDLE_WDG_COUNT = (FUNC_CUSTOMER_DEVICE_START + 35);
	public final static int FUNC_ID_I_DEVICE_GET_SOFT_IDLE_WDG_TIME = (FUNC_CUSTOMER_DEVICE_START + 36);
	public final static int FUNC_ID_B_DEVICE_GET_SOFT_IDLE_WDG = (FUNC_CUSTOMER_DEVICE_START + 34);
	/**
	 * Offset 38 (4134) is the highest in the device group; a new device ID needs an offset that no
	 * other device constant uses, because nothing here checks for clashes.
	 */
	public final static int FUNC_ID_B_DEVICE_SET_SOFT_WDG_RESET_KEY = (FUNC_CUSTOMER_DEVICE_START + 38); // 系统看门狗重置接口

	/**
	 * Input-source IDs start at 8192 + 1 = 8193; PREVIOUSSOURCE follows at 8194.
	 */
	public final static int FUNC_ID_I_INPUTSRC_GETCURRENTSOURCE = (FUNC_CUSTOMER_INPUTSOURCE_START + 1);

	public final static int FUNC_ID_I_INPUTSRC_GETPREVIOUSSOURCE = (FUNC_CUSTOMER_INPUTSOURCE_START + 2);

	/**
	 * SET takes offset 4 (8196) and its GET below takes 3 (8195), the reverse of declaration
	 * order.
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETPOWERONCHANGESOURCETYPE = (FUNC_CUSTOMER_INPUTSOURCE_START + 4);

	public final static int FUNC_ID_I_INPUTSRC_GETPOWERONCHANGESOURCETYPE = (FUNC_CUSTOMER_INPUTSOURCE_START + 3);

	/**
	 * Likewise, SET is 6 (8198) and GET is 5 (8197).
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETAPPOINTSOURCEPOWERON = (FUNC_CUSTOMER_INPUTSOURCE_START + 6);

	public final static int FUNC_ID_I_INPUTSRC_GETAPPOINTSOURCEPOWERON = (FUNC_CUSTOMER_INPUTSOURCE_START + 5);

	/**
	 * Offset 7 gives 8199.
	 */
	public final static int FUNC_ID_I_INPUTSRC_GETCURRSINGALSTATE = (FUNC_CUSTOMER_INPUTSOURCE_START + 7);

	/**
	 * Offset 8 gives 8200.
	 */
	public final static int FUNC_ID_B_INPUTSRC_CHANGETOSOURCE = (FUNC_CUSTOMER_INPUTSOURCE_START + 8);

	/**
	 * The source-name pair uses 9 (set, 8201) and 10 (get, 8202).
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETSOURCENAME = (FUNC_CUSTOMER_INPUTSOURCE_START + 9);

	public final static int FUNC_ID_S_INPUTSRC_GETSOURCENAME = (FUNC_CUSTOMER_INPUTSOURCE_START + 10);

	/**
	 * The input-enable pair takes 11 and 12.
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETINPUTENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 11);

	public final static int FUNC_ID_B_INPUTSRC_GETINPUTENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 12);

	/**
	 * The two list IDs are 14 (8206) and 15 (8207); CHANGESRCANDSETWINDOW, declared after them,
	 * holds the lower offset 13 (8205).
	 */
	public final static int FUNC_ID_S_INPUTSRC_GETAVAILSOURCELIST = (FUNC_CUSTOMER_INPUTSOURCE_START + 14);

	public final static int FUNC_ID_S_INPUTSRC_GETALLSOURCELIST = (FUNC_CUSTOMER_INPUTSOURCE_START + 15);

	public final static int FUNC_ID_B_INPUTSRC_CHANGESRCANDSETWINDOW = (FUNC_CUSTOMER_INPUTSOURCE_START + 13);

	/**
	 * HDMI-out constants run in pairs from offset 16 to 21, that is 8208 to 8213.
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETHDMIOUTENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 16);

	public final static int FUNC_ID_B_INPUTSRC_GETHDMIOUTENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 17);

	public final static int FUNC_ID_B_INPUTSRC_SETHDMIOUTTIMMING = (FUNC_CUSTOMER_INPUTSOURCE_START + 18);

	public final static int FUNC_ID_I_INPUTSRC_GETHDMIOUTTIMMING = (FUNC_CUSTOMER_INPUTSOURCE_START + 19);

	public final static int FUNC_ID_B_INPUTSRC_SETHDMIOUTHDCPENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 20);

	public final static int FUNC_ID_B_INPUTSRC_GETHDMIOUTHDCPENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 21);

	/**
	 * The PC adjustment IDs take consecutive offsets 22 to 30 (8214 to 8222), each SET immediately
	 * followed by its GET.
	 */
	public final static int FUNC_ID_B_INPUTSRC_PC_AUTOADJUST = (FUNC_CUSTOMER_INPUTSOURCE_START + 22);

	public final static int FUNC_ID_B_INPUTSRC_PC_SETHPOSITION = (FUNC_CUSTOMER_INPUTSOURCE_START + 23);

	public final static int FUNC_ID_I_INPUTSRC_PC_GETHPOSITION = (FUNC_CUSTOMER_INPUTSOURCE_START + 24);

	public final static int FUNC_ID_B_INPUTSRC_PC_SETVPOSITION = (FUNC_CUSTOMER_INPUTSOURCE_START + 25);

	public final static int FUNC_ID_I_INPUTSRC_PC_GETVPOSITION = (FUNC_CUSTOMER_INPUTSOURCE_START + 26);

	public final static int FUNC_ID_B_INPUTSRC_PC_SETCLOCK = (FUNC_CUSTOMER_INPUTSOURCE_START + 27);

	public final static int FUNC_ID_I_INPUTSRC_PC_GETCLOCK = (FUNC_CUSTOMER_INPUTSOURCE_START + 28);

	public final static int FUNC_ID_B_INPUTSRC_PC_SETPHASE = (FUNC_CUSTOMER_INPUTSOURCE_START + 29);

	public final static int FUNC_ID_I_INPUTSRC_PC_GETPHASE = (FUNC_CUSTOMER_INPUTSOURCE_START + 30);

	/**
	 * Offsets 31 and 32 give 8223 and 8224.
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETHDMIRXEDIDTYPE = (FUNC_CUSTOMER_INPUTSOURCE_START + 31);

	public final static int FUNC_ID_I_INPUTSRC_GETHDMIRXEDIDTYPE = (FUNC_CUSTOMER_INPUTSOURCE_START + 32);

	/**
	 * The OPS IDs run from offset 33 to 41 (8225 to 8233) in declaration order.
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETOPSSTARTMODE = (FUNC_CUSTOMER_INPUTSOURCE_START + 33);

	public final static int FUNC_ID_S_INPUTSRC_GETOPSSTARTMODE = (FUNC_CUSTOMER_INPUTSOURCE_START + 34);

	public final static int FUNC_ID_B_INPUTSRC_SETOPSSTARTENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 35);

	public final static int FUNC_ID_B_INPUTSRC_GETOPSSTARTENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 36);

	public final static int FUNC_ID_B_INPUTSRC_ISOPSON = (FUNC_CUSTOMER_INPUTSOURCE_START + 37);

	public final static int FUNC_ID_B_INPUTSRC_ISOPSPLUGIN = (FUNC_CUSTOMER_INPUTSOURCE_START + 38);

	public final static int FUNC_ID_B_INPUTSRC_OPSPOWERON = (FUNC_CUSTOMER_INPUTSOURCE_START + 39);

	public final static int FUNC_ID_B_INPUTSRC_OPSPOWEROFF = (FUNC_CUSTOMER_INPUTSOURCE_START + 40);

	public final static int FUNC_ID_B_INPUTSRC_OPSPOWERLONGPRESS = (FUNC_CUSTOMER_INPUTSOURCE_START + 41);

	/**
	 * SET is 43 (8235) and GET is 42 (8234), again reversed against source order.
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETNOSIGNALSTBTIME = (FUNC_CUSTOMER_INPUTSOURCE_START + 43);

	public final static int FUNC_ID_I_INPUTSRC_GETNOSIGNALSTBTIME = (FUNC_CUSTOMER_INPUTSOURCE_START + 42);

	/**
	 * AUTOSOURCESWITCH follows the same pattern: SET 45 (8237), GET 44 (8236).
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETAUTOSOURCESWITCH = (FUNC_CUSTOMER_INPUTSOURCE_START + 45);

	public final static int FUNC_ID_B_INPUTSRC_GETAUTOSOURCESWITCH = (FUNC_CUSTOMER_INPUTSOURCE_START + 44);

	/**
	 * The HDMI mode pair is 46 and 47 (8238, 8239).
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETHDMIMODE = (FUNC_CUSTOMER_INPUTSOURCE_START + 46);

	public final static int FUNC_ID_I_INPUTSRC_GETHDMIMODE = (FUNC_CUSTOMER_INPUTSOURCE_START + 47);

	/**
	 * Offset 48 gives 8240.
	 */
	public final static int FUNC_ID_S_INPUTSRC_GETCURRENTSOURCERESOLUTION = (FUNC_CUSTOMER_INPUTSOURCE_START + 48);

	/**
	 * The HDMI range pair uses 49 and 50 (8241, 8242).
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETHDMIRANGE = (FUNC_CUSTOMER_INPUTSOURCE_START + 49);

	public final static int FUNC_ID_I_INPUTSRC_GETHDMIRANGE = (FUNC_CUSTOMER_INPUTSOURCE_START + 50);

	/**
	 * 8192 + 53 = 8245.
	 */
	public final static int FUNC_ID_B_INPUTSRC_GETHDMIOUTCONNECTSTATUS = (FUNC_CUSTOMER_INPUTSOURCE_START + 53);

	/**
	 * The OPS follow-boot pair is 54 and 55 (8246, 8247).
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETOPSFOLLOWBOOT = (FUNC_CUSTOMER_INPUTSOURCE_START + 54);
	public final static int FUNC_ID_B_INPUTSRC_GETOPSFOLLOWBOOT = (FUNC_CUSTOMER_INPUTSOURCE_START + 55);

	/**
	 * The auto-source UI pair is 56 and 57 (8248, 8249).
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETAUTOSOURCE_UI_ENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 56);
	public final static int FUNC_ID_I_INPUTSRC_GETAUTOSOURCE_UI_ENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 57);
	/**
	 * Although named SYSTEM, this ID is built on the input-source base, so it is 8192 + 58 = 8250
	 * and not in the 24576-based system range. Any code that sorts IDs by range counts it as input
	 * source.
	 */
	public final static int FUNC_ID_B_SYSTEM_GETNOSIGNALSHUTDOWNENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 58);
	/**
	 * Also on the input-source base: 8192 + 59 = 8251.
	 */
	public final static int FUNC_ID_B_SYSTEM_SETNOSIGNALSHUTDOWNENABLE = (FUNC_CUSTOMER_INPUTSOURCE_START + 59);
	/**
	 * The custom source-name pair is 60 and 61 (8252, 8253).
	 */
	public final static int FUNC_ID_B_INPUTSRC_SETCUSTOMSOURCENAME = (FUNC_CUSTOMER_INPUTSOURCE_START + 60);
	public final static int FUNC_ID_S_INPUTSRC_GETCUSTOMSOURCENAME = (FUNC_CUSTOMER_INPUTSOURCE_START + 61);

	/**
	 * Offset 62 (8254) is the largest in the input-source group.
	 */
	public final static int FUNC_ID_B_INPUTSRC_DESELECTSOURCE = (FUNC_CUSTOMER_INPUTSOURCE_START + 62);

	// 以太网相关操作
	public final static int FUNC_ID_B_NETWORK_SETETHERNETENABLE = (FUNC_CUSTOMER_NETWORK_START + 1);

	/**
	 * The network base plus 2 gives 12290; its SET partner just above is 12289.
	 */
	public final static int FUNC_ID_B_NETWORK_GETETHERNETENABLE = (FUNC_CUSTOMER_NETWORK_START + 2);

	/**
	 * Offsets 3 and 4 give 12291 and 12292.
	 */
	public final static int FUNC_ID_B_NETWORK_SETETHERNETHDCP = (FUNC_CUSTOMER_NETWORK_START + 3);

	public final static int FUNC_ID_B_NETWORK_SETETHERNETSTATIC = (FUNC_CUSTOMER_NETWORK_START + 4);

	/**
	 * The Ethernet read IDs take consecutive offsets 5 to 12, that is 12293 to 12300.
	 */
	public final static int FUNC_ID_S_NETWORK_GETETHERNETINFO = (FUNC_CUSTOMER_NETWORK_START + 5);

	public final static int FUNC_ID_S_NETWORK_GETETHERNETMODE = (FUNC_CUSTOMER_NETWORK_START + 6);

	public final static int FUNC_ID_S_NETWORK_GETETHERNETMAC = (FUNC_CUSTOMER_NETWORK_START + 7);

	public final static int FUNC_ID_S_NETWORK_GETETHERNETIP = (FUNC_CUSTOMER_NETWORK_START + 8);

	public final static int FUNC_ID_S_NETWORK_GETETHERNETMASK = (FUNC_CUSTOMER_NETWORK_START + 9);

	public final static int FUNC_ID_S_NETWORK_GETETHERNETGATEWAY = (FUNC_CUSTOMER_NETWORK_START + 10);

	public final static int FUNC_ID_S_NETWORK_GETETHERNETDNS1 = (FUNC_CUSTOMER_NETWORK_START + 11);

	public final static int FUNC_ID_S_NETWORK_GETETHERNETDNS2 = (FUNC_CUSTOMER_NETWORK_START + 12);
	// OPS相关操作
	public final static int FUNC_ID_B_NETWORK_SETOPSNETSTATE = (FUNC_CUSTOMER_NETWORK_START + 13);

	/**
	 * The OPS net-state pair is 13 and 14 (12301, 12302).
	 */
	public final static int FUNC_ID_B_NETWORK_GETOPSNETSTATE = (FUNC_CUSTOMER_NETWORK_START + 14);

	/**
	 * The dial-up IDs take 15 to 17 (12303 to 12305).
	 */
	public final static int FUNC_ID_B_NETWORK_SETDIALUP = (FUNC_CUSTOMER_NETWORK_START + 15);

	public final static int FUNC_ID_S_NETWORK_GETDIALUPUSERNAME = (FUNC_CUSTOMER_NETWORK_START + 16);

	public final static int FUNC_ID_S_NETWORK_GETDIALUPUSERPWD = (FUNC_CUSTOMER_NETWORK_START + 17);

	/**
	 * The global proxy pair is 18 and 19.
	 */
	public final static int FUNC_ID_B_NETWORK_SETGLOBALPROXY = (FUNC_CUSTOMER_NETWORK_START + 18);

	public final static int FUNC_ID_B_NETWORK_CLOSEGLOBALPROXY = (FUNC_CUSTOMER_NETWORK_START + 19);

	/**
	 * Offset 20 gives 12308.
	 */
	public final static int FUNC_ID_B_NETWORK_GETETHERNETPLUGIN = (FUNC_CUSTOMER_NETWORK_START + 20);

	/**
	 * The Wi-Fi IDs take consecutive offsets from 21 to 33 (12309 to 12321), in declaration order.
	 */
	public final static int FUNC_ID_B_NETWORK_HASWIFIMODULE = (FUNC_CUSTOMER_NETWORK_START + 21);

	public final static int FUNC_ID_B_NETWORK_GETWIFIENABLE = (FUNC_CUSTOMER_NETWORK_START + 22);

	public final static int FUNC_ID_B_NETWORK_SETWIFIENABLE = (FUNC_CUSTOMER_NETWORK_START + 23);

	public final static int FUNC_ID_S_NETWORK_GETWIFIPSK = (FUNC_CUSTOMER_NETWORK_START + 24);

	public final static int FUNC_ID_B_NETWORK_SETWIFIDHCP = (FUNC_CUSTOMER_NETWORK_START + 25);

	public final static int FUNC_ID_B_NETWORK_SETWIFISTATIC = (FUNC_CUSTOMER_NETWORK_START + 26);

	public final static int FUNC_ID_S_NETWORK_GETWIFIMODE = (FUNC_CUSTOMER_NETWORK_START + 27);

	public final static int FUNC_ID_S_NETWORK_GETWIFIMAC = (FUNC_CUSTOMER_NETWORK_START + 28);

	public final static int FUNC_ID_S_NETWORK_GETWIFIIP = (FUNC_CUSTOMER_NETWORK_START + 29);

	public final static int FUNC_ID_S_NETWORK_GETWIFIMASK = (FUNC_CUSTOMER_NETWORK_START + 30);

	public final static int FUNC_ID_S_NETWORK_GETWIFIGATEWAY = (FUNC_CUSTOMER_NETWORK_START + 31);

	public final static int FUNC_ID_S_NETWORK_GETWIFIDNS1 = (FUNC_CUSTOMER_NETWORK_START + 32);

	public final static int FUNC_ID_S_NETWORK_GETWIFIDNS2 = (FUNC_CUSTOMER_NETWORK_START + 33);

	/**
	 * Offset 34 gives 12322.
	 */
	public final static int FUNC_ID_B_NETWORK_ISWIFI2SUPPORT = (FUNC_CUSTOMER_NETWORK_START + 34);

	/**
	 * The AP2 control IDs are 35 to 37 (12323 to 12325).
	 */
	public final static int FUNC_ID_B_NETWORK_ENABLEWIFIAP2 = (FUNC_CUSTOMER_NETWORK_START + 35);
	public final static int FUNC_ID_B_NETWORK_DISABLEWIFIAP2 = (FUNC_CUSTOMER_NETWORK_START + 36);
	public final static int FUNC_ID_B_NETWORK_GETWIFIAP2STATE = (FUNC_CUSTOMER_NETWORK_START + 37);

	/**
	 * The AP2 read IDs continue at 38 to 41 (12326 to 12329).
	 */
	public final static int FUNC_ID_S_NETWORK_GETWIFIAP2SSID = (FUNC_CUSTOMER_NETWORK_START + 38);
	public final static int FUNC_ID_S_NETWORK_GETWIFIAP2PWD = (FUNC_CUSTOMER_NETWORK_START + 39);
	/**
	 * Offset 40 gives 12328.
	 */
	public final static int FUNC_ID_I_NETWORK_GETWIFIAP2KEY = (FUNC_CUSTOMER_NETWORK_START + 40);
	public final static int FUNC_ID_I_NETWORK_GETWIFIAP2CHANNEL = (FUNC_CUSTOMER_NETWORK_START + 41);

	/**
	 * The sharing pair is 42 and 43 (12330, 12331).
	 */
	public final static int FUNC_ID_B_NETWORK_SETSHARINGENABLE = (FUNC_CUSTOMER_NETWORK_START + 42);
	public final static int FUNC_ID_B_NETWORK_GETSHARINGENABLE = (FUNC_CUSTOMER_NETWORK_START + 43);

	/**
	 * The mobile IDs take offsets 44 to 49 (12332 to 12337).
	 */
	public final static int FUNC_ID_S_NETWORK_GET_MOBILE_IMEI = (FUNC_CUSTOMER_NETWORK_START + 44);
	public final static int FUNC_ID_S_NETWORK_GET_MOBILE_CIMI = (FUNC_CUSTOMER_NETWORK_START + 45);
	public final static int FUNC_ID_S_NETWORK_GET_MOBILE_ICCID = (FUNC_CUSTOMER_NETWORK_START + 46);
	public final static int FUNC_ID_S_NETWORK_GET_MOBILE_BASEBAND = (FUNC_CUSTOMER_NETWORK_START + 47);
	public final static int FUNC_ID_I_NETWORK_GET_MOBILE_SIGNAL_LEVEL = (FUNC_CUSTOMER_NETWORK_START + 48);
	/**
	 * Offset 49 gives 12337, the last of the mobile run.
	 */
	public final static int FUNC_ID_F_NETWORK_GET_MOBILE_BYTES = (FUNC_CUSTOMER_NETWORK_START + 49);

	/**
	 * Offset 50 gives 12338.
	 */
	public final static int FUNC_ID_B_NETWORK_SETETHERNETMAC = (FUNC_CUSTOMER_NETWORK_START + 50);
	// 自定义防火墙
	public final static int FUNC_ID_B_NETWORK_NET_FIREWALL_ENABLE = (FUNC_CUSTOMER_NETWORK_START + 51); // 设置防火墙状态
	/**
	 * The firewall IDs run from 51 to 55 (12339 to 12343); 55 is the highest network offset.
	 */
	public final static int FUNC_ID_B_NETWORK_NET_FIREWALL_ADD_NET_WHITELIST = (FUNC_CUSTOMER_NETWORK_START + 52); // 添加IP白名单
	/**
	 * Offset 53 gives 12341.
	 */
	public final static int FUNC_ID_B_NETWORK_NET_FIREWALL_GET_NET_WHITELIST = (FUNC_CUSTOMER_NETWORK_START + 53);
	/**
	 * Offset 54 gives 12342.
	 */
	public final static int FUNC_ID_B_NETWORK_NET_FIREWALL_CLEAR_NET_WHITELIST = (FUNC_CUSTOMER_NETWORK_START + 54);
	/**
	 * Offset 55 gives 12343.
	 */
	public final static int FUNC_ID_B_NETWORK_NET_FIREWALL_FLUSH_NET_WHITELIST = (FUNC_CUSTOMER_NETWORK_START + 55);

	/**
	 * The picture base plus 1 gives 16385; GETBACKLIGHTENABLE follows at 16386.
	 */
	public final static int FUNC_ID_B_PICTURE_SETBACKLIGHTENABLE = (FUNC_CUSTOMER_PICTURE_START + 1);

	public final static int FUNC_ID_B_PICTURE_GETBACKLIGHTENABLE = (FUNC_CUSTOMER_PICTURE_START + 2);

	/**
	 * Offsets 17 and 18 are declared here, ahead of offsets 3 to 16 further down, so source order
	 * does not match value order.
	 */
	public final static int FUNC_ID_B_PICTURE_SETCOLORTMEPMODE = (FUNC_CUSTOMER_PICTURE_START + 17);

	public final static int FUNC_ID_I_PICTURE_GETCOLORTMEPMODE = (FUNC_CUSTOMER_PICTURE_START + 18);

	/**
	 * The aspect-mode pair is 19 and 20 (16403, 16404).
	 */
	public final static int FUNC_ID_B_PICTURE_SETASPECTMODE = (FUNC_CUSTOMER_PICTURE_START + 19);

	public final static int FUNC_ID_I_PICTURE_GETASPECTMODE = (FUNC_CUSTOMER_PICTURE_START + 20);

	/**
	 * SET takes 4 (16388) and GET takes 3 (16387).
	 */
	public final static int FUNC_ID_B_PICTURE_SETBACKLIGHTMODE = (FUNC_CUSTOMER_PICTURE_START + 4);

	public final static int FUNC_ID_I_PICTURE_GETBACKLIGHTMODE = (FUNC_CUSTOMER_PICTURE_START + 3);

	/**
	 * The backlight value pair is 5 and 6 (16389, 16390).
	 */
	public final static int FUNC_ID_B_PICTURE_SETBACKLIGHTVALUE = (FUNC_CUSTOMER_PICTURE_START + 5);

	public final static int FUNC_ID_I_PICTURE_GETBACKLIGHTVALUE = (FUNC_CUSTOMER_PICTURE_START + 6);

	/**
	 * Contrast, brightness, sharpness, hue and saturation take consecutive pairs from 7 to 16
	 * (16391 to 16400), each SET before its GET.
	 */
	public final static int FUNC_ID_B_PICTURE_SETCONTRAST = (FUNC_CUSTOMER_PICTURE_START + 7);

	public final static int FUNC_ID_I_PICTURE_GETCONTRAST = (FUNC_CUSTOMER_PICTURE_START + 8);

	public final static int FUNC_ID_B_PICTURE_SETBRIGHTNESS = (FUNC_CUSTOMER_PICTURE_START + 9);

	public final static int FUNC_ID_I_PICTURE_GETBRIGHTNESS = (FUNC_CUSTOMER_PICTURE_START + 10);

	public final static int FUNC_ID_B_PICTURE_SETSHARPNESS = (FUNC_CUSTOMER_PICTURE_START + 11);

	public final static int FUNC_ID_I_PICTURE_GETSHARPNESS = (FUNC_CUSTOMER_PICTURE_START + 12);

	public final static int FUNC_ID_B_PICTURE_SETHUE = (FUNC_CUSTOMER_PICTURE_START + 13);

	public final static int FUNC_ID_I_PICTURE_GETHUE = (FUNC_CUSTOMER_PICTURE_START + 14);

	public final static int FUNC_ID_B_PICTURE_SETSATURATION = (FUNC_CUSTOMER_PICTURE_START + 15);

	public final static int FUNC_ID_I_PICTURE_GETSATURATION = (FUNC_CUSTOMER_PICTURE_START + 16);

	/**
	 * The picture-mode pair is 21 and 22.
	 */
	public final static int FUNC_ID_B_PICTURE_SETPICTUREMODE = (FUNC_CUSTOMER_PICTURE_START + 21);

	public final static int FUNC_ID_I_PICTURE_GETPICTUREMODE = (FUNC_CUSTOMER_PICTURE_START + 22);

	/**
	 * Offsets 23 and 24 give 16407 and 16408.
	 */
	public final static int FUNC_ID_B_PICTURE_SETPICTURENR = (FUNC_CUSTOMER_PICTURE_START + 23);

	public final static int FUNC_ID_I_PICTURE_GETPICTURENR = (FUNC_CUSTOMER_PICTURE_START + 24);

	/**
	 * The PC-mode pair is 25 and 26.
	 */
	public final static int FUNC_ID_B_PICTURE_SETPCMODE = (FUNC_CUSTOMER_PICTURE_START + 25);

	public final static int FUNC_ID_I_PICTURE_GETPCMODE = (FUNC_CUSTOMER_PICTURE_START + 26);

	/**
	 * Here GET takes 29 (16413) and SET takes 30 (16414).
	 */
	public final static int FUNC_ID_B_PICTURE_GETEYEPROTECTEDENABLE = (FUNC_CUSTOMER_PICTURE_START + 29);

	public final static int FUNC_ID_B_PICTURE_SETEYEPROTECTEDENABLE = (FUNC_CUSTOMER_PICTURE_START + 30);

	/**
	 * The GRAHPIC IDs, spelled as declared, run from 31 to 38 (16415 to 16422) in SET/GET pairs.
	 */
	public final static int FUNC_ID_B_PICTURE_SETGRAHPICBRIGHTNESS = (FUNC_CUSTOMER_PICTURE_START + 31);

	public final static int FUNC_ID_I_PICTURE_GETGRAHPICBRIGHTNESS = (FUNC_CUSTOMER_PICTURE_START + 32);

	public final static int FUNC_ID_B_PICTURE_SETGRAHPICCONTRAST = (FUNC_CUSTOMER_PICTURE_START + 33);

	public final static int FUNC_ID_I_PICTURE_GETGRAHPICCONTRAST = (FUNC_CUSTOMER_PICTURE_START + 34);

	public final static int FUNC_ID_B_PICTURE_SETGRAHPICSATURATION = (FUNC_CUSTOMER_PICTURE_START + 35);

	public final static int FUNC_ID_I_PICTURE_GETGRAHPICSATURATION = (FUNC_CUSTOMER_PICTURE_START + 36);

	public final static int FUNC_ID_B_PICTURE_SETGRAHPICTEMPMODE = (FUNC_CUSTOMER_PICTURE_START + 37);

	public final static int FUNC_ID_I_PICTURE_GETGRAHPICTEMPMODE = (FUNC_CUSTOMER_PICTURE_START + 38);

	/**
	 * Offset 43 gives 16427; ISDCRENABLE, declared near the end of this group, holds the next
	 * value, 44.
	 */
	public final static int FUNC_ID_I_PICTURE_ENABLEDCR = (FUNC_CUSTOMER_PICTURE_START + 43);

	/**
	 * GET is 40 (16424) and SET, on the next line, is 39 (16423).
	 */
	public final static int FUNC_ID_I_PICTURE_GETGAMMA = (FUNC_CUSTOMER_PICTURE_START + 40);

	public final static int FUNC_ID_B_PICTURE_SETGAMMA = (FUNC_CUSTOMER_PICTURE_START + 39);

	/**
	 * The colour-temperature parameter pair is 41 (get) and 42 (set).
	 */
	public final static int FUNC_ID_S_PICTURE_GETCOLORTEMPPARA = (FUNC_CUSTOMER_PICTURE_START + 41);
	public final static int FUNC_ID_B_PICTURE_SETCOLORTEMPPARA = (FUNC_CUSTOMER_PICTURE_START + 42);

	/**
	 * Offsets 27 and 28 (16411, 16412) lie between PCMODE (26) and the eye-protection pair (29).
	 */
	public final static int FUNC_ID_B_PICTURE_ENABLEDISPLAYOFFSET = (FUNC_CUSTOMER_PICTURE_START + 27);

	public final static int FUNC_ID_B_PICTURE_ISDISPLAYOFFSETENABLE = (FUNC_CUSTOMER_PICTURE_START + 28);

	/**
	 * Offset 46 gives 16430.
	 */
	public final static int FUNC_ID_B_PICTURE_SETBACKLIGHTVALUE_NOSAVE = (FUNC_CUSTOMER_PICTURE_START + 46);

	/**
	 * The SECONDARY IDs take 47 to 50 (16431 to 16434).
	 */
	public final static int FUNC_ID_B_PICTURE_SECONDARY_SETBACKLIGHTENABLE = (FUNC_CUSTOMER_PICTURE_START + 47);

	public final static int FUNC_ID_B_PICTURE_SECONDARY_GETBACKLIGHTENABLE = (FUNC_CUSTOMER_PICTURE_START + 48);

	public final static int FUNC_ID_B_PICTURE_SECONDARY_SETBACKLIGHT = (FUNC_CUSTOMER_PICTURE_START + 49);

	public final static int FUNC_ID_I_PICTURE_SECONDARY_GETBACKLIGHT = (FUNC_CUSTOMER_PICTURE_START + 50);

	/**
	 * STAUTS is spelled this way in the public name; callers must use that spelling. 16384 + 51 =
	 * 16435.
	 */
	public final static int FUNC_ID_I_PICTURE_SET_STAUTS_BAR = (FUNC_CUSTOMER_PICTURE_START + 51);

	public final static int FUNC_ID_I_PICTURE_GET_STATUS_BAR = (FUNC_CUSTOMER_PICTURE_START + 52);

	/**
	 * The nav-bar pair is 53 and 54 (16437, 16438); 54 is the highest picture offset.
	 */
	public final static int FUNC_ID_I_PICTURE_SET_NAV_BAR = (FUNC_CUSTOMER_PICTURE_START + 53);

	public final static int FUNC_ID_I_PICTURE_GET_NAV_BAR = (FUNC_CUSTOMER_PICTURE_START + 54);

	/**
	 * Offsets 44 and 45 (16428, 16429) are declared last, though they fill the values between
	 * ENABLEDCR (43) and SETBACKLIGHTVALUE_NOSAVE (46).
	 */
	public final static int FUNC_ID_B_PICTURE_ISDCRENABLE = (FUNC_CUSTOMER_PICTURE_START + 44);
	public final static int FUNC_ID_B_PICTURE_ISVIDEOPLAYING = (FUNC_CUSTOMER_PICTURE_START + 45);
	/**
	 * Sound IDs start at 20480 + 1 = 20481 and run in SET/GET pairs through offset 24.
	 */
	public final static int FUNC_ID_B_SOUND_SETBASS = (FUNC_CUSTOMER_SOUND_START + 1); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETBASS = (FUNC_CUSTOMER_SOUND_START + 2); // { br} 获取

	public final static int FUNC_ID_B_SOUND_SETTREBLE = (FUNC_CUSTOMER_SOUND_START + 3); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETTREBLE = (FUNC_CUSTOMER_SOUND_START + 4); // { br} 获取

	public final static int FUNC_ID_B_SOUND_SETBALANCE = (FUNC_CUSTOMER_SOUND_START + 5); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETBALANCE = (FUNC_CUSTOMER_SOUND_START + 6); // { br} 获取

	public final static int FUNC_ID_B_SOUND_SETSOUNDMODE = (FUNC_CUSTOMER_SOUND_START + 7); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETSOUNDMODE = (FUNC_CUSTOMER_SOUND_START + 8); // { br} 获取

	/**
	 * The volume pair is 9 and 10 (20489, 20490).
	 */
	public final static int FUNC_ID_B_SOUND_SETVOLUME = (FUNC_CUSTOMER_SOUND_START + 9); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETVOLUME = (FUNC_CUSTOMER_SOUND_START + 10); // { br} 获取

	public final static int FUNC_ID_B_SOUND_SETMUTESTATE = (FUNC_CUSTOMER_SOUND_START + 11); // { br} 设置

	public final static int FUNC_ID_B_SOUND_GETMUTESTATE = (FUNC_CUSTOMER_SOUND_START + 12); // { br} 获取

	public final static int FUNC_ID_B_SOUND_SETEQ = (FUNC_CUSTOMER_SOUND_START + 13); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETEQ = (FUNC_CUSTOMER_SOUND_START + 14); // { br} 获取

	public final static int FUNC_ID_B_SOUND_SETLINEOUTSTATE = (FUNC_CUSTOMER_SOUND_START + 15); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETLINEOUTSTATE = (FUNC_CUSTOMER_SOUND_START + 16); // { br} 获取

	/**
	 * 20480 + 17 = 20497; its GET partner is 20498.
	 */
	public final static int FUNC_ID_B_SOUND_SETAUDIOOUTPUTSTATE = (FUNC_CUSTOMER_SOUND_START + 17); // {
																									// br} 设置

	public final static int FUNC_ID_I_SOUND_GETAUDIOOUTPUTSTATE = (FUNC_CUSTOMER_SOUND_START + 18); // {
																									// br} 获取

	public final static int FUNC_ID_B_SOUND_SETSYSTEMVOLUMEMODE = (FUNC_CUSTOMER_SOUND_START + 19); // {
																									// br} 设置

	public final static int FUNC_ID_I_SOUND_GETSYSTEMVOLUMEMODE = (FUNC_CUSTOMER_SOUND_START + 20); // {
																									// br} 获取

	public final static int FUNC_ID_B_SOUND_SETAVCMODE = (FUNC_CUSTOMER_SOUND_START + 21); // { br} 设置

	/**
	 * Offset 22 gives 20502.
	 */
	public final static int FUNC_ID_B_SOUND_GETAVCMODE = (FUNC_CUSTOMER_SOUND_START + 22); // { br} 获取

	/**
	 * The SPDIF pair is 23 and 24 (20503, 20504).
	 */
	public final static int FUNC_ID_B_SOUND_SETSPDIFOUTMODE = (FUNC_CUSTOMER_SOUND_START + 23); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETSPDIFOUTMODE = (FUNC_CUSTOMER_SOUND_START + 24); // { br} 获取

	/**
	 * SET takes 26 (20506) and GET takes 25 (20505), reversed against source order.
	 */
	public final static int FUNC_ID_B_SOUND_SETEARPHONEVOL = (FUNC_CUSTOMER_SOUND_START + 26); // { br} 设置

	public final static int FUNC_ID_I_SOUND_GETEARPHONEVOL = (FUNC_CUSTOMER_SOUND_START + 25); // { br} 获取
	/**
	 * Offset 27 gives 20507, the highest sound value.
	 */
	public final static int FUNC_ID_B_SOUND_GETHEADSET = (FUNC_CUSTOMER_SOUND_START + 27); // { br} 耳机是否插入
	/**
	 * 休眠
	 */
	public final static int FUNC_ID_B_SYSTEM_GOTO_SLEEP = (FUNC_CUSTOMER_SYSTEM_START + 7);

	/**
	 * 关机
	 */
	public final static int FUNC_ID_B_SYSTEM_POWEROFF = (FUNC_CUSTOMER_SYSTEM_START + 6);

	/**
	 * 重新启动
	 */
	public final static int FUNC_ID_B_SYSTEM_REBOOT = (FUNC_CUSTOMER_SYSTEM_START + 8);

	/**
	 * 获取开机启动模式
	 */
	public final static int FUNC_ID_I_SYSTEM_GETPOWERONMODE = (FUNC_CUSTOMER_SYSTEM_START + 9);

	/**
	 * 设置开机启动模式
	 */
	public final static int FUNC_ID_B_SYSTEM_SETPOWERONMODE = (FUNC_CUSTOMER_SYSTEM_START + 10);

	/**
	 * 设置开机logo
	 */
	public final static int FUNC_ID_B_SYSTEM_SETBOOTLOGO = (FUNC_CUSTOMER_SYSTEM_START + 11);

	/**
	 * 设置OTA服务器地址
	 */
	public final static int FUNC_ID_B_SYSTEM_SETOTASERVERADDR = (FUNC_CUSTOMER_SYSTEM_START + 5);

	/**
	 * 设置开机动画
	 */
	public final static int FUNC_ID_B_SYSTEM_SETBOOTANIMATION = (FUNC_CUSTOMER_SYSTEM_START + 12);

	/**
	 * 获取时间同步使能状态
	 */
	public final static int FUNC_ID_B_SYSTEM_GETSNTPENABLE = (FUNC_CUSTOMER_SYSTEM_START + 14);

	/**
	 * 设置时间同步使能
	 */
	public final static int FUNC_ID_B_SYSTEM_SETSNTPENABLE = (FUNC_CUSTOMER_SYSTEM_START + 13);

	/**
	 * 获取是否存在麦克风
	 */
	public final static int FUNC_ID_B_SYSTEM_ISMICEXIST = (FUNC_CUSTOMER_SYSTEM_START + 15);

	/**
	 * 获取麦克风使能
	 */
	public final static int FUNC_ID_B_SYSTEM_GETMICENABLE = (FUNC_CUSTOMER_SYSTEM_START + 16);

	/**
	 * 设置麦克风使能
	 */
	public final static int FUNC_ID_B_SYSTEM_SETMICENABLE = (FUNC_CUSTOMER_SYSTEM_START + 17);

	/**
	 * 获取面板分辨率
	 */
	public final static int FUNC_ID_S_SYSTEM_GETPANELRESOLUTION = (FUNC_CUSTOMER_SYSTEM_START + 18);

	/**
	 * 获取UNF属性
	 */
	public final static int FUNC_ID_S_SYSTEM_GETSYSTEMPROP = (FUNC_CUSTOMER_SYSTEM_START + 19);

	/**
	 * 设置UNF属性
	 */
	public final static int FUNC_ID_B_SYSTEM_SETSYSTEMPROP = (FUNC_CUSTOMER_SYSTEM_START + 20);

	/**
	 * 屏幕快照，保存到指定目录
	 */
	public final static int FUNC_ID_S_SYSTEM_SCREENSHOTWITHDIR = (FUNC_CUSTOMER_SYSTEM_START + 21);
	/**
	 * 删除非穿透触摸区域
	 */
	public final static int FUNC_ID_B_SYSTEM_DELNONTHROUGHTOUCHREGION = (FUNC_CUSTOMER_SYSTEM_START + 70);
	/**
	 * 设置非穿透触摸区域
	 */
	public final static int FUNC_ID_B_SYSTEM_SETNONTHROUGHTOUCHREGION = (FUNC_CUSTOMER_SYSTEM_START + 69);
	/**
	 * 设置关机温度
	 */
	public final static int FUNC_ID_B_SYSTEM_SETBOARDTEMPERATURETOPOWEROFF = (FUNC_CUSTOMER_SYSTEM_START + 39);
	/**
	 * 获取关机温度
	 */
	public final static int FUNC_ID_I_SYSTEM_GETBOARDTEMPERATURETOPOWEROFF = (FUNC_CUSTOMER_SYSTEM_START + 40);

	/**
	 * 系统升级
	 */
	public final static int FUNC_ID_B_SYSTEM_UPDATESYSTEM = (FUNC_CUSTOMER_SYSTEM_START + 4);

	/**
	 * 执行系统命令
	 */
	public final static int FUNC_ID_S_SYSTEM_EXECUTECMD = (FUNC_CUSTOMER_SYSTEM_START + 1); // 执行系统命令

	/**
	 * 获取老化模式状态
	 */
	public final static int FUNC_ID_B_SYSTEM_GETBURNINMODESTATE = (FUNC_CUSTOMER_SYSTEM_START + 2);
	/**
	 * 设置老化模式状态
	 */
	public final static int FUNC_ID_B_SYSTEM_SETBURNINMODESTATE = (FUNC_CUSTOMER_SYSTEM_START + 3);
	/**
	 * 屏幕快照
	 */
	public final static int FUNC_ID_S_SYSTEM_SCREENSHOT = (FUNC_CUSTOMER_SYSTEM_START + 119);
	/**
	 * 设置数据库
	 */
	public final static int FUNC_ID_B_SYSTEM_SETDATABASE = (FUNC_CUSTOMER_SYSTEM_START + 67);
	/**
	 * 获取数据库
	 */
	public final static int FUNC_ID_S_SYSTEM_GETDATABASE = (FUNC_CUSTOMER_SYSTEM_START + 68);

	/**
	 * 获取重力感应芯片的x,y,z轴信息
	 */
	public final static int FUNC_ID_S_SYSTEM_GETGRAVITYXYZRAW = (FUNC_CUSTOMER_SYSTEM_START + 66);

	/**
	 * 设置LED模式
	 */
	public final static int FUNC_ID_B_SYSTEM_SETLEDMODE = (FUNC_CUSTOMER_SYSTEM_START + 64);

	/**
	 * 获取LED模式
	 */
	public final static int FUNC_ID_I_SYSTEM_GETLEDMODE = (FUNC_CUSTOMER_SYSTEM_START + 63);

	/**
	 * 设置LED的状态,开与关
	 */
	public final static int FUNC_ID_B_SYSTEM_SETLEDSTATUS = (FUNC_CUSTOMER_SYSTEM_START + 65);

	/**
	 * Offset 62 gives 24638; SETENVIRONMENT, declared further down, takes 61.
	 */
	public final static int FUNC_ID_S_SYSTEM_GETENVIRONMENT = (FUNC_CUSTOMER_SYSTEM_START + 62);

	/**
	 * The standby-mode pair is 73 (get, 24649) and 74 (set, 24650).
	 */
	public final static int FUNC_ID_I_SYSTEM_GETSTANDBYMODE = (FUNC_CUSTOMER_SYSTEM_START + 73);
	public final static int FUNC_ID_B_SYSTEM_SETSTANDBYMODE = (FUNC_CUSTOMER_SYSTEM_START + 74);
	/*
	 * 开机时间
	 */
	public final static int FUNC_ID_I_SYSTEM_GETCHIPRUNTIME = (FUNC_CUSTOMER_SYSTEM_START + 59);
	/*
	 * 墙板时间(时钟时间)
	 */
	public final static int FUNC_ID_I_SYSTEM_GETSYSTEMRUNTIME = (FUNC_CUSTOMER_SYSTEM_START + 60);
	/**
	 * Offset 61 gives 24637.
	 */
	public final static int FUNC_ID_B_SYSTEM_SETENVIRONMENT = (FUNC_CUSTOMER_SYSTEM_START + 61);

	/*
	 * 获取休眠时间
	 */
	public final static int FUNC_ID_I_SYSTEM_GETSLEEPTIME = (FUNC_CUSTOMER_SYSTEM_START + 55);

	/*
	 * 设置休眠时间
	 */
	public final static int FUNC_ID_B_SYSTEM_SETSLEEPTIME = (FUNC_CUSTOMER_SYSTEM_START + 56);

	/*
	 * 获取关机时间
	 */
	public final static int FUNC_ID_I_SYSTEM_GETSHUTDOWNTIME = (FUNC_CUSTOMER_SYSTEM_START + 57);

	/*
	 * 设置关机时间
	 */
	public final static int FUNC_ID_B_SYSTEM_SETSHUTDOWNTIME = (FUNC_CUSTOMER_SYSTEM_START + 58);

	/*
	 * 设置闹钟
	 */
	public final static int FUNC_ID_B_SYSTEM_SETALARM = (FUNC_CUSTOMER_SYSTEM_START + 51);
	/*
	 * 设置序列号
	 */
	public final static int FUNC_ID_B_SYSTEM_SETSN = (FUNC_CUSTOMER_SYSTEM_START + 49);
	/*
	 * 获取序列号
	 */
	public final static int FUNC_ID_S_SYSTEM_GETSN = (FUNC_CUSTOMER_SYSTEM_START + 50);
	/*
	 * 启用adb
	 */
	public final static int FUNC_ID_B_SYSTEM_ENABLEADB = (FUNC_CUSTOMER_SYSTEM_START + 32);

	/*
	 * 获取adb状态
	 */
	public final static int FUNC_ID_B_SYSTEM_ISADBENABLE = (FUNC_CUSTOMER_SYSTEM_START + 33);

	/*
	 * 设置调试开关
	 */
	public final static int FUNC_ID_B_SYSTEM_SETENABLEDEBUG = (FUNC_CUSTOMER_SYSTEM_START + 34);

	/*
	 * 获取调试开关
	 */
	public final static int FUNC_ID_B_SYSTEM_GETDEBUGENABLE = (FUNC_CUSTOMER_SYSTEM_START + 35);

	/*
	 * 设置根据Proximity开关
	 */
	public final static int FUNC_ID_B_SYSTEM_SETWAKEONPROXIMITY = (FUNC_CUSTOMER_SYSTEM_START + 36);

	/*
	 * 获取根据Proximity开关
	 */
	public final static int FUNC_ID_B_SYSTEM_GETWAKEONPROXIMITY = (FUNC_CUSTOMER_SYSTEM_START + 37);

	/*
	 * 获取主板温度
	 */
	public final static int FUNC_ID_I_SYSTEM_GETBOARDTEMPERATURE = (FUNC_CUSTOMER_SYSTEM_START + 38);

	/*
	 * 设置警告温度
	 */
	public final static int FUNC_ID_B_SYSTEM_SETBOARDTEMPERATURETOWARNNING = (FUNC_CUSTOMER_SYSTEM_START + 41);

	/*
	 * 获取警告温度
	 */
	public final static int FUNC_ID_I_SYSTEM_GETBOARDTEMPERATURETOWARNNING = (FUNC_CUSTOMER_SYSTEM_START + 42);

	/*
	 * 获取Build时间串
	 */
	public final static int FUNC_ID_S_SYSTEM_GETCURRENTBUILDTIME = (FUNC_CUSTOMER_SYSTEM_START + 43);

	/*
	 * 获取型号
	 */
	public final static int FUNC_ID_S_SYSTEM_GETCURRENTMODELNAME = (FUNC_CUSTOMER_SYSTEM_START + 44);

	/*
	 * 获取供应商
	 */
	public final static int FUNC_ID_S_SYSTEM_GETCURRENTUSERCODE = (FUNC_CUSTOMER_SYSTEM_START + 45);

	/*
	 * 恢复用户设置
	 */
	public final static int FUNC_ID_B_SYSTEM_RESTOREUSERSETTINGS = (FUNC_CUSTOMER_SYSTEM_START + 46);
	/*
	 * 恢复工厂设置
	 */
	public final static int FUNC_ID_B_SYSTEM_RESTORESYSTEMSETTINGS = (FUNC_CUSTOMER_SYSTEM_START + 47);
	/*
	 * 是否存在光感
	 */
	public final static int FUNC_ID_B_SYSTEM_ISEXISTLIGHTSENSOR = (FUNC_CUSTOMER_SYSTEM_START + 48);
	/*
	 * 烧录HDCP
	 */
	public final static int FUNC_ID_B_SYSTEM_BURNHDCP = (FUNC_CUSTOMER_SYSTEM_START + 52);
	/*
	 * 设置触摸控制
	 */
	public final static int FUNC_ID_B_SYSTEM_SETTOUCHCONTROL = (FUNC_CUSTOMER_SYSTEM_START + 54);
	/*
	 * 获取触摸控制
	 */
	public final static int FUNC_ID_B_SYSTEM_GETTOUCHCONTROL = (FUNC_CUSTOMER_SYSTEM_START + 53);
	/*
	 * 获取关机开机定时状态
	 */
	public final static int FUNC_ID_B_SYSTEM_GETWOSSTATUS = (FUNC_CUSTOMER_SYSTEM_START + 87);
	/*
	 * 设置关机开机定时状态
	 */
	public final static int FUNC_ID_B_SYSTEM_SETWOSSTATUS = (FUNC_CUSTOMER_SYSTEM_START + 86);
	/*
	 * 获取系统状态
	 */
	public final static int FUNC_ID_I_SYSTEM_GETPOWERSTATUS = (FUNC_CUSTOMER_SYSTEM_START + 85);

	/*
	 * 发送系统公共广播
	 */
	public final static int FUNC_ID_B_SYSTEM_SETSYSTEMCOMMONCOMMAND = (FUNC_CUSTOMER_SYSTEM_START + 84);

	/*
	 * 全局截屏
	 */
	public final static int FUNC_ID_B_SYSTEM_GLOBAL_SCREENSHOT = (FUNC_CUSTOMER_SYSTEM_START + 88);

	/*
	 * 本地截屏
	 */
	public final static int FUNC_ID_B_SYSTEM_LOCAL_SCREENSHOT = (FUNC_CUSTOMER_SYSTEM_START + 89);

	/*
	 * 获取OTA固定服务器列表
	 */
	public final static int FUNC_ID_S_SYSTEM_GETOTAFIXEDSERVERLIST = (FUNC_CUSTOMER_SYSTEM_START + 90);

	/*
	 * 获取OTA自定义地址
	 */
	public final static int FUNC_ID_S_SYSTEM_GETOTACUSTOMADDRESS = (FUNC_CUSTOMER_SYSTEM_START + 91);

	/*
	 * 设置黑板时间
	 */
	public final static int FUNC_ID_B_SYSTEM_SETBLACKBOARDTIME = (FUNC_CUSTOMER_SYSTEM_START + 78);

	/*
	 * 获取黑板时间
	 */
	public final static int FUNC_ID_I_SYSTEM_GETBLACKBOARDTIME = (FUNC_CUSTOMER_SYSTEM_START + 79);

	/*
	 * 通过串口发送消息
	 */
	public final static int FUNC_ID_B_SYSTEM_SENDMSGBYUART = (FUNC_CUSTOMER_SYSTEM_START + 77);

	/*
	 * 向触摸屏发送消息
	 */
	public final static int FUNC_ID_B_SYSTEM_SENDMESSAGETOTP = (FUNC_CUSTOMER_SYSTEM_START + 75);

	/*
	 * 触摸屏是否连接正常
	 */
	public final static int FUNC_ID_B_SYSTEM_ISTOUCHCONNECTOK = (FUNC_CUSTOMER_SYSTEM_START + 76);

	/*
	 * 设置RS232使能
	 */
	public final static int FUNC_ID_B_SYSTEM_SETENABLERS232 = (FUNC_CUSTOMER_SYSTEM_START + 71);

	/*
	 * 获取RS232使能
	 */
	public final static int FUNC_ID_B_SYSTEM_GETRS232ENABLE = (FUNC_CUSTOMER_SYSTEM_START + 72);

	/*
	 * 设置源内触摸
	 */
	public final static int FUNC_ID_B_SYSTEM_SETSRCTOUCHSTATE = (FUNC_CUSTOMER_SYSTEM_START + 82);

	/*
	 * 获取源内触摸功能
	 */
	public final static int FUNC_ID_B_SYSTEM_GETSRCTOUCHSTATE = (FUNC_CUSTOMER_SYSTEM_START + 83);

	/*
	 * 源内触摸偏移
	 */
	public final static int FUNC_ID_B_SYSTEM_SOURCESCREENOFFSET = (FUNC_CUSTOMER_SYSTEM_START + 81);

	/*
	 * 安卓源内触摸偏移
	 */
	public final static int FUNC_ID_B_SYSTEM_ANDROIDSCREENOFFSET = (FUNC_CUSTOMER_SYSTEM_START + 80);

	/*
	 * 获取USB接口
	 */
	public final static int FUNC_ID_B_SYSTEM_GETUSBENABLE = (FUNC_CUSTOMER_SYSTEM_START + 93);

	/*
	 * 设置USB接口
	 */
	public final static int FUNC_ID_B_SYSTEM_SETUSBENABLE = (FUNC_CUSTOMER_SYSTEM_START + 92);

	/*
	 * 获取关机使能
	 */
	public final static int FUNC_ID_B_SYSTEM_GETSHUTDOWNENABLE = (FUNC_CUSTOMER_SYSTEM_START + 94);

	// 设置关机使能
	public final static int FUNC_ID_B_SYSTEM_SETSHUTDOWNENABLE = (FUNC_CUSTOMER_SYSTEM_START + 95);

	// 获取童锁状态
	public final static int FUNC_ID_B_SYSTEM_GETCHILDLOCKSTATE = (FUNC_CUSTOMER_SYSTEM_START + 97);

	// 设置童锁状态
	public final static int FUNC_ID_B_SYSTEM_SETCHILDLOCKSTATE = (FUNC_CUSTOMER_SYSTEM_START + 96);

	// 禁用或启用双指手势
	public final static int FUNC_ID_B_SYSTEM_SETTWOFINGERGESTUREENABLE = (FUNC_CUSTOMER_SYSTEM_START + 98);
	/**
	 * The two-finger pair is 98 and 99 (24674, 24675).
	 */
	public final static int FUNC_ID_B_SYSTEM_GETTWOFINGERGESTUREENABLE = (FUNC_CUSTOMER_SYSTEM_START + 99);
	/**
	 * The touch-induction pair is 100 and 101 (24676, 24677).
	 */
	public final static int FUNC_ID_B_SYSTEM_SETTOUCHINDUCTIONENABLE = (FUNC_CUSTOMER_SYSTEM_START + 100);
	public final static int FUNC_ID_B_SYSTEM_GETTOUCHINDUCTIONENABLE = (FUNC_CUSTOMER_SYSTEM_START + 101);
	/**
	 * The activation-code pair is 102 and 103 (24678, 24679).
	 */
	public final static int FUNC_ID_B_SYSTEM_SETACTIVATIONCODE = (FUNC_CUSTOMER_SYSTEM_START + 102);
	public final static int FUNC_ID_S_SYSTEM_GETACTIVATIONCODE = (FUNC_CUSTOMER_SYSTEM_START + 103);
	/**
	 * 清除截图
	 */
	public final static int FUNC_ID_B_SYSTEM_CLEARSCREENSHOT = (FUNC_CUSTOMER_SYSTEM_START + 105);

	/**
	 * 设置冻结模式
	 */
	public final static int FUNC_ID_B_SYSTEM_SETFREEZEENABLE = (FUNC_CUSTOMER_SYSTEM_START + 23);

	/**
	 * 获取冻结模式
	 */
	public final static int FUNC_ID_B_SYSTEM_GETFREEZEENABLE = (FUNC_CUSTOMER_SYSTEM_START + 22);
	/**
	 * 设置wol状态
	 */
	public final static int FUNC_ID_B_SYSTEM_SETWOLSTATE = (FUNC_CUSTOMER_SYSTEM_START + 25);
	/**
	 * 获取wol状态
	 */
	public final static int FUNC_ID_B_SYSTEM_GETWOLSTATE = (FUNC_CUSTOMER_SYSTEM_START + 24);
	/**
	 * 设置禁止安装应用
	 */
	public final static int FUNC_ID_B_SYSTEM_SETFORBIDINSTALLAPP = (FUNC_CUSTOMER_SYSTEM_START + 26);
	/**
	 * 获取禁止安装应用
	 */
	public final static int FUNC_ID_B_SYSTEM_GETFORBIDINSTALLAPP = (FUNC_CUSTOMER_SYSTEM_START + 27);

	/**
	 * 获取cpu使用
	 */
	public final static int FUNC_ID_F_SYSTEM_GETCPUUSAGE = (FUNC_CUSTOMER_SYSTEM_START + 28);
	/**
	 * 获取内存使用
	 */
	public final static int FUNC_ID_F_SYSTEM_GETMEMUSAGE = (FUNC_CUSTOMER_SYSTEM_START + 29);
	/**
	 * 获取存储容量
	 */
	public final static int FUNC_ID_F_SYSTEM_GETSTORAGESIZE = (FUNC_CUSTOMER_SYSTEM_START + 30);
	/**
	 * 获取可用存储容量
	 */
	public final static int FUNC_ID_F_SYSTEM_GETFREESTORAGECAPACITY = (FUNC_CUSTOMER_SYSTEM_START + 31);

	/**
	 * 设置童锁参数
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_CHILDLOCKPARAMS = (FUNC_CUSTOMER_SYSTEM_START + 110);
	/**
	 * 获取童锁参数
	 */
	public final static int FUNC_ID_I_SYSTEM_GET_CHILDLOCKPARAMS = (FUNC_CUSTOMER_SYSTEM_START + 111);

	/**
	 * SET takes 115 (24691) and GET takes 114 (24690).
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_AUTHID = (FUNC_CUSTOMER_SYSTEM_START + 115);
	/**
	 * Offset 114 gives 24690.
	 */
	public final static int FUNC_ID_S_SYSTEM_GET_AUTHID = (FUNC_CUSTOMER_SYSTEM_START + 114);

	/**
	 * Offset 116 gives 24692.
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_DPI = (FUNC_CUSTOMER_SYSTEM_START + 116);

	/**
	 * SUI IDs are 32768 + offset, so these five are 32769 to 32773, in declaration order.
	 */
	public final static int FUNC_ID_B_SUI_SHOW_CHILDLOCK_DIALOG = (FUNC_CUSTOMER_SUI_START + 1);
	public final static int FUNC_ID_B_SUI_SHUTDOWN_DIALOG = (FUNC_CUSTOMER_SUI_START + 2);
	public final static int FUNC_ID_B_SUI_SHUTDOWN_OPS_DIALOG = (FUNC_CUSTOMER_SUI_START + 3);
	public final static int FUNC_ID_B_SUI_REBOOT_DIALOG = (FUNC_CUSTOMER_SUI_START + 4);
	/**
	 * Offset 5 gives 32773, the last SUI value.
	 */
	public final static int FUNC_ID_B_SUI_FREEZE = (FUNC_CUSTOMER_SUI_START + 5);

	/**
	 * These five system IDs are declared in descending offset order, 130 down to 126, giving 24706
	 * down to 24702.
	 */
	public final static int FUNC_ID_I_SYSTEM_GET_NETWORK_STATUS = (FUNC_CUSTOMER_SYSTEM_START + 130);
	public final static int FUNC_ID_I_SYSTEM_GET_CUR_PANEL_INDEX = (FUNC_CUSTOMER_SYSTEM_START + 129);
	public final static int FUNC_ID_I_SYSTEM_GET_CPU_TEMPERATURE = (FUNC_CUSTOMER_SYSTEM_START + 128);
	public final static int FUNC_ID_B_SYSTEM_SET_SYSTEMTIME = (FUNC_CUSTOMER_SYSTEM_START + 127);
	public final static int FUNC_ID_B_SYSTEM_SET_SYSTEM_LOG = (FUNC_CUSTOMER_SYSTEM_START + 126);

	/**
	 * Offset 123 gives 24699.
	 */
	public final static int FUNC_ID_S_SYSTEM_GET_KERNEL_VERSION = (FUNC_CUSTOMER_SYSTEM_START + 123);

	/**
	 * The CEC pair is 124 (set) and 125 (get).
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_CEC_ENABLE = (FUNC_CUSTOMER_SYSTEM_START + 124);
	public final static int FUNC_ID_B_SYSTEM_GET_CEC_ENABLE = (FUNC_CUSTOMER_SYSTEM_START + 125);
	/**
	 * Offsets 122, 121 and 120 (24698, 24697, 24696) are declared in descending order.
	 */
	public final static int FUNC_ID_S_SYSTEM_GET_RUNNING_MEM = (FUNC_CUSTOMER_SYSTEM_START + 122);
	public final static int FUNC_ID_B_SYSTEM_CLEAN_SCREENSHOT = (FUNC_CUSTOMER_SYSTEM_START + 121);
	public final static int FUNC_ID_S_SYSTEM_GET_PLATFORMINFO = (FUNC_CUSTOMER_SYSTEM_START + 120);
	/**
	 * Offset 104 gives 24680.
	 */
	public final static int FUNC_ID_B_SYSTEM_SCREEN_CAPTURE_REGION = (FUNC_CUSTOMER_SYSTEM_START + 104);
	/**
	 * The screen-recorder IDs take consecutive offsets 106 to 109 (24682 to 24685).
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_SCREENRECORDER_SOUNDMODE = (FUNC_CUSTOMER_SYSTEM_START + 106);
	public final static int FUNC_ID_B_SYSTEM_START_SCREENRECORDER = (FUNC_CUSTOMER_SYSTEM_START + 107);
	public final static int FUNC_ID_B_SYSTEM_PAUSE_SCREENRECORDER = (FUNC_CUSTOMER_SYSTEM_START + 108);
	public final static int FUNC_ID_B_SYSTEM_STOP_SCREENRECORDER = (FUNC_CUSTOMER_SYSTEM_START + 109);
	/**
	 * The external-panel pair is 117 and 118 (24693, 24694).
	 */
	public final static int FUNC_ID_B_SYSTEM_EXT_ROTATE = (FUNC_CUSTOMER_SYSTEM_START + 117);
	public final static int FUNC_ID_S_SYSTEM_GET_EXT_PANELRESOLUTION = (FUNC_CUSTOMER_SYSTEM_START + 118);
	/**
	 * The wake and rotate IDs are 112 and 113 (24688, 24689).
	 */
	public final static int FUNC_ID_B_SYSTEM_WAKE_UP = (FUNC_CUSTOMER_SYSTEM_START + 112);
	public final static int FUNC_ID_B_SYSTEM_ROTATE = (FUNC_CUSTOMER_SYSTEM_START + 113);

	/**
	 * GET takes 133 (24709) and SET, declared below it, takes 132 (24708).
	 */
	public final static int FUNC_ID_S_SYSTEM_GET_DEVICE_ID = (FUNC_CUSTOMER_SYSTEM_START + 133);

	public final static int FUNC_ID_B_SYSTEM_SET_DEVICE_ID = (FUNC_CUSTOMER_SYSTEM_START + 132);
	/**
	 * Offset 131 gives 24707.
	 */
	public final static int FUNC_ID_B_SYSTEM_POWEROFF_DELAYED = (FUNC_CUSTOMER_SYSTEM_START + 131);

	/**
	 * Offset 134 gives 24710.
	 */
	public final static int FUNC_ID_S_SYSTEM_NET_DETECT = (FUNC_CUSTOMER_SYSTEM_START + 134);

	/**
	 * The week and date scheduling IDs share offsets 135 to 142. Set takes 135 and 136, add takes
	 * 137 and 138, get takes 139 and 140, and clean takes 141 and 142; for example, week get is
	 * 24576 + 139 = 24715.
	 */
	public final static int FUNC_ID_S_SYSTEM_GET_WEEK_POWERONOFF = (FUNC_CUSTOMER_SYSTEM_START + 139);

	/**
	 * Offset 137 gives 24713.
	 */
	public final static int FUNC_ID_B_SYSTEM_ADD_WEEK_POWERONOFF = (FUNC_CUSTOMER_SYSTEM_START + 137);

	/**
	 * Offset 135 gives 24711.
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_WEEK_POWERONOFF = (FUNC_CUSTOMER_SYSTEM_START + 135);

	/**
	 * Offset 140 gives 24716.
	 */
	public final static int FUNC_ID_S_SYSTEM_GET_DATE_POWERONOFF = (FUNC_CUSTOMER_SYSTEM_START + 140);

	/**
	 * Offset 138 gives 24714.
	 */
	public final static int FUNC_ID_B_SYSTEM_ADD_DATE_POWERONOFF = (FUNC_CUSTOMER_SYSTEM_START + 138);

	/**
	 * Offset 136 gives 24712.
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_DATE_POWERONOFF = (FUNC_CUSTOMER_SYSTEM_START + 136);

	/**
	 * Offset 141 gives 24717.
	 */
	public final static int FUNC_ID_B_SYSTEM_CLEAN_WEEK_POWERONOFF = (FUNC_CUSTOMER_SYSTEM_START + 141);

	/**
	 * Offset 142 gives 24718.
	 */
	public final static int FUNC_ID_B_SYSTEM_CLEAN_DATE_POWERONOFF = (FUNC_CUSTOMER_SYSTEM_START + 142);

	/**
	 * The MCU pair is 143 (set, 24719) and 144 (clear, 24720).
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_POWERON_TO_MCU = (FUNC_CUSTOMER_SYSTEM_START + 143);

	public final static int FUNC_ID_B_SYSTEM_CLEAR_POWERON_TO_MCU = (FUNC_CUSTOMER_SYSTEM_START + 144);
	/**
	 * Offsets 145 and 146 give 24721 and 24722.
	 */
	public final static int FUNC_ID_B_SYSTEM_MCU_WATCHDOG_PET = (FUNC_CUSTOMER_SYSTEM_START + 145);
	public final static int FUNC_ID_B_SYSTEM_STOP_SERIAL_THREAD = (FUNC_CUSTOMER_SYSTEM_START + 146);

	/**
	 * The rotation reads are 147 and 148 (24723, 24724).
	 */
	public final static int FUNC_ID_I_SYSTEM_GET_ROTATION = (FUNC_CUSTOMER_SYSTEM_START + 147);
	public final static int FUNC_ID_I_SYSTEM_GET_EXT_ROTATION = (FUNC_CUSTOMER_SYSTEM_START + 148);

	/**
	 * Offset 161 (24737) is declared before 160 (24736).
	 */
	public final static int FUNC_ID_S_SYSTEM_UPDATE_PANEL_INDEX = (FUNC_CUSTOMER_SYSTEM_START + 161);
	public final static int FUNC_ID_S_SYSTEM_GET_INTERNAL_MCU_VER = (FUNC_CUSTOMER_SYSTEM_START + 160);
	/**
	 * Offset 155 gives 24731.
	 */
	public final static int FUNC_ID_B_SYSTEM_UPDATASETTINGSUIDEVICEINFO = (FUNC_CUSTOMER_SYSTEM_START + 155);
	/**
	 * Offsets 241 to 244 (24817 to 24820) are the highest system values. Even so, they stay 3852
	 * below the database base of 28672.
	 */
	public final static int FUNC_ID_B_SYSTEM_SET_POWER_OFF_TIME = (FUNC_CUSTOMER_SYSTEM_START + 241);
	public final static int FUNC_ID_B_SYSTEM_GET_POWER_OFF_TIME = (FUNC_CUSTOMER_SYSTEM_START + 242);
	public final static int FUNC_ID_B_SYSTEM_SET_POWER_ON_TIME = (FUNC_CUSTOMER_SYSTEM_START + 243);
	public final static int FUNC_ID_B_SYSTEM_GET_POWER_ON_TIME = (FUNC_CUSTOMER_SYSTEM_START + 244);
	/**
	 * Offsets 152 and 153 give 24728 and 24729.
	 */
	public final static int FUNC_ID_B_SYSTEM_SETTINGS_MAIN_MENU_CONTROL = (FUNC_CUSTOMER_SYSTEM_START + 152);
	public final static int FUNC_ID_B_SYSTEM_SET_APK_STATE = (FUNC_CUSTOMER_SYSTEM_START + 153);
	/**
	 * Offset 240 gives 24816.
	 */
	public final static int FUNC_ID_B_SYSTEM_PANEL_MIRROR = (FUNC_CUSTOMER_SYSTEM_START + 240);
	/**
	 * 添加调用app
	 */
	public final static int FUNC_ID_B_SYSTEM_ADDPACKAGETOLOWRAM = (FUNC_CUSTOMER_SYSTEM_START + 156);

	/**
	 * 删除调用app
	 */
	public final static int FUNC_ID_B_SYSTEM_DELETEPACKAGETOLOWRAM = (FUNC_CUSTOMER_SYSTEM_START + 157);

	/**
	 * 获取调用app
	 */
	public final static int FUNC_ID_S_SYSTEM_GETPACKAGESTOLOWRAM = (FUNC_CUSTOMER_SYSTEM_START + 158);
	/**
	 * These names lack SYSTEM, but both are built on the system base: 24576 + 162 = 24738 and
	 * 24576 + 163 = 24739.
	 */
	public final static int FUNC_ID_B_SET_DEVICE_INFO_TO_FACTORY = (FUNC_CUSTOMER_SYSTEM_START + 162);
	public final static int FUNC_ID_S_GET_DEVICE_INFO_FROM_FACTORY = (FUNC_CUSTOMER_SYSTEM_START + 163);

	/**
	 * Database set IDs take offsets 1 to 4 (28673 to 28676), and the matching gets follow at 5 to
	 * 8 (28677 to 28680) in the same type order: boolean, float, int, string.
	 */
	public final static int FUNC_ID_B_DATABASE_SET_BOOLEAN_VALUE = (FUNC_CUSTOMER_DATABASE_START + 1);
	public final static int FUNC_ID_B_DATABASE_SET_FLOAT_VALUE = (FUNC_CUSTOMER_DATABASE_START + 2);
	public final static int FUNC_ID_B_DATABASE_SET_INT_VALUE = (FUNC_CUSTOMER_DATABASE_START + 3);
	public final static int FUNC_ID_B_DATABASE_SET_STRING_VALUE = (FUNC_CUSTOMER_DATABASE_START + 4);
	public final static int FUNC_ID_B_DATABASE_GET_BOOLEAN_VALUE = (FUNC_CUSTOMER_DATABASE_START + 5);
	public final static int FUNC_ID_F_DATABASE_GET_FLOAT_VALUE = (FUNC_CUSTOMER_DATABASE_START + 6);
	public final static int FUNC_ID_I_DATABASE_GET_INT_VALUE = (FUNC_CUSTOMER_DATABASE_START + 7);
	public final static int FUNC_ID_S_DATABASE_GET_STRING_VALUE = (FUNC_CUSTOMER_DATABASE_START + 8);
	/**
	 * The long pair is added after the other types: set at 9 (28681) and get at 10 (28682).
	 */
	public final static int FUNC_ID_B_DATABASE_SET_LONG_VALUE = (FUNC_CUSTOMER_DATABASE_START + 9);
	public final static int FUNC_ID_S_DATABASE_GET_LONG_VALUE = (FUNC_CUSTOMER_DATABASE_START + 10);

	/*
	 * 获取代码位置
	 */
	public static int getUNF_ID_LINE() {
		// Stays 0 unless a matching frame is found, so 0 is the result when the stack trace lacks
		// such a frame.
		int lineNum = 0;
		// The array lists this thread's frames from innermost outward. The first entries are
		// usually Thread.getStackTrace itself and then this method; the JVM may omit frames.
		StackTraceElement[] stes = Thread.currentThread().getStackTrace();
		// Scans every frame until the first match; frames for other methods, including
		// getStackTrace, fail the name test and are skipped.
		for (StackTraceElement ste : stes) {
			// The constant string is the receiver of equals, so a frame whose file name is null,
			// which happens when source-file information is absent, simply fails the match without
			// an exception.
			if ("UNF_ID.java".equals(ste.getFileName()) && "getUNF_ID_LINE".equals(ste.getMethodName())) {
				// This frame is this method's own, so the recorded line is where it was executing:
				// the getStackTrace call, not a line in the caller.
				lineNum = ste.getLineNumber();
				// Stops at the first match; no recursion happens here, so at most one frame can be
				// this method.
				break;
			}
		}
		// Returns the recorded line, or 0 if no frame matched or the frame carried no line
		// information.
		return lineNum;
	}
}
