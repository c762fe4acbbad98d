/*
 * Holds a mode string written by setEthMode and returned by getEthMode; it is null until set and
 * is not validated.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class SetEthMode implements SDKParsable {
    private String mode;

    public void setEthMode(String mode) {
        this.mode = mode;
    }

    public String getEthMode() {
        return mode;
    }
}
