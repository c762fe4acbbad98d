package com.zvt.sdk;

import android.graphics.Bitmap;

import standin.DeviceLog;

/**
 * Stands in for the JinDaRon board's TV client (com.zvt.sdk.TvInterfaceClient) that
 * JinDaRon352Executor uses. Power off, restart, install and the timed boot/shutdown are recorded
 * in standin.DeviceLog; a screenshot is the board's to take, so screenShot gives none (null).
 */
public class TvInterfaceClient {
    private static final TvInterfaceClient INSTANCE = new TvInterfaceClient();

    public static TvInterfaceClient getInstance() {
        return INSTANCE;
    }

    public void poweroff() {
        DeviceLog.call("TvInterfaceClient", "poweroff");
    }

    public void restart() {
        DeviceLog.call("TvInterfaceClient", "restart");
    }

    public void installPackage(String path) {
        DeviceLog.call("TvInterfaceClient", "installPackage", path);
    }

    public Bitmap screenShot() {
        DeviceLog.call("TvInterfaceClient", "screenShot");
        return null;
    }

    public void setTimingBootTime(int time) {
        DeviceLog.call("TvInterfaceClient", "setTimingBootTime", time);
    }

    public void setTimingShutdownTime(int time) {
        DeviceLog.call("TvInterfaceClient", "setTimingShutdownTime", time);
    }
}
