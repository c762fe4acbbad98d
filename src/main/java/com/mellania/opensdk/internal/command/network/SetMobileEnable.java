/*
 * Holds an int enable value through setMobileEnable and getMobileEnable; it defaults to zero, and
 * any int is accepted.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class SetMobileEnable implements SDKParsable {
    private int enable;

    public void setMobileEnable(int enable) {
        this.enable = enable;
    }

    public int getMobileEnable() {
        return enable;
    }
}
