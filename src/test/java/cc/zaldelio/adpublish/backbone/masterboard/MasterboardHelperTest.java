/*
 * Checks how MasterboardHelper picks a board from the Build product and model, and what each board
 * does with volume and power timer requests. Each test switches the board with ShadowBuild, and
 * the next helper call takes the new values. Assertions read whatever the board's executor
 * produced: broadcast intents recorded by the shadow application, log4j lines, calls and values
 * recorded by DeviceLog, or the music stream volume in AudioManager. setUp builds one daily power
 * timer running from an hour ago to two hours on, and the expected next power-off and power-on
 * moments. Some boards need a service bound or registered, plus initMasterBoard and an idle main
 * looper, before their calls arrive.
 */
package cc.zaldelio.adpublish.backbone.masterboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ZysjSystemManager;
import android.content.ComponentName;
import android.content.Intent;
import android.huidu.HuiduSupport;
import android.media.AudioManager;
import android.os.Looper;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.masterboard.exec.BaseExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.DS3288Executor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.DSExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.HDExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.YongHuiExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.ZHExecutor;
import cc.zaldelio.adpublish.backbone.masterboard.exec.Zhuoce328Executor;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.bribevel.sdkapiservice.service.SdkApiService;
import com.elvoro.sdk.internal.McuService;
import com.google.gson.Gson;
import com.mellania.opensdk.model.ISDKService;
import com.mellania.opensdk.sdk.SDKConnector;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowServiceManager;

import standin.DeviceLog;

