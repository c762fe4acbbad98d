/*
 * Holds the network automatic time-zone switch to send with a set command, filled in by the
 * constructor or the setter.
 */
package com.mellania.opensdk.internal.command.systemtime;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 设置自动时区开关的命令参数
 */
public class SetAutoTimeZoneOnoff implements SDKParsable {
    /**
     * 通过网络自动获取时区开关 0为关 1为开
     */
    private int autoZoneOnoff;

    /**
     * Without an argument the switch stays 0, which the field comment reads as off.
     */
    public SetAutoTimeZoneOnoff() {
    }

    public SetAutoTimeZoneOnoff(int autoZoneOnoff) {
        this.autoZoneOnoff = autoZoneOnoff;
    }

    public int getAutoZoneOnoff() {
        return autoZoneOnoff;
    }

    public void setAutoZoneOnoff(int autoZoneOnoff) {
        this.autoZoneOnoff = autoZoneOnoff;
    }
}
