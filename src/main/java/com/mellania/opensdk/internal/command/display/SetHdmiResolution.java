package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

/**
 * HDMI resolution code to apply (see ApiConst.Resolution).
 */
public class SetHdmiResolution implements SDKParsable {
    private int resolution;

    public SetHdmiResolution(int resolution) {
        this.resolution = resolution;
    }
}
