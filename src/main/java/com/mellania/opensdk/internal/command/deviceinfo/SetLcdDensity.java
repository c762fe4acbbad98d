/*
 * Holds one int LCD density value, set once in the constructor and read through the getter.
 */
package com.mellania.opensdk.internal.command.deviceinfo;

import com.mellania.opensdk.model.SDKParsable;

public class SetLcdDensity implements SDKParsable {

    /**
     * This value is read-only after construction, and it stays at 0 when the no-arg constructor is
     * used.
     */
    private int lcdDensity;

    public SetLcdDensity() {

    }

    public SetLcdDensity(int lcdDensity) {
        this.lcdDensity = lcdDensity;
    }

    public int getLcdDensity() {
        return lcdDensity;
    }
}
