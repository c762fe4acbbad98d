/*
 * Holds an int enable value for WiFi; it is zero until setWifiEnable runs, and any int is
 * accepted.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class GetWiFiEnable implements SDKParsable {
    private int enable;

    public void setWifiEnable(int enable) {
        this.enable = enable;
    }

    public int getWifiEnable() {
        return enable;
    }
}
