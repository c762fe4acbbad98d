/*
 * Carries the Ethernet static IP settings as five strings, each filled by its own setter; Gson
 * writes them under their field names and, by its default, leaves out any field still null.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 以太网静态IP参数，各字段原样保存，不做检查
 */
public class SetEthStaticIP implements SDKParsable {
    private String ip;
    private String gateway;
    private String mask;
    private String dns1;
    private String dns2;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }
}
