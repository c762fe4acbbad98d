/*
 * Holds one boolean on/off value, which can be given to the constructor or changed later through
 * setOnoff.
 */
package com.mellania.opensdk.internal.command.display;

import com.mellania.opensdk.model.SDKParsable;

public class GetHdmiOnoff implements SDKParsable {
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

    public GetHdmiOnoff(){

    }
    public GetHdmiOnoff(boolean onoff){
        this.onoff=onoff;
    }

}
