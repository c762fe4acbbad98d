/*
 * Holds the scheduled power on/off mode as an int.
 */
package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

public class GetTimeSwitchMode implements SDKParsable {
    /**
     * 定时开关机模式
     */
    private int mode;

    public GetTimeSwitchMode() {
    }

    public GetTimeSwitchMode(int mode) {
        this.mode = mode;
    }

    /**
     * Widens the stored int to long on return, and the value itself is unchanged.
     */
    public long getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
