/*
 * Holds a screen id and a brightness value as ints. The constructor takes the id, and the
 * brightness is set through its setter.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class GetScreenBrightness implements SDKParsable {
    public void setBrightness(int value) {
        this.brightness = value;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    /**
     * Starts at 0 when the no-arg constructor is used.
     */
    private int id;

    /**
     * Starts at 0 until setBrightness is called.
     */
    private int brightness;

    public GetScreenBrightness() {

    }

    public GetScreenBrightness(int id) {
        this.id = id;
        this.brightness = brightness;
    }
}
