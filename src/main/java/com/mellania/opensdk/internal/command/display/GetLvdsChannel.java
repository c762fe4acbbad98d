/*
 * Holds a screen id and an LVDS channel as ints. The constructor takes only the id, and the
 * channel is filled in afterwards through the setter.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class GetLvdsChannel implements SDKParsable {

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

    public GetLvdsChannel(){

    }
    /**
     * The channel stays 0 here until setLvdsChannel is called.
     */
    public GetLvdsChannel(int id){
        this.id=id;
    }
}
