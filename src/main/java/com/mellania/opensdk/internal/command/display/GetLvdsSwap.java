/*
 * Holds a screen id and an LVDS swap value as ints. The constructor sets only the id, and the swap
 * value comes later through setLvdsSwap.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class GetLvdsSwap implements  SDKParsable{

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

    public GetLvdsSwap(){

    }

    /**
     * The swap value stays 0 until setLvdsSwap is called.
     */
    public GetLvdsSwap(int id){
        this.id=id;
    }

}
