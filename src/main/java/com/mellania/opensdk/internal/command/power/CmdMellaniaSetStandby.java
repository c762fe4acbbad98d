/*
 * A command object holding one public long time, which the one-argument constructor fills from its
 * ms argument unchanged.
 */
package com.mellania.opensdk.internal.command.power;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaSetStandby implements SDKParsable {
    public long time;

    public CmdMellaniaSetStandby() {
    }

    public CmdMellaniaSetStandby(long ms) {
        this();
        time = ms;
    }
}
