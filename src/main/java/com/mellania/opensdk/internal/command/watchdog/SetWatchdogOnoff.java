/*
 * Holds the watchdog switch int to send with a set command, given at construction or through
 * setOnoff; the no-arg form leaves it 0.
 */
package com.mellania.opensdk.internal.command.watchdog;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 设置看门狗开关的命令参数
 */
public class SetWatchdogOnoff implements SDKParsable {
    private int onoff;

    public SetWatchdogOnoff() {
    }

    public SetWatchdogOnoff(int onoff) {
        this.onoff = onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public int getOnoff() {
        return onoff;
    }
}
