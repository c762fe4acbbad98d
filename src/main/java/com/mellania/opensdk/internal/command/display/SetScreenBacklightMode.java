package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

/**
 * Screen id and backlight mode to apply.
 */
public class SetScreenBacklightMode implements SDKParsable {
    private int id;
    private int mode;

    /**
     * Argument order is screen id first, then mode.
     */
    public SetScreenBacklightMode(int id, int mode) {
        this.id = id;
        this.mode = mode;
    }
}
