/*
 * Holds the system time to send as a long, given at construction or through the setter; the no-arg
 * form leaves it 0.
 */
package com.mellania.opensdk.internal.command.systemtime;

import com.mellania.opensdk.model.SDKParsable;

public class SetSystemTime implements SDKParsable {
    private long sysTime;

    public SetSystemTime() {
    }

    public SetSystemTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public long getSysTime() {
        return sysTime;
    }
}
