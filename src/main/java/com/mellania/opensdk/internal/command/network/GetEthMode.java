/*
 * Holds an Ethernet mode string, null until setEthMode runs; no check limits which strings are
 * accepted.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class GetEthMode implements SDKParsable {
    private String mode;

    public void setEthMode(String mode) {
        this.mode = mode;
    }

    public String getEthMode() {
        return mode;
    }
}
