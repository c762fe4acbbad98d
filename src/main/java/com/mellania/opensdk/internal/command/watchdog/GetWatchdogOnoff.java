/*
 * Carries the watchdog switch from a response as an int, which setOnoff stores without a check.
 */
package com.mellania.opensdk.internal.command.watchdog;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取看门狗开关命令的响应
 */
public class GetWatchdogOnoff implements SDKParsable {
    private int onoff;

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public int getOnoff() {
        return onoff;
    }
}
