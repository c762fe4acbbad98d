/*
 * Holds an int enable value written by setEthEnable and read back by getEtnEnable; it is zero
 * until set.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class SetEthEnable implements SDKParsable {
    private int enable;

    public void setEthEnable(int enable) {
        this.enable = enable;
    }

    public int getEtnEnable() {
        return enable;
    }
}
