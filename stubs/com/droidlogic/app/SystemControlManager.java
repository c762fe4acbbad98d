package com.droidlogic.app;

import standin.DeviceLog;

/**
 * Stands in for the Amlogic system control client (com.droidlogic.app.SystemControlManager) that
 * cn.fenvinor.toolkit.FenvinorTech uses for the backlight of model "972S": the backlight set is
 * kept and read back.
 */
public class SystemControlManager {
    private static final SystemControlManager INSTANCE = new SystemControlManager();
    private int backlight;

    public static SystemControlManager getInstance() {
        return INSTANCE;
    }

    public void SetBacklight(int value, int save) {
        DeviceLog.call("SystemControlManager", "SetBacklight", value, save);
        backlight = value;
    }

    public int GetBacklight() {
        return backlight;
    }
}
