/*
 * Timed power on/off command carrying one mode code, set in the constructor and written by Gson as
 * mode.
 */
package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * @description 设置定时开关机模式
 */
public class SetTimeSwitchMode implements SDKParsable {
    /**
     * 定时开关机模式
     */
    private int mode;

    public SetTimeSwitchMode(int mode) {
        this.mode = mode;
    }
}
