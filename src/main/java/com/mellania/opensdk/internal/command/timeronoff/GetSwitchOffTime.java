/*
 * Carries the scheduled power-off time from a reply as a string, which is null until setOffTime
 * stores one.
 */
package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取定时开关机关机时间
 */
public class GetSwitchOffTime implements SDKParsable {
    private String offTime;

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }
}
