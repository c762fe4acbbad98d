/*
 * Holds a screen id and an LVDS channel as ints. Both are given to the constructor and can be
 * changed later through the setters.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class SetLvdsChannel implements SDKParsable {

    public void setLvdsChannel(int channel){
        this.channel=channel;
    }
    public int getLvdsChannel(){
        return channel;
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

    private int channel;
    private int id;

    public SetLvdsChannel(){

    }
    /**
     * The arguments come in the order screen id, then channel. Swapping them would store each
     * value in the wrong field without any error.
     */
    public SetLvdsChannel(int id,int channel){
        this.id=id;
        this.channel=channel;
    }
}
