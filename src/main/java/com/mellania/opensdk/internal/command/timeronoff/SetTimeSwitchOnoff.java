/*
 * Holds the scheduled power on/off switch to send with a set command.
 */
package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 设置定时开关机开关
 */
public class SetTimeSwitchOnoff implements SDKParsable {
    /**
     * 定时开关机开关，0为关，1为开
     */
    private int onoff;

    /**
     * Without an argument onoff stays 0, which the field comment reads as off.
     */
    public SetTimeSwitchOnoff() {
    }

    public SetTimeSwitchOnoff(int onoff) {
        this.onoff = onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public int getOnoff() {
        return onoff;
    }


}
