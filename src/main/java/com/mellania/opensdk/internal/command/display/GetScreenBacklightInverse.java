/*
 * Holds a screen number and a backlight inverse value as ints. The constructor takes the screen,
 * and the inverse value is set afterwards. Unlike SetScreenBacklightInverse, where inverse is a
 * boolean, inverse here is an int.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class GetScreenBacklightInverse implements SDKParsable {
    public int getInverse() {
        return inverse;
    }

    public void setInverse(int value) {
        this.inverse = value;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int value) {
        this.screen = value;
    }

    /**
     * Starts at 0 and is only changed by setInverse.
     */
    private int inverse;

    private int screen;

    public GetScreenBacklightInverse() {

    }

    /**
     * The id parameter is stored in the screen field.
     */
    public GetScreenBacklightInverse(int id) {
        this.screen = id;
    }
}
