/*
 * Holds a screen id and an LVDS mode as ints. The constructor sets only the id, and the mode is
 * supplied later through setLvdsMode.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class GetLvdsMode implements SDKParsable {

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

    public GetLvdsMode(){

    }
    /**
     * The mode stays 0 until setLvdsMode is called.
     */
    public GetLvdsMode(int id){
        this.id=id;
    }

}
