/*
 * A command object wrapping one private int enable, which is 0 until setEnable stores a value and
 * getEnable returns it unchanged.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class GetFanEnable implements SDKParsable {
    private int enable;

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getEnable() {
        return this.enable;
    }
}
