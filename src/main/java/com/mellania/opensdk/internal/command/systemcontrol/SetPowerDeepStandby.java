/*
 * A command object wrapping one private int nextTime, which is 0 by default and is filled by the
 * constructor or setNextTime.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class SetPowerDeepStandby implements SDKParsable {
    private int nextTime;

    public SetPowerDeepStandby() {
    }

    /**
     * Stores the minute argument in nextTime as is, with no unit conversion or range check.
     */
    public SetPowerDeepStandby(int minute) {
        nextTime = minute;
    }

    public int getNextTime() {
        return this.nextTime;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }
}
