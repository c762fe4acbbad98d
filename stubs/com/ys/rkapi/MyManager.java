package com.ys.rkapi;

import android.content.Context;

import standin.DeviceLog;

/**
 * Stands in for the Yisheng (rk) board's system API (com.ys.rkapi.MyManager) that the
 * YishengM3/M11/PX30 executors call. Each request (shutdown, reboot, install, screenshot, power
 * timer) is recorded in standin.DeviceLog; none is carried out.
 */
public class MyManager {
    private static final MyManager INSTANCE = new MyManager();

    public static MyManager getInstance(Context context) {
        return INSTANCE;
    }

    public void shutdown() {
        DeviceLog.call("MyManager", "shutdown");
    }

    public void reboot() {
        DeviceLog.call("MyManager", "reboot");
    }

    public void silentInstallApk(String path) {
        DeviceLog.call("MyManager", "silentInstallApk", path);
    }

    public void takeScreenshot(String path) {
        DeviceLog.call("MyManager", "takeScreenshot", path);
    }

    /** Times as {year, month 1-12, day, hour, minute}. */
    public void setPowerOnOff(int[] timeOn, int[] timeOff) {
        DeviceLog.call("MyManager", "setPowerOnOff", timeOn, timeOff);
    }

    public void clearPowerOnOffTime() {
        DeviceLog.call("MyManager", "clearPowerOnOffTime");
    }
}
