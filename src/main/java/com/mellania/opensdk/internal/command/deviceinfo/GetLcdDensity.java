/*
 * Holds one int LCD density value, which can only be set through the constructor.
 */
package com.mellania.opensdk.internal.command.deviceinfo;

import com.mellania.opensdk.model.SDKParsable;

public class GetLcdDensity implements SDKParsable {
    public int getLcdDensity() {
        return lcdDensity;
    }

    /**
     * There is no setter. The no-arg constructor leaves this at 0.
     */
    private int lcdDensity;

    public GetLcdDensity() {

    }

    public  GetLcdDensity(int lcdDensity){
        this.lcdDensity=lcdDensity;
    }
}
