/*
 * Carries the RTC time from a reply as an unparsed string, which stays null until setRtcTime is
 * called.
 */
package com.mellania.opensdk.internal.command.systemtime;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取RTC时间的应答
 */
public class GetRtcTime implements SDKParsable {
    private String rtcTime;

    public String getRtcTime() {
        return rtcTime;
    }

    public void setRtcTime(String rtcTime) {
        this.rtcTime = rtcTime;
    }
}
