/*
 * Holds a net mask string set through setEthNetMask and returned as is; it is null until that
 * setter runs.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class GetEthNetMask implements SDKParsable {
    private String mask;

    public void setEthNetMask(String mask) {
        this.mask = mask;
    }

    public String getEthNetMask() {
        return mask;
    }
}
