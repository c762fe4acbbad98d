/*
 * A command object wrapping one private int nextTime, with the same shape as the deep standby
 * command: a default of 0, a minute constructor and plain accessors.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class SetPowerDeepStandbyTime implements SDKParsable {
    private int nextTime;

    public SetPowerDeepStandbyTime() {
    }

    /**
     * Copies minute into nextTime as is, so a negative or zero value passes through untouched.
     */
    public SetPowerDeepStandbyTime(int minute) {
        nextTime = minute;
    }

    public int getNextTime() {
        return this.nextTime;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }
}
