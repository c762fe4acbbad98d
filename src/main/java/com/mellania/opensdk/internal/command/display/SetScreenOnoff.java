/*
 * Holds a screen id and an on/off flag. Both are given to the constructor and can be changed later
 * through the setters.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class SetScreenOnoff implements SDKParsable {
    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public boolean getOnoff() {
        return onoff;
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

    private boolean onoff;

    public SetScreenOnoff() {

    }

    /**
     * The screen id comes first and the flag second.
     */
    public SetScreenOnoff(int id, boolean onoff) {
        this.id = id;
        this.onoff = onoff;
    }
}
