/*
 * Wraps a device-control system service and a separately bound toolbox service behind one API.
 * Most methods forward straight to whichever of the two HuiduSupport objects the constructor
 * fetched for the running SDK level. The remaining settings (power schedules, screen switching,
 * MCU, HDMI, auto-start, device serial fallback) go as label/value strings through setConfig and
 * getConfig to an AIDL proxy held in a static field. The constructor starts the bind on a
 * background thread, and any call that finds the proxy null or hits a RemoteException clears it,
 * starts a rebind and returns -1 or null instead of waiting. Power schedules are built into
 * PowerOnOffInfo, checked by OnOffTimeHelper and sent as JSON.
 */
package cn.fenvinor.toolkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.huidu.HuiduSupport;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.WindowManager;

import cn.fenvinor.json.JSONArray;
import cn.fenvinor.json.JSONException;
import cn.fenvinor.json.JSONObject;
import cn.fenvinor.toolbox.IToolBoxService;

import com.droidlogic.app.ScreenControlManager;
import com.droidlogic.app.SystemControlManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK API封装
 *
 */
public class FenvinorTech {

    private static final String TAG = "FenvinorTech";
    /**
     * Needed after construction for binding, unbinding and the window service, so it must outlive
     * this wrapper's bindings.
     */
    private final Context mContext;
    private HuiduSupport mSupport;
    private cn.fenvinor.android.HuiduSupport mSupport_v;
    /**
     * Called only from onServiceConnected of this instance's own connection, and only on success.
     * If the static proxy was already set when this instance was built, the constructor does not
     * bind, so no callback arrives unless a later setConfig or getConfig triggers a rebind.
     */
    CompleteConnection completeConnection;

    /**
     * Q and later use android.huidu.HuiduSupport, and earlier releases use
     * cn.fenvinor.android.HuiduSupport. Only one of mSupport and mSupport_v is set, so every call
     * must branch on this same flag.
     */
    private static final boolean NEW_SDK_VERSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Shared by every FenvinorTech instance, because the field is static. It is volatile because
     * binder callbacks and the bind thread write it while caller threads read it. A null value
     * means setConfig and getConfig cannot reach the toolbox service.
     */
    private static volatile IToolBoxService mIToolBoxService;
    /**
     * One connection object per instance, reused for every bind and unbind this instance makes,
     * while the proxy it produces is stored in the static field shared by all instances.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "AIDL onServiceConnected: " + name.getClassName());
            // asInterface turns the raw binder into a proxy, or gives null when the binder is
            // null, which is the failure branch below.
            mIToolBoxService = IToolBoxService.Stub.asInterface(service);
            if (mIToolBoxService == null) {
                Log.d(TAG, "AIDL onServiceConnected failure");
            } else {
                Log.d(TAG, "AIDL onServiceConnected success");
                // The listener is only ever told about success; a failed connection simply logs
                // and leaves the proxy null.
                if (completeConnection != null) {
                    completeConnection.completeConnectionCallback(true);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "AIDL onServiceDisconnected: " + name.getClassName());
            // Clearing the proxy makes setConfig and getConfig return their error values until a
            // new connection arrives, instead of calling a dead binder.
            mIToolBoxService = null;
            bindToolBoxAidlService();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.d(TAG, "AIDL onBindingDied: " + name.getClassName());
            // The dead binding is always unbound, even when the proxy was already cleared. After
            // this, the next setConfig or getConfig call sees null and starts a new bind.
            mIToolBoxService = null;
            mContext.unbindService(this);
        }
    };

    /**
     * The system service is fetched by name and cast to the class matching NEW_SDK_VERSION; every
     * forwarding method below dereferences that field directly, so it must be non-null for them to
     * work.
     */
    public FenvinorTech(Context context) {
        mContext = context;
        if (NEW_SDK_VERSION) {
            mSupport = (HuiduSupport) context.getSystemService("fenvinor");
        } else {
            mSupport_v = (cn.fenvinor.android.HuiduSupport) context.getSystemService("fenvinor");
        }
        // Because the proxy is static, only the first instance (or one created after a disconnect)
        // binds here; instances built before the first connection completes each start their own
        // bind.
        if (mIToolBoxService == null) {
            initAidlService();
        }
    }

