/*
 * Watchdog command holding one timeout int, set in the constructor and written by Gson as timeout.
 */
package com.mellania.opensdk.internal.command.watchdog;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 设置看门狗超时时间的命令参数
 */
public class SetWatchdogTimeout implements SDKParsable {
    private int timeout;

    public SetWatchdogTimeout(int timeout) {
        this.timeout = timeout;
    }
}
