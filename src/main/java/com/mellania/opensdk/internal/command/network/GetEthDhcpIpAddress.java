/*
 * Holds one IP address string, null until setEthDhcpIp stores a value; the getter returns that
 * reference.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class GetEthDhcpIpAddress implements SDKParsable {
    private String ip;

    public void setEthDhcpIp(String ip) {
        this.ip = ip;
    }

    public String getEthDhcpIp() {
        return ip;
    }
}
