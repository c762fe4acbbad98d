/*
 * A command object wrapping one private boolean onoff, which setPowerOnoff and getPowerOnoff write
 * and read; it is false unless a constructor or setter changes it.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class SetPowerShallowStandby implements SDKParsable {
    private boolean onoff;

    public SetPowerShallowStandby() {
    }

    /**
     * Assigns the flag directly without calling this(), which has the same effect since the no-arg
     * constructor is empty.
     */
    public SetPowerShallowStandby(boolean b) {
        onoff = b;
    }

    public void setPowerOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public boolean getPowerOnoff() {
        return this.onoff;
    }
}
