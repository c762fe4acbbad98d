/*
 * Carries the network automatic time-zone switch from a response as one int, which the setter
 * writes without any range check.
 */
package com.mellania.opensdk.internal.command.systemtime;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取自动时区开关的命令响应
 */
public class GetAutoTimeZoneOnoff implements SDKParsable {
    /**
     * 通过网络自动获取时区开关 0为关 1为开
     */
    private int autoZoneOnoff;

    public int getAutoZoneOnoff() {
        return autoZoneOnoff;
    }

    public void setAutoZoneOnoff(int autoZoneOnoff) {
        this.autoZoneOnoff = autoZoneOnoff;
    }
}
