package android.app;

import standin.DeviceLog;

/**
 * Stands in for the ZhoYun rk3568 board's system service "zysj" (android.app.ZysjSystemManager,
 * got with getSystemService("zysj")) that ZhoYun3568Executor uses: shutdown, reboot, screenshot and
 * the RTC power times are recorded in standin.DeviceLog.
 */
public class ZysjSystemManager {
    public void zYShutdownSys() {
        DeviceLog.call("ZysjSystemManager", "zYShutdownSys");
    }

    public void zYRebootSys() {
        DeviceLog.call("ZysjSystemManager", "zYRebootSys");
    }

    public void zYShotScreen(String dir, String name, int type) {
        DeviceLog.call("ZysjSystemManager", "zYShotScreen", dir, name, type);
    }

    /** type 1: shutdown time, 2: power-on time, 3: clear; date and "H:m". */
    public void setTimeToRtc(int type, String date, String time) {
        DeviceLog.call("ZysjSystemManager", "setTimeToRtc", type, date, time);
    }
}
