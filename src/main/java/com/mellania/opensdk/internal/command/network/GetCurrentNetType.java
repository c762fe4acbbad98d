/*
 * Holds one int network type that is zero until setCurrentNetType is called; the getter returns it
 * unchanged.
 */
package com.mellania.opensdk.internal.command.network;

import com.mellania.opensdk.model.SDKParsable;

public class GetCurrentNetType implements SDKParsable {
    private int type;

    public int getCurrentNetType() {
        return type;
    }

    public void setCurrentNetType(int type) {
        this.type = type;
    }
}