    /**
     * bindService runs on a new thread so callers are not blocked, and each call starts a fresh
     * thread. The component is named explicitly, and BIND_AUTO_CREATE creates the service if it is
     * not running; the boolean result of bindService is ignored, so a failed bind shows only as no
     * onServiceConnected callback.
     */
    private void bindToolBoxAidlService() {
        new Thread(() -> {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("cn.fenvinor.toolbox", "cn.fenvinor.toolbox.service.ReceiverService"));
            mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "start bindAidlService");
        }).start();
    }

    /**
     * Set this before a bind completes, otherwise the success callback for that bind is missed.
     */
    public void setCompleteConnectionListener(CompleteConnection listener) {
        this.completeConnection = listener;
    }

    private void initAidlService() {
        bindToolBoxAidlService();
    }

    /**
     * 获取HuiduSupport API版本
     *
     * @return api版本
     */
    public int getApiVersion() {
        // Every plain getter and setter of this shape forwards the same call to the one support
        // object chosen by NEW_SDK_VERSION.
        return NEW_SDK_VERSION ? mSupport.getApiVersion() : mSupport_v.getApiVersion();
    }

    /**
     * 获取Android版本
     *
     * @return 版本号
     */
    public String getAndroidVersion() {
        return NEW_SDK_VERSION ? mSupport.getAndroidVersion() : mSupport_v.getAndroidVersion();
    }

    /**
     * 获取内核版本
     *
     * @return 内核版本
     */
    public String getKernelVersion() {
        return NEW_SDK_VERSION ? mSupport.getKernelVersion() : mSupport_v.getKernelVersion();
    }

    /**
     * 获取固件版本
     *
     * @return 固件版本号
     */
    public String getFirmwareVersion() {
        return NEW_SDK_VERSION ? mSupport.getFirmwareVersion() : mSupport_v.getFirmwareVersion();
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public String getDeviceModel() {
        return NEW_SDK_VERSION ? mSupport.getDeviceModel() : mSupport_v.getDeviceModel();
    }


    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public String getDeviceID() {
        // Falls back to the toolbox serial when the firmware ID is null or empty. For example, if
        // the firmware call throws, getDeviceIdByFirmware returns "", getAndroidSn is asked, and
        // an unbound toolbox gives null, so the method returns "" rather than null.
        String result = getDeviceIdByFirmware();
        if (result == null || "".equals(result)) {
            result = getAndroidSn();
            return result != null ? result : "";
        }
        return result;
    }

    /**
     * 获取固件设备ID
     *
     * @return 设备ID
     */
    private String getDeviceIdByFirmware() {
        try {
            // Any exception, including a null support object, is logged and turned into "", which
            // getDeviceID treats as absent.
            return NEW_SDK_VERSION ? mSupport.getDeviceID() : mSupport_v.getDeviceID();
        } catch (Exception e) {
            Log.d(TAG, "getDeviceID: " + e.getMessage());
        }
        return "";
    }

    /**
     * 获取有线网MAC地址
     *
     * @return MAC地址
     */
    public String getEthMac() {
        return NEW_SDK_VERSION ? mSupport.getEthMac() : mSupport_v.getEthMac();
    }

    /**
     * 获取无线网MAC地址
     *
     * @return MAC地址
     */
    public String getWifiMac() {
        return NEW_SDK_VERSION ? mSupport.getWifiMac() : mSupport_v.getWifiMac();
    }


    private String getAndroidSn() {
        // Gives null whenever the toolbox proxy is not connected or the remote call fails.
        return getConfig("getAndroidSn");
    }

    /**
     * 设置有线网络静态IP地址
     *
     * @param ip      IP地址 如"192.168.1.100"
     * @param mask    子网掩码 如"255.255.255.0"
     * @param gateway 网关 如"192.168.1.1"
     * @param dns1    DNS 如"114.114.114.114"
     * @return 设置成功返回true
     */
    public boolean setEthStaticIp(String ip, String mask, String gateway, String dns1) {
        // Only the static fields are filled; dns2 keeps the default of the platform IpConfig, so a
        // second DNS server cannot be set through this method.
        if (NEW_SDK_VERSION) {
            android.huidu.IpConfig config = new android.huidu.IpConfig();
            config.dhcp = false;
            config.ip = ip;
            config.mask = mask;
            config.gateway = gateway;
            config.dns1 = dns1;
            return mSupport.setEthIpConfig(config);
        } else {
            cn.fenvinor.android.IpConfig config = new cn.fenvinor.android.IpConfig();
            config.dhcp = false;
            config.ip = ip;
            config.mask = mask;
            config.gateway = gateway;
            config.dns1 = dns1;
            return mSupport_v.setEthIpConfig(config);
        }
    }

    /**
     * 设置有线网络DHCP
     *
     * @return 设置成功返回true
     */
    public boolean setEthDhcpMode() {
        if (NEW_SDK_VERSION) {
            // Only the dhcp flag is set; address fields keep their defaults because DHCP supplies
            // them.
            android.huidu.IpConfig config = new android.huidu.IpConfig();
            config.dhcp = true;
            return mSupport.setEthIpConfig(config);
        } else {
            cn.fenvinor.android.IpConfig config = new cn.fenvinor.android.IpConfig();
            config.dhcp = true;
            return mSupport_v.setEthIpConfig(config);
        }
    }

    /**
     * 设置有线网络IP配置
     *
     * @return 设置成功返回true
     */
    public boolean setEthIpConfig(IpConfig ipConfig) {
        if (NEW_SDK_VERSION) {
            // All six fields are copied from the toolkit IpConfig into the platform class for this
            // SDK level, so a null ipConfig throws NullPointerException here.
            android.huidu.IpConfig config = new android.huidu.IpConfig();
            config.dhcp = ipConfig.dhcp;
            config.ip = ipConfig.ip;
            config.mask = ipConfig.mask;
            config.gateway = ipConfig.gateway;
            config.dns1 = ipConfig.dns1;
            config.dns2 = ipConfig.dns2;
            return mSupport.setEthIpConfig(config);
        } else {
            cn.fenvinor.android.IpConfig config = new cn.fenvinor.android.IpConfig();
            config.dhcp = ipConfig.dhcp;
            config.ip = ipConfig.ip;
            config.mask = ipConfig.mask;
            config.gateway = ipConfig.gateway;
            config.dns1 = ipConfig.dns1;
            config.dns2 = ipConfig.dns2;
            return mSupport_v.setEthIpConfig(config);
        }
    }

    /**
     * 获取有线网络IP地址信息
     *
     * @return IP地址信息
     */
    public IpConfig getEthIpConfig() {
        // The platform result is copied into the toolkit IpConfig so callers never depend on
        // either platform class.
        IpConfig ipConfig = new IpConfig();
        if (NEW_SDK_VERSION) {
            android.huidu.IpConfig config = mSupport.getEthIpConfig();
            ipConfig.dhcp = config.dhcp;
            ipConfig.ip = config.ip;
            ipConfig.mask = config.mask;
            ipConfig.gateway = config.gateway;
            ipConfig.dns1 = config.dns1;
            ipConfig.dns2 = config.dns2;
            return ipConfig;
        } else {
            cn.fenvinor.android.IpConfig config = mSupport_v.getEthIpConfig();
            ipConfig.dhcp = config.dhcp;
            ipConfig.ip = config.ip;
            ipConfig.mask = config.mask;
            ipConfig.gateway = config.gateway;
            ipConfig.dns1 = config.dns1;
            ipConfig.dns2 = config.dns2;
            return ipConfig;
        }
    }

    /**
     * 获取内置存储卡路径
     *
     * @return 存储卡路径
     */
    public String getInternalSdPath() {
        return NEW_SDK_VERSION ? mSupport.getInternalSdPath() : mSupport_v.getInternalSdPath();
    }

    /**
     * 获取外置存储卡路径
     *
     * @return 存储卡路径
     */
    public String getExternalSdPath() {
        return NEW_SDK_VERSION ? mSupport.getExternalSdPath() : mSupport_v.getExternalSdPath();
    }

    /**
     * 获取USB存储卡路径
     *
     * @return 存储卡路径
     */
    public String getUsbStoragePath() {
        return NEW_SDK_VERSION ? mSupport.getUsbStoragePath() : mSupport_v.getUsbStoragePath();
    }

    /**
     * 获取内存总量
     *
     * @return 总内存
     */
    public long getTotalMemory() {
        return NEW_SDK_VERSION ? mSupport.getTotalMemory() : mSupport_v.getTotalMemory();
    }

    /**
     * 获取可用内存大小
     *
     * @return 可用内存
     */
    public long getAvailableMemory() {
        return NEW_SDK_VERSION ? mSupport.getAvailableMemory() : mSupport_v.getAvailableMemory();
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness 屏幕亮度值 0~100
     */
    public void setBrightness(int brightness) {
        // The model is queried on every call. On the "972S" model the value is clamped to 0..100
        // before going to SystemControlManager, so 150 becomes 100 and -5 becomes 0; on other
        // models the value is passed through unclamped.
        if ("972S".equals(getDeviceModel())) {
            if (brightness < 0) brightness = 0;
            else if (brightness > 100) brightness = 100;
            SystemControlManager.getInstance().SetBacklight(brightness, 1);
        } else {
            if (NEW_SDK_VERSION) {
                mSupport.setBrightness(brightness);
            } else {
                mSupport_v.setBrightness(brightness);
            }
        }
    }

    /**
     * 获取屏幕亮度
     *
     * @return 屏幕亮度值
     */
    public int getBrightness() {
        if ("972S".equals(getDeviceModel())) {
            // Mirrors setBrightness: the "972S" model reads the backlight through
            // SystemControlManager instead of the support object.
            return SystemControlManager.getInstance().GetBacklight();
        }
        return NEW_SDK_VERSION ? mSupport.getBrightness() : mSupport_v.getBrightness();
    }

    /**
     * 设置系统时间
     *
     * @param milliseconds 毫秒
     */
    public void setSystemTime(long milliseconds) {
        if (NEW_SDK_VERSION) {
            mSupport.setSystemTime(milliseconds);
        } else {
            mSupport_v.setSystemTime(milliseconds);
        }
    }

    /**
     * 设置系统时区
     *
     * @param timeZoneId 时区ID
     */
    public void setSystemTimeZone(String timeZoneId) {
        if (NEW_SDK_VERSION) {
            mSupport.setSystemTimeZone(timeZoneId);
        } else {
            mSupport_v.setSystemTimeZone(timeZoneId);
        }
    }

    /**
     * 关机
     */
    public void shutdown() {
        if (NEW_SDK_VERSION) {
            mSupport.shutdown();
        } else {
            mSupport_v.shutdown();
        }
    }

    /**
     * 重新启动
     */
    public void reboot() {
        if (NEW_SDK_VERSION) {
            mSupport.reboot();
        } else {
            mSupport_v.reboot();
        }
    }

    /**
     * 定时开机
     *
     * @param milliseconds 毫秒
     * @return 定时开机成功返回true
     */
    public boolean alarmPowerOn(int milliseconds) {
        // An int of milliseconds caps the delay at 2,147,483,647 ms, about 24.8 days.
        return NEW_SDK_VERSION ? mSupport.alarmPowerOn(milliseconds) : mSupport_v.alarmPowerOn(milliseconds);
    }


    /**
     * 获取系统显示像素密度
     *
     * @return 像素密度值
     */
    public int getDisplayDensity() {
        return NEW_SDK_VERSION ? mSupport.getDisplayDensity() : mSupport_v.getDisplayDensity();
    }

    /**
     * 设置系统显示像素密度
     *
     * @param dpi 像素密度值
     * @return 设置成功返回true
     */
    public boolean setDisplayDensity(int dpi) {
        return NEW_SDK_VERSION ? mSupport.setDisplayDensity(dpi) : mSupport_v.setDisplayDensity(dpi);
    }

    /**
     * 获取屏幕方向
     *
     * @return 屏幕方向
     */
    public int getScreenRotation() {
        return NEW_SDK_VERSION ? mSupport.getScreenRotation() : mSupport_v.getScreenRotation();
    }

    /**
     * 设置屏幕方向
     *
     * @param rotation 屏幕方向
     * @return 设置成功返回true
     */
    public boolean setScreenRotation(int rotation) {
        return NEW_SDK_VERSION ? mSupport.setScreenRotation(rotation) : mSupport_v.setScreenRotation(rotation);
    }

    /**
     * 获取摄像头方向
     *
     * @return 摄像头方向
     */
    public int getCameraRotation() {
        return NEW_SDK_VERSION ? mSupport.getCameraRotation() : mSupport_v.getCameraRotation();
    }

    /**
     * 设置摄像头方向
     *
     * @param rotation 摄像头方向
     * @return 设置成功返回true
     */
    public boolean setCameraRotation(int rotation) {
        return NEW_SDK_VERSION ? mSupport.setCameraRotation(rotation) : mSupport_v.setCameraRotation(rotation);
    }

    /**
     * 屏幕截屏
     *
     * @param path 存储路径 路径示例："/sdcard/screencap.jpg"、"/sdcard/screencap.bmp"、"/sdcard/screencap.jpeg"、"/sdcard/screencap.png"
     * @return 截屏成功返回true
     */
    public boolean screenCapture(String path) {
        // On the "972S" model the capture region is the full real display size; for a 1920x1080
        // display it calls startScreenCap(0, 0, 1920, 1080, 1920, 1080, 1, path), and a return of
        // 0 is taken as success.
        if ("972S".equals(getDeviceModel())) {
            Point point = getWindowSize(path);
            return ScreenControlManager.getInstance().startScreenCap(0, 0,
                    point.x, point.y, point.x, point.y, 1, path) == 0;
        }
        return NEW_SDK_VERSION ? mSupport.screenCapture(path) : mSupport_v.screenCapture(path);
    }

    private Point getWindowSize(String path) {
        Point point = new Point();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // getRealSize reports the whole physical display, including areas covered by system bars,
        // so the capture covers the entire screen.
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    /**
     * 显示或隐藏navigationbar
     *
     * @param shown true为显示，false为隐藏
     */
    public void showNavigationBar(boolean shown) {
        if (NEW_SDK_VERSION) {
            mSupport.showNavigationBar(shown);
        } else {
            mSupport_v.showNavigationBar(shown);
        }
    }

    /**
     * 显示状态栏
     *
     * @param shown true为显示
     */
    public void showStatusBar(boolean shown) {
        if (NEW_SDK_VERSION) {
            mSupport.showStatusBar(shown);
        } else {
            mSupport_v.showStatusBar(shown);
        }
    }

    /**
     * 安装APK
     *
     * @param apkPath APK完整路径
     */
    public boolean install(String apkPath) {
        return NEW_SDK_VERSION ? mSupport.install(apkPath) : mSupport_v.install(apkPath);
    }


    /**
     * 获取屏幕状态
     *
     * @return 返回 true:上电，false:下电
     */
    public boolean getScreenStatus() {
        // A null reply, from an unbound service or a remote failure, is reported as powered on.
        String value = getConfig("getScreenStatus");
        if (value == null) return true;
        try {
            // parseBoolean gives true only for "true" ignoring case; any other reply, such as "1",
            // reads as powered off.
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 安装并启动APP
     *
     * @param apkPath      APK完整路径
     * @param packageName  APP包名
     * @param activityName APP主Activity名
     */
    public boolean installAndStart(String apkPath, String packageName, String activityName) {
        try {
            // The toolbox expects a JSON object with apkPath, packageName and activityName keys; a
            // return code of 0 means success, and -1 from an unbound service gives false.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("apkPath", apkPath);
            jsonObject.put("packageName", packageName);
            jsonObject.put("activityName", activityName);
            return setConfig("installAndStart", jsonObject.toString()) == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 卸载APP
     *
     * @param packageName APP包名
     */
    public boolean uninstall(String packageName) {
        return NEW_SDK_VERSION ? mSupport.uninstall(packageName) : mSupport_v.uninstall(packageName);
    }

    /**
     * 以root权限执行命令
     */
    public String suExec(String... command) {
        // The varargs array is passed unchanged to the support object, which decides how the parts
        // form a command.
        return NEW_SDK_VERSION ? mSupport.suExec(command) : mSupport_v.suExec(command);
    }


    /**
     * 设置定时开关机时间
     *
     * @param onOffTimes 绝对定时模式：定时开关机时间，格式："9:30-20:20" 。传递null或者长度为0的List，则关闭绝对定时模式
     */
    public boolean setPowerOnOff(List<String> onOffTimes) {
        try {
            // A null or empty list selects mode 0, which turns the absolute schedule off;
            // otherwise mode 1 with the parsed pairs.
            boolean close = onOffTimes == null || onOffTimes.size() == 0;
            PowerOnOffInfo powerOnOffInfo = new PowerOnOffInfo();
            powerOnOffInfo.dailySchedule = new ArrayList<>();
            if (close) {
                powerOnOffInfo.mode = 0;
            } else {
                powerOnOffInfo.mode = 1;
                // Malformed entries are dropped silently, so ["9:30-20:20", "bad"] yields one
                // pair; whether an empty result is acceptable is left to OnOffTimeHelper in
                // checkPowerOnOffTimes.
                parseOnOffTimes(powerOnOffInfo.dailySchedule, onOffTimes);
            }
            String result = checkPowerOnOffTimes(powerOnOffInfo);
            // A failed check or serialization has already been logged, so this only reports false
            // without contacting the toolbox.
            if (result == null) return false;
            return setConfig(SdkConfigs.POWER_ON_OFF, result) == 0;
        } catch (Exception e) {
            Log.d(TAG, "setPowerOnOff: parse error " + e.getMessage());
        }
        return false;
    }

    /**
     * 设置按星期定时开关机时间
     *
     * @param mon 星期一，格式："9:30-20:20"
     * @param tue 星期二，格式："9:30-20:20"
     * @param wed 星期三，格式："9:30-20:20"
     * @param thu 星期四，格式："9:30-20:20"
     * @param fri 星期五，格式："9:30-20:20"
     * @param sat 星期六，格式："9:30-20:20"
     * @param sun 星期日，格式："9:30-20:20"
     */
    public boolean setPowerOnOffByWeek(List<String> mon, List<String> tue, List<String> wed, List<String> thu, List<String> fri, List<String> sat, List<String> sun) {
        try {
            PowerOnOffInfo powerOnOffInfo = new PowerOnOffInfo();
            // Every day gets its own OnOffTimeOfDay even when its list is empty, so the weekly
            // JSON always carries all seven days.
            WeeklyOnOffSchedule weeklyOnOffSchedule = new WeeklyOnOffSchedule();
            weeklyOnOffSchedule.monday = new OnOffTimeOfDay();
            parseWeekOnOffSchedule(weeklyOnOffSchedule.monday, mon);
            weeklyOnOffSchedule.tuesday = new OnOffTimeOfDay();
            parseWeekOnOffSchedule(weeklyOnOffSchedule.tuesday, tue);
            weeklyOnOffSchedule.wednesday = new OnOffTimeOfDay();
            parseWeekOnOffSchedule(weeklyOnOffSchedule.wednesday, wed);
            weeklyOnOffSchedule.thursday = new OnOffTimeOfDay();
            parseWeekOnOffSchedule(weeklyOnOffSchedule.thursday, thu);
            weeklyOnOffSchedule.friday = new OnOffTimeOfDay();
            parseWeekOnOffSchedule(weeklyOnOffSchedule.friday, fri);
            weeklyOnOffSchedule.saturday = new OnOffTimeOfDay();
            parseWeekOnOffSchedule(weeklyOnOffSchedule.saturday, sat);
            weeklyOnOffSchedule.sunday = new OnOffTimeOfDay();
            parseWeekOnOffSchedule(weeklyOnOffSchedule.sunday, sun);
            powerOnOffInfo.weeklySchedule = weeklyOnOffSchedule;
            // Each day adds 1 when it has no times and 0 when it does. For example, times only for
            // Monday give 0 + 6 × 1 = 6, so mode 2 is sent; all seven empty give 7 and switch
            // scheduling off.
            int mode = weeklyOnOffSchedule.monday.dailyMode +
                    weeklyOnOffSchedule.tuesday.dailyMode +
                    weeklyOnOffSchedule.wednesday.dailyMode +
                    weeklyOnOffSchedule.thursday.dailyMode +
                    weeklyOnOffSchedule.friday.dailyMode +
                    weeklyOnOffSchedule.saturday.dailyMode +
                    weeklyOnOffSchedule.sunday.dailyMode;
            // 七天都未设置时关闭定时开关机
            if (mode >= 7) {
                powerOnOffInfo.mode = 0;
            } else {
                powerOnOffInfo.mode = 2;
            }
            String result = checkPowerOnOffTimes(powerOnOffInfo);
            if (result == null) return false;
            return setConfig(SdkConfigs.POWER_ON_OFF, result) == 0;
        } catch (Exception e) {
            Log.d(TAG, "setPowerOnOffByWeek: parse error " + e.getMessage());
        }
        return false;
    }

    /**
     * 是否使能MCU来进行定时开关机
     *
     * @param mcu true为打开MCU定时开关机
     */
    public boolean enableMcuPowerOnOff(boolean mcu) {
        // Sent as the string "true" or "false"; a return code of 0 means success.
        return setConfig(SdkConfigs.ENABLE_MCU, String.valueOf(mcu)) == 0;
    }

    /**
     * 获取MCU来进行开关机的使能状态
     *
     * @return true为使能MCU来进行开关机
     */
    public boolean isEnableMcuPowerOnOff() {
        // An unbound service yields null, which parseBoolean reads as false, so "not enabled" and
        // "unknown" look the same.
        return Boolean.parseBoolean(getConfig(SdkConfigs.ENABLE_MCU));
    }

    /**
     * 设置HDMI强制输出
     *
     * @param enforce true为强制输出
     * @return 设置成功返回true
     */
    public boolean setHdmiEnforceOut(boolean enforce) {
        return setConfig("setHdmiEnforceOut", String.valueOf(enforce)) == 0;
    }

    /**
     * 设置屏幕开关模式
     *
     * @param mode 开关模式
     * @return 设置成功返回true
     */
    public boolean setScreenOnOff(String mode) {
        // Success here is a return of 1, not 0 as in the other setters, so the -1 from an unbound
        // service still gives false.
        return setConfig("ScreenOnOff", mode) == 1;
    }

    /**
     * 获取当前屏幕开关模式
     */
    public String getScreenOnOff() {
        // Returns null when the toolbox proxy is not connected or the call fails.
        return getConfig("ScreenOnOff");
    }

    /**
     * 关闭屏幕显示
     *
     * @return 设置成功返回true
     */
    public boolean turnOffScreen() {
        // Shares one label with turnOnScreen; only the "false" or "true" value decides the
        // direction.
        return setConfig("turnOnOffScreen", "false") == 0;
    }

    /**
     * 打开屏幕显示
     *
     * @return 设置成功返回true
     */
    public boolean turnOnScreen() {
        return setConfig("turnOnOffScreen", "true") == 0;
    }

    /**
     * 设置开机自启动
     *
     * @param activity 自启动的Activity
     * @return 设置成功返回true
     */
    public boolean powerOnAutoStart(String activity) {
        // The activity string is forwarded unchanged; 0 means success.
        return setConfig("powerOnAutoStart", activity) == 0;
    }

    /**
     * 星期中的某一天定时参数
     */
    private void parseWeekOnOffSchedule(OnOffTimeOfDay timeOfDay, List<String> onOffTimes) {
        // A day with times gets dailyMode 0 and its parsed list; a day without gets dailyMode 1
        // and keeps onOffTimes null, so its JSON omits the onOffTimes array.
        boolean followPeerConfig = onOffTimes == null || onOffTimes.isEmpty();
        if (!followPeerConfig) {
            timeOfDay.dailyMode = 0;
            timeOfDay.onOffTimes = new ArrayList<>();
            parseOnOffTimes(timeOfDay.onOffTimes, onOffTimes);
        } else {
            timeOfDay.dailyMode = 1;
        }
    }


    /**
     * Each entry is split on "-" and kept only when that yields exactly two parts: "9:30-20:20"
     * gives on "9:30" and off "20:20", while "9:30" or "1-2-3" is skipped. Parts are not trimmed,
     * input order is kept, and a null entry throws NullPointerException, which the public callers
     * catch and turn into false.
     */
    private void parseOnOffTimes(List<OnOffTime> onOffTimesList, List<String> onOffTimes) {
        for (String time : onOffTimes) {
            String[] split = time.split("-");
            if (split.length == 2) {
                OnOffTime onOffTime = new OnOffTime();
                onOffTime.setOn(split[0]);
                onOffTime.setOff(split[1]);
                onOffTimesList.add(onOffTime);
            }
        }
    }

    /**
     * Runs the same check, serialize and send steps as the public schedule setters, starting from
     * an already built PowerOnOffInfo and refusing null.
     */
    private boolean setPowerOnOffConfig(PowerOnOffInfo info) {
        if (info == null) {
            Log.d(TAG, "setPowerOnOffConfig: is null");
            return false;
        }
        String result = checkPowerOnOffTimes(info);
        if (result == null) return false;
        return setConfig(SdkConfigs.POWER_ON_OFF, result) == 0;
    }

    /**
     * Returns the service code, or -1 when the proxy is null, the call raises RemoteException, or
     * anything else is thrown. Only the RemoteException path also clears the proxy and rebinds;
     * the field is read again after the null check, so if another thread clears it in between, the
     * resulting NullPointerException falls into the generic catch.
     */
    private int setConfig(String label, String config) {
        if (mIToolBoxService == null) {
            Log.e(TAG, "set" + label + ": AIDL ToolBoxService is null , please connect again");
            bindToolBoxAidlService();
            return -1;
        }
        try {
            return mIToolBoxService.setConfig(label, config);
        } catch (RemoteException e) {
            e.printStackTrace();
            mIToolBoxService = null;
            bindToolBoxAidlService();
            Log.e(TAG, "set" + label + "setConfig RemoteException");
            return -1;
        } catch (Exception e) {
            Log.e(TAG, "set" + label + "setConfig Exception");
            return -1;
        }
    }

    private String getConfig(String label) {
        // The static field is read once into a local, so a concurrent clear cannot turn the
        // checked proxy into null before the call.
        IToolBoxService service = mIToolBoxService;
        if (service == null) {
            Log.d(TAG, "getConfig" + label + ": mToolBoxService not start");
            bindToolBoxAidlService();
            return null;
        }
        try {
            // Only RemoteException is caught here; any other runtime exception from the proxy
            // reaches the caller.
            return service.getConfig(label);
        } catch (RemoteException e) {
            e.printStackTrace();
            mIToolBoxService = null;
            Log.d(TAG, "getConfig" + label + ": RemoteException");
            bindToolBoxAidlService();
            return null;
        }
    }


    /**
     * Returns the JSON string to send, or null when OnOffTimeHelper rejects the schedule or
     * serialization fails. Mode 0 yields just {"mode":0}; mode 1 yields
     * {"mode":1,"dailySchedule":[{"on":"9:30","off":"20:20"}]}; mode 2 adds a weeklySchedule
     * object keyed by day name.
     */
    private String checkPowerOnOffTimes(PowerOnOffInfo info) {
        try {
            int result = OnOffTimeHelper.checkOnOffConfig(info);
            if (result != 0) {
                Log.d(TAG, "checkPowerOnOffTimes: " + OnOffTimeHelper.getErrorMessage(result));
                return null;
            }
            JSONObject onOffInfoJson = new JSONObject();
            onOffInfoJson.put("mode", info.mode);
            if (info.mode != 0) {
                if (info.mode == 1) {
                    // 绝对定时开关机
                    OnOffTimeHelper.sortOnOffTimes(info.dailySchedule);
                    JSONArray jsonArray = new JSONArray();
                    for (OnOffTime time : info.dailySchedule) {
                        JSONObject onOffTime = new JSONObject();
                        onOffTime.put("on", time.getOn());
                        onOffTime.put("off", time.getOff());
                        jsonArray.put(onOffTime);
                    }
                    onOffInfoJson.put("dailySchedule", jsonArray);
                } else if(info.mode == 2) {
                    // 按星期定时开关机
                    JSONObject weeklyObj = new JSONObject();
                    // A day whose object comes back null, for a null day or a JSON error, is left
                    // out of weeklySchedule instead of failing the whole schedule.
                    JSONObject monObj = getOnOffTimeOfDay(info.weeklySchedule.monday);
                    if (monObj != null) {
                        weeklyObj.put("monday", monObj);
                    }
                    JSONObject tueObj = getOnOffTimeOfDay(info.weeklySchedule.tuesday);
                    if (tueObj != null) {
                        weeklyObj.put("tuesday", tueObj);
                    }
                    JSONObject wedObj = getOnOffTimeOfDay(info.weeklySchedule.wednesday);
                    if (wedObj != null) {
                        weeklyObj.put("wednesday", wedObj);
                    }
                    JSONObject thuObj = getOnOffTimeOfDay(info.weeklySchedule.thursday);
                    if (thuObj != null) {
                        weeklyObj.put("thursday", thuObj);
                    }
                    JSONObject friObj = getOnOffTimeOfDay(info.weeklySchedule.friday);
                    if (friObj != null) {
                        weeklyObj.put("friday", friObj);
                    }
                    JSONObject satObj = getOnOffTimeOfDay(info.weeklySchedule.saturday);
                    if (satObj != null) {
                        weeklyObj.put("saturday", satObj);
                    }
                    JSONObject sunObj = getOnOffTimeOfDay(info.weeklySchedule.sunday);
                    if (sunObj != null) {
                        weeklyObj.put("sunday", sunObj);
                    }
                    onOffInfoJson.put("weeklySchedule", weeklyObj);
                }
            }
            String infoStr = onOffInfoJson.toString();
            Log.d(TAG, "powerOnOffInfoJson: " + infoStr);
            return infoStr;
        } catch (Exception e) {
            Log.d(TAG, "checkPowerOnOffTimes: parse error " + e.getMessage());
            return null;
        }
    }

    private JSONObject getOnOffTimeOfDay(OnOffTimeOfDay onOffTimeOfDay) {
        if (onOffTimeOfDay == null) {
            Log.d(TAG, "getOnOffTimeOfDay: is null");
            return null;
        }
        try {
            JSONObject timeOfDayObj = new JSONObject();
            timeOfDayObj.put("dailyMode", onOffTimeOfDay.dailyMode);
            // A day with no times has a null list and so gets only dailyMode; a non-null but empty
            // list still produces an empty onOffTimes array.
            if (onOffTimeOfDay.onOffTimes != null) {
                JSONArray onOffTimesArr = new JSONArray();
                for (OnOffTime onOffTime : onOffTimeOfDay.onOffTimes) {
                    JSONObject timeObj = new JSONObject();
                    timeObj.put("on", onOffTime.getOn());
                    timeObj.put("off", onOffTime.getOff());
                    onOffTimesArr.put(timeObj);
                }
                timeOfDayObj.put("onOffTimes", onOffTimesArr);
            }
            return timeOfDayObj;
        } catch (JSONException e) {
            Log.d(TAG, "getOnOffTimeOfDay: " + e.getMessage());
        }
        return null;
    }

    public interface CompleteConnection {
        /**
         * The code shown only ever passes true, after a non-null proxy has been stored.
         */
        void completeConnectionCallback(boolean isSuccess);
    }
}
