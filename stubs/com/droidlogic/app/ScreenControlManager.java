package com.droidlogic.app;

import standin.DeviceLog;

/**
 * Stands in for the Amlogic screen capture client (com.droidlogic.app.ScreenControlManager) that
 * cn.fenvinor.toolkit.FenvinorTech uses on model "972S". The capture request is recorded in
 * standin.DeviceLog; nothing is captured, and the answer is -1 (not done).
 */
public class ScreenControlManager {
    private static final ScreenControlManager INSTANCE = new ScreenControlManager();

    public static ScreenControlManager getInstance() {
        return INSTANCE;
    }

    public int startScreenCap(int left, int top, int right, int bottom, int width, int height, int type, String path) {
        DeviceLog.call("ScreenControlManager", "startScreenCap", left, top, right, bottom, width, height, type, path);
        return -1;
    }
}
