/*
 * Carries the automatic time-sync switch from a response as one int; the setter accepts any value,
 * not only the documented 0 and 1.
 */
package com.mellania.opensdk.internal.command.systemtime;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取自动对时开关命令的响应
 */
public class GetAutoTimeOnoff implements SDKParsable {
    /**
     * 自动对时开关，0为关，1为开
     */
    private int autoTimeOnoff;

    public int getAutoTimeOnoff() {
        return autoTimeOnoff;
    }

    public void setAutoTimeOnoff(int autoTimeOnoff) {
        this.autoTimeOnoff = autoTimeOnoff;
    }
}
