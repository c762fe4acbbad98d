/*
 * Holds a static IP string, null until setEthStaticIp is called; the getter returns it without any
 * format check.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class GetEthStaticIpAddress implements SDKParsable {
    private String ip;

    public void setEthStaticIp(String ip) {
        this.ip = ip;
    }

    public String getEthStaticIp() {
        return ip;
    }
}
