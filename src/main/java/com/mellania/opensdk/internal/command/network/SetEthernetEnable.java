/*
 * Holds an int enable value through setEthernetEnable and getEthernetEnable; it defaults to zero,
 * and any int is accepted.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class SetEthernetEnable implements SDKParsable {
    private int enable;

    public void setEthernetEnable(int enable) {
        this.enable = enable;
    }

    public int getEthernetEnable() {
        return enable;
    }
}
