/*
 * Carries the scheduled power-on time from a reply as a string, which is null until setOnTime
 * stores one.
 */
package com.mellania.opensdk.internal.command.timeronoff;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取定时开关的开机时间
 */
public class GetSwitchOnTime implements SDKParsable {
    private String onTime;

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }
}
