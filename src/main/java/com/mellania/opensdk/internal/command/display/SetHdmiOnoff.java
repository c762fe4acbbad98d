/*
 * Holds one boolean on/off value, given to the constructor or changed through setOnoff.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class SetHdmiOnoff implements SDKParsable {
    public void setOnoff(boolean onoff){
        this.onoff =onoff;
    }
    public boolean getOnoff(){
        return onoff;
    }

    /**
     * The no-arg constructor leaves this false.
     */
    private boolean onoff;

    public SetHdmiOnoff(){

    }
    public SetHdmiOnoff(boolean onoff){
        this.onoff=onoff;
    }

}