/**
 * The board is chosen from the host's Build values, as on a board; each board's requests go
 * through MasterboardHelper to its executor and on to its stand-in (standin.DeviceLog), its
 * broadcasts, its su command or Android's AudioManager.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterboardHelperTest {
    /**
     * The helper is a shared instance, so the board chosen in one test carries over until board()
     * changes it.
     */
    private final MasterboardHelper helper = MasterboardHelper.getClassInstance();
    private Application app;
    private AudioManager audio;
    /** A daily power timer that is on from an hour ago until two hours on: now lies in it. */
    private List<AdTimedtask> tasks;
    /**
     * The parameters behind tasks, also kept so tests can change a clock and rebuild a task from
     * them.
     */
    private TimerParamBean timer;
    /**
     * Now plus two hours, the expected power-off moment.
     */
    private Calendar off;
    /**
     * Now minus one hour; setUp moves it on one day to the next power-on.
     */
    private Calendar on;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        audio = app.getSystemService(AudioManager.class);
        DeviceLog.clear();
        helper.initMasterBoard(app);

        Calendar now = Calendar.getInstance();
        // Seconds and milliseconds are zeroed so these moments equal values built from minute
        // clocks, including the millisecond times compared later.
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        off = (Calendar) now.clone();
        off.add(Calendar.HOUR_OF_DAY, 2);
        on = (Calendar) now.clone();
        on.add(Calendar.HOUR_OF_DAY, -1);
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        timer = new TimerParamBean();
        timer.setStartClock(clock.format(on.getTime()));
        timer.setEndClock(clock.format(off.getTime()));
        // The start date's day, month and year appear in the root shell board's alarm command.
        timer.setStartDate("2030-03-15");
        timer.setEndDate("2099-12-31");
        timer.setSchedule("[\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\"]");
        // Id 1 and the name "power", with the timer serialised as the task's params.
        tasks = Collections.singletonList(new AdTimedtask(1L, "power", new Gson().toJson(timer)));
        on.add(Calendar.DATE, 1);   // the next power-on: tomorrow at the start clock
    }

    private static void board(String product, String model) {
        // Only product and model are set; the host's other Build values stay as they are.
        ShadowBuild.setProduct(product);
        ShadowBuild.setModel(model);
    }

    private static String hm(Calendar c) {
        // Fields are not zero-padded, for example 7:05 gives "7:5", matching how the boards' calls
        // are logged.
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    private static String ymdhm(Calendar c) {
        // The month is shifted to 1-based, for example March gives 3.
        return c.get(Calendar.YEAR) + ", " + (c.get(Calendar.MONTH) + 1) + ", " + c.get(Calendar.DAY_OF_MONTH)
                + ", " + c.get(Calendar.HOUR_OF_DAY) + ", " + c.get(Calendar.MINUTE);
    }

    private static int[] array(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    private static void assertCalled(String call) {
        // The failure message lists every recorded call.
        assertTrue(call + " in " + DeviceLog.calls, DeviceLog.calls.contains(call));
    }

    /** A frame written to the MCU's port; after these bytes come the frame's number and check. */
    private static void assertWritten(String frameStart) {
        // The trailing space makes frameStart end on a whole byte, so the frame's number and check
        // can follow.
        String call = "SerialPort.write(MCU1, " + frameStart + " ";
        assertTrue(call + " in " + DeviceLog.calls, DeviceLog.calls.stream().anyMatch(c -> c.startsWith(call)));
    }

    private Intent lastBroadcast(String action) {
        Intent found = null;
        // Keeps the last matching intent, or null when none was sent.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) found = intent;
        }
        return found;
    }

    private void volume(int value) {
        // The music stream volume must equal the value set, whatever path the board takes to set
        // it.
        helper.setVolume(value);
        assertEquals(value, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theBoardIsChosenAsTheMapsSay() {
        // the host's own values are in no map
        assertEquals(BaseExecutor.class, helper.getExecutor().getClass());
        // With no board matched, the base executor reports an empty board name.
        assertEquals("", helper.getBoardName());

        board("rk312x", "robolectric");
        assertEquals(ZHExecutor.class, helper.getExecutor().getClass());
        assertEquals("ZH-T20", helper.getBoardName());
        // a product in no map: the model
        board("robolectric", "QUAD-CORE A133 b6");
        assertEquals(DSExecutor.class, helper.getExecutor().getClass());
        assertEquals("DS133", helper.getBoardName());
        // the models that executorFilter lists go by the model, whatever the product
        board("rk3288", "ZC-328");
        assertEquals(Zhuoce328Executor.class, helper.getExecutor().getClass());
        assertTrue(helper.execTimedtaskZHUOCEFilter());
        board("rk3288", "robolectric");
        assertEquals(HDExecutor.class, helper.getExecutor().getClass());
        assertTrue(helper.execTimedtaskHDFilter());
        // a key put twice: the last put
        board("octopus_perf", "robolectric");
        assertEquals(YongHuiExecutor.class, helper.getExecutor().getClass());
        assertEquals("YF_A83T", helper.getBoardName());
        board("rk3288#", "robolectric");
        assertEquals(DS3288Executor.class, helper.getExecutor().getClass());
        assertEquals("DS3288", helper.getBoardName());
    }

    @Test
    public void broadcastBoardsGetTheValuesInTheirIntents() throws Exception {
        board("rk312x", "robolectric");   // ZH
        volume(5);
        helper.addPowerTimer(tasks);
        Intent zh = lastBroadcast("com.zhsd.setting.POWER_ON_OFF_TIMER");
        // The data extra is JSON whose settings array holds one entry with wakeupTime, sleepTime
        // and a week array.
        JSONObject setting = new JSONObject(zh.getStringExtra("data")).getJSONArray("settings").getJSONObject(0);
        assertEquals(timer.getStartClock(), setting.getString("wakeupTime"));
        assertEquals(timer.getEndClock(), setting.getString("sleepTime"));
        // One flag for each day of the week.
        assertEquals(7, setting.getJSONArray("week").length());

        board("robolectric", "MStar-XBH");   // Langguo358: the volume goes out as a plan too
        volume(9);
        // The volume plan content for volume 9.
        assertEquals("1*9", lastBroadcast("android.intent.action.setvolumeplan").getStringExtra("plan_content"));
        helper.addPowerTimer(tasks);
        Intent langguo = lastBroadcast("android.intent.action.setpoweronoff");
        // timeon and timeoff are int arrays of year, 1-based month, day, hour and minute.
        assertArrayEquals(array(on), langguo.getIntArrayExtra("timeon"));
        assertArrayEquals(array(off), langguo.getIntArrayExtra("timeoff"));

        board("robolectric", "V510");   // QingJi310: twelve digits, yyyyMMddHHmm
        // A start clock with a leading zero in both hour and minute, so the twelve-digit form
        // shows padding.
        timer.setStartClock("07:05");
        helper.addPowerTimer(Collections.singletonList(new AdTimedtask(1L, "power", new Gson().toJson(timer))));
        String timeon = lastBroadcast("android.intent.action.tl.settimeonoff").getStringExtra("timeon");
        // Eight date digits followed by 0705.
        assertTrue(timeon, timeon.matches("\\d{8}0705"));

        board("rk3288_box", "robolectric");   // YishengM3: the clear goes where the timer went
        // Clears earlier boards' broadcasts, so the intents checked below come from this board
        // alone.
        shadowOf(app).clearBroadcastIntents();
        helper.addPowerTimer(tasks);
        assertTrue(lastBroadcast("android.intent.action.setpoweronoff").getBooleanExtra("enable", false));
        helper.clearPowerTimer(tasks);
        // The clear goes out on the same action, with enable false.
        assertFalse(lastBroadcast("android.intent.action.setpoweronoff").getBooleanExtra("enable", true));
    }

    @Test
    public void rootShellBoardBuildsItsAlarmCommand() {
        // The first Log call sets up log4j, so it must come before the appender is added.
        Log.d("MasterboardHelperTest", "log4j is set up on first use");
        StringWriter log = new StringWriter();
        // Captures the HDExecutor logger's messages, one per line, into a string.
        Logger.getLogger("HDExecutor").addAppender(new WriterAppender(new PatternLayout("%m%n"), log));
        board("rk3288", "robolectric");   // HD
        volume(4);
        timer.setStartClock("07:30");
        // Calls powerTimer directly with the parameters, skipping the task list.
        helper.powerTimer(timer);
        // month as Date gives it (March is 2); su is not on the host, so the board stays on
        assertTrue(log.toString(), log.toString().contains("setalarm_pwron 0 30 7 15 2 2030"));
    }

    @Test
    public void serialPortBoardWritesToTheMcu() {
        // Creates the MCU service and registers its binder, so the executor's bind to McuService
        // connects.
        McuService mcu = Robolectric.setupService(McuService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, McuService.class),
                new ComponentName(app, McuService.class), mcu.onBind(null));
        board("robolectric", "QY-R328");   // QiYi, through com.elvoro's McuSDK
        // Re-initialised after the board switch so the executor binds and opens its port.
        helper.initMasterBoard(app);
        // Delivers the service connection posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertCalled("SerialPort.open(MCU1, /dev/ttyS4, 115200)");
        assertWritten("AA 55 09 00 01 01");   // the heartbeat: group 1, command 1

        volume(3);
        helper.addPowerTimer(tasks);
        Intent close = lastBroadcast("android.intent.action.setpoweronoff");
        // The power-off broadcast carries attribute 2 and the off moment's hour and minute.
        assertEquals(2, close.getIntExtra("attribute", 0));
        assertEquals(off.get(Calendar.HOUR_OF_DAY), close.getIntExtra("hour", -1));
        assertEquals(off.get(Calendar.MINUTE), close.getIntExtra("minute", -1));
        // Shutdown goes through the bound service; idling delivers it before the frame is checked.
        helper.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
        assertWritten("AA 55 09 00 01 03");   // power off: group 1, command 3
    }

    @Test
    public void makersSdkBoardsPassTheTimesToTheirDevice() {
        // Registers named system services, backed by a DeviceLog proxy or a plain
        // ZysjSystemManager, so the boards' lookups find them.
        ShadowContextImpl system = Shadow.extract(app.getBaseContext());
        system.setSystemService("fenvinor", DeviceLog.proxy(HuiduSupport.class, null));
        system.setSystemService("zysj", new ZysjSystemManager());
        // The opensdk binder, with calls recorded by DeviceLog.
        ShadowServiceManager.addBinderService("opensdk", ISDKService.class, DeviceLog.proxy(ISDKService.class, null));
        // The explicit intent that board's SDK binds to, mapped to a local SdkApiService binder.
        Intent sdkApi = new Intent("com.bribevel.sdkapiservice.service.sdkapiservice").setPackage("com.bribevel.sdkapiservice");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sdkApi,
                new ComponentName("com.bribevel.sdkapiservice", SdkApiService.class.getName()), new SdkApiService().onBind(sdkApi));

        board("rk3288#", "robolectric");   // DS3288: com.mellania.opensdk
        // Connects the SDK before use, so the power timer reaches the registered service.
        SDKConnector.getInstance().connect(app);
        volume(1);
        helper.addPowerTimer(tasks);
        String posted = DeviceLog.calls.toString();
        // Times are posted as epoch milliseconds. They match because setUp zeroed seconds and
        // milliseconds.
        assertTrue(posted, posted.contains("\"offTime\":" + off.getTimeInMillis()));
        assertTrue(posted, posted.contains("\"onTime\":" + on.getTimeInMillis()));

        board("robolectric", "QUAD-CORE A133 b6");   // DS: com.bribevel
        // Re-initialised so this board binds its service, and the idle delivers the binding.
        helper.initMasterBoard(app);
        shadowOf(Looper.getMainLooper()).idle();
        volume(2);
        helper.addPowerTimer(tasks);
        // DeviceLog keeps the last value set through each setter, keyed by the call.
        assertEquals(true, DeviceLog.values.get("TimerSwitchOnoff()"));
        assertEquals(hm(off), DeviceLog.values.get("TimerOffTime()"));
        assertEquals(hm(on), DeviceLog.values.get("TimerOnTime()"));

        board("gk6760v100", "robolectric");   // LangguoA100: com.talrarex
        helper.initMasterBoard(app);
        volume(3);
        helper.addPowerTimer(tasks);
        SimpleDateFormat rtc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // This board stores both moments as "yyyy-MM-dd HH:mm" strings.
        assertEquals(rtc.format(on.getTime()), DeviceLog.values.get("DataFromProviderByString(TIMING_POWER_ON)"));
        assertEquals(rtc.format(off.getTime()), DeviceLog.values.get("DataFromProviderByString(TIMING_POWER_OFF)"));

        board("marconi", "robolectric");   // HDA40: cn.fenvinor
        helper.initMasterBoard(app);
        volume(4);
        // The number passed to powerTimer is passed unchanged to alarmPowerOn, and the board then
        // shuts down.
        helper.powerTimer(28800);
        assertCalled("HuiduSupport.alarmPowerOn(28800)");
        assertCalled("HuiduSupport.shutdown()");

        board("robolectric", "QUAD-CORE A133 b3");   // ZHYL: android.app.zhyl
        volume(5);
        helper.addPowerTimer(tasks);
        assertCalled("ZhylManager.sys_SetTimingSwitchMachine(" + hm(off) + ", " + hm(on) + ", true)");

        board("rk3126c", "robolectric");   // DC: ZtlApi
        helper.initMasterBoard(app);
        volume(6);
        helper.addPowerTimer(tasks);
        assertCalled("ZtlManager.setPowerOffAlarm(" + ymdhm(off) + ", true)");
        assertCalled("ZtlManager.setPowerOnAlarm(" + ymdhm(on) + ", true)");

        board("3280", "robolectric");   // ShiMeiTai: android.app.smdt
        volume(7);
        helper.addPowerTimer(tasks);
        assertCalled("SmdtManager.smdtSetTimingSwitchMachine(" + hm(off) + ", " + hm(on) + ", 1)");

        board("mt5862", "robolectric");   // YishengM11: com.ys.rkapi
        volume(8);
        helper.addPowerTimer(tasks);
        assertCalled("MyManager.setPowerOnOff([" + ymdhm(on) + "], [" + ymdhm(off) + "])");

        board("wing_mbox203", "robolectric");   // GuoweiA20: com.xboot.stdcall
        volume(9);
        helper.addPowerTimer(tasks);
        assertCalled("DataforHandle.setonoff([" + hm(on) + ", " + hm(off) + ", 1])");

        board("rk3568", "robolectric");   // ZhoYun3568: the "zysj" system service
        volume(10);
        helper.addPowerTimer(tasks);
        // The off moment's date is unpadded, with a 1-based month, followed by its unpadded clock.
        assertCalled("ZysjSystemManager.setTimeToRtc(1, " + off.get(Calendar.YEAR) + "-" + (off.get(Calendar.MONTH) + 1)
                + "-" + off.get(Calendar.DATE) + ", " + hm(off) + ")");

        board("lztek_3288", "robolectric");   // LiangZhuan: com.lztek.toolkit
        volume(11);
        // The number passed to powerTimer goes unchanged to alarmPoweron.
        helper.powerTimer(3600);
        assertCalled("Lztek.alarmPoweron(3600)");

        board("Hi3751V352E_DMO", "robolectric");   // JinDaRon352: com.zvt.sdk
        volume(12);
        // The number is passed unchanged to setTimingBootTime.
        helper.powerTimer(7200);
        assertCalled("TvInterfaceClient.setTimingBootTime(7200)");
    }
}
