package com.lztek.toolkit;

import android.content.Context;

import standin.DeviceLog;

/**
 * Stands in for the Lztek board's toolkit (com.lztek.toolkit.Lztek) that LiangZhuanExecutor and
 * HdmiLiangzuanComponentView use. Shutdown, reboot, install and the power-on alarm are recorded in
 * standin.DeviceLog; the HDMI-in status is the board's to tell, so it reads 0 (no signal).
 */
public class Lztek {
    private static final Lztek INSTANCE = new Lztek();

    public static Lztek create(Context context) {
        return INSTANCE;
    }

    public void hardShutdown() {
        DeviceLog.call("Lztek", "hardShutdown");
    }

    public void hardReboot() {
        DeviceLog.call("Lztek", "hardReboot");
    }

    public void installApplication(String path) {
        DeviceLog.call("Lztek", "installApplication", path);
    }

    /** Powers on again seconds after a shutdown. */
    public void alarmPoweron(int seconds) {
        DeviceLog.call("Lztek", "alarmPoweron", seconds);
    }

    public int getHdmiinStatus() {
        return 0;
    }
}
