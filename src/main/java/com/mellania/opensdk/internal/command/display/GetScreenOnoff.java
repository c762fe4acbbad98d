/*
 * Holds a screen id and an on/off flag. The constructor takes the id, and the flag is set through
 * setOnoff.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class GetScreenOnoff implements SDKParsable{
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

    /**
     * Starts false until setOnoff is called.
     */
    private boolean onoff;

    public GetScreenOnoff() {

    }

    public GetScreenOnoff(int id) {
        this.id = id;
        this.onoff = onoff;
    }
}
