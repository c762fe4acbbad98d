/*
 * A command object wrapping one private boolean onoff, which setPowerOnoff and getPowerOnoff write
 * and read despite their differing names.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class GetPowerShallowStandby implements SDKParsable {
    private boolean onoff;

    public GetPowerShallowStandby() {
    }

    /**
     * Unlike the other command classes here, it assigns the field without calling this(), which
     * has the same effect since the no-arg constructor is empty.
     */
    public GetPowerShallowStandby(boolean b) {
        onoff = b;
    }

    public void setPowerOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public boolean getPowerOnoff() {
        return this.onoff;
    }
}
