package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

/**
 * Screen id and resolution code to apply (see ApiConst.Resolution).
 */
public class SetScreenResolution implements SDKParsable {
    private int id;
    private int resolution;

    /**
     * Argument order is screen id first, then resolution.
     */
    public SetScreenResolution(int id, int resolution) {
        this.id = id;
        this.resolution = resolution;
    }
}
