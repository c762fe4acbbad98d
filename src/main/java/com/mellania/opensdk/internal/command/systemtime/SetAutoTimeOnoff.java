/*
 * Holds the automatic time-sync switch to send with a set command, given at construction or
 * through the setter.
 */
package com.mellania.opensdk.internal.command.systemtime;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 设置自动对时开关命令
 */
public class SetAutoTimeOnoff implements SDKParsable {
    /**
     * 自动对时开关，0为关，1为开
     */
    private int autoTimeOnoff;

    /**
     * Leaves the switch at the int default 0, which the field comment reads as off.
     */
    public SetAutoTimeOnoff() {
    }

    public SetAutoTimeOnoff(int autoTimeOnoff) {
        this.autoTimeOnoff = autoTimeOnoff;
    }

    public int getAutoOnoff() {
        return autoTimeOnoff;
    }

    public void setAutoOnoff(int autoTimeOnoff) {
        this.autoTimeOnoff = autoTimeOnoff;
    }
}
