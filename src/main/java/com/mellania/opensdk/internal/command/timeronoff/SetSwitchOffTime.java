/*
 * Holds the scheduled power-off time to send as a long.
 */
package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * @description 设置定时开关机关机时间
 */
public class SetSwitchOffTime implements SDKParsable {
    private long offTime;

    /**
     * The no-arg form leaves offTime at 0 until setOffTime is called.
     */
    public SetSwitchOffTime() {
    }

    public SetSwitchOffTime(long offTime) {
        this.offTime = offTime;
    }

    public long getOffTime() {
        return offTime;
    }

    public void setOffTime(long offTime) {
        this.offTime = offTime;
    }
}
