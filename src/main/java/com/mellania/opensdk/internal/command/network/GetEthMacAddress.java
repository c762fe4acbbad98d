/*
 * Holds a MAC address string, null until setEthMac is called; getEthMac returns the stored
 * reference.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class GetEthMacAddress implements SDKParsable {
    private String mac;

    public void setEthMac(String mac) {
        this.mac = mac;
    }

    public String getEthMac() {
        return mac;
    }
}
