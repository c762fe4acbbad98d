/*
 * Carries the scheduled power on/off switch from a response as an int, which setOnoff stores
 * without a check.
 */
package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取定时开关机开关
 */
public class GetTimeSwitchOnoff implements SDKParsable {
    /**
     * 定时开关机开关，0为关，1为开
     */
    private int onoff;

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public int getOnoff() {
        return onoff;
    }
}
