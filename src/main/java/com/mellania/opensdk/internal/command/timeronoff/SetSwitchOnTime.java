/*
 * Holds the scheduled power-on time to send as a long.
 */
package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * @description 设置定时开关机开机时间
 */
public class SetSwitchOnTime implements SDKParsable {

    private long onTime;

    /**
     * The no-arg form leaves onTime at 0 until setOnTime is called.
     */
    public SetSwitchOnTime() {
    }

    public SetSwitchOnTime(long onTime) {
        this.onTime = onTime;
    }

    public long getOnTime() {
        return onTime;
    }

    public void setOnTime(long onTime) {
        this.onTime = onTime;
    }
}
