/*
 * Holds a screen id and a rotation value as ints. Both are given to the constructor and can be
 * changed later through setId and setScreenRotation.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class SetScreenRotation implements SDKParsable {

    public void setScreenRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getScreenRotation() {
        return rotation;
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
     * Stored exactly as passed in, with no range check on the value.
     */
    private int rotation;

    public SetScreenRotation() {

    }

    /**
     * The argument order is id first, then rotation. Both are ints, so passing them the wrong way
     * round still compiles.
     */
    public SetScreenRotation(int id, int rotation) {
        this.id = id;
        this.rotation = rotation;
    }
}
