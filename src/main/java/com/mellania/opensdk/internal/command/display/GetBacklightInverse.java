/*
 * Mutable holder of two ints, an inverse value and a screen number, each with its own getter and
 * setter. There is no explicit constructor, so both start at 0 until they are set.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class GetBacklightInverse implements SDKParsable {

    public void setBacklightInverse(int inverse){
        this.inverse=inverse;
    }
    public int getBacklightInverse(){
        return inverse;
    }

    public void setScreen(int screen){
        this.screen=screen;
    }
    public int getScreen(){
        return screen;
    }

    /**
     * Read and written through setBacklightInverse and getBacklightInverse.
     */
    private int inverse;
    private int screen;


}
