/*
 * Holds a screen id and an LVDS mode as ints. Both are given to the constructor and can be
 * replaced later through the setters.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class SetLvdsMode implements SDKParsable {

    public void setLvdsMode(int mode){
        this.mode=mode;
    }
    public int getLvdsMode(){
        return mode;
    }

    /**
     * This setter and getScreenId both work on the id field.
     */
    public void setScreenId(int id){
        this.id=id;
    }
    public int getScreenId(){
        return id;
    }

    private int mode;
    private int id;

    public SetLvdsMode(){

    }
    /**
     * The argument order is id first, then mode. Both are ints, so passing them the wrong way
     * round compiles without complaint.
     */
    public SetLvdsMode(int id,int mode){
        this.id=id;
        this.mode=mode;
    }
}
