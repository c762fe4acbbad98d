/*
 * Holds a screen id and an LVDS swap value as ints. Both are given to the constructor and can be
 * changed later through the setters.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class SetLvdsSwap implements SDKParsable {

    public void setLvdsSwap(int swap){
        this.swap=swap;
    }
    public int getLvdsSwap(){
        return swap;
    }

    /**
     * Despite the name, this writes the id field.
     */
    public void setScreen(int id){
        this.id=id;
    }
    public int getScreen(){
        return id;
    }

    private int swap;
    private int id;

    public SetLvdsSwap(){

    }
    /**
     * The argument order is id first, then swap. Both are ints, so passing them swapped is not
     * caught by the compiler.
     */
    public SetLvdsSwap(int id,int swap){
        this.id=id;
        this.swap=swap;
    }
}
