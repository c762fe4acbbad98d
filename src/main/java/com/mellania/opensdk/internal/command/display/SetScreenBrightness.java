package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

/**
 * Screen id and brightness to apply.
 */
public class SetScreenBrightness implements SDKParsable {
    private int id;
    private int brightness;

    /**
     * Argument order is screen id first, then brightness.
     */
    public SetScreenBrightness(int id, int brightness) {
        this.id = id;
        this.brightness = brightness;
    }
}
