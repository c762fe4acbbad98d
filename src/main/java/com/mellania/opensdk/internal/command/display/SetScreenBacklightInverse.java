/*
 * Holds a screen number and a boolean backlight inverse flag. Both are given to the constructor
 * and can be changed later through the setters. Inverse is a boolean here, while
 * GetScreenBacklightInverse holds it as an int.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class SetScreenBacklightInverse implements SDKParsable {
    public boolean getInverse() {
        return inverse;
    }

    public void setInverse(boolean value) {
        this.inverse = value;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int value) {
        this.screen = value;
    }

    /**
     * Starts false when the no-arg constructor is used.
     */
    private boolean inverse;

    private int screen;

    public SetScreenBacklightInverse() {

    }

    /**
     * The parameter order is id, then inverse, and id is stored in the screen field.
     */
    public SetScreenBacklightInverse(int id, boolean inverse) {
        this.inverse = inverse;
        this.screen = id;
    }
}
