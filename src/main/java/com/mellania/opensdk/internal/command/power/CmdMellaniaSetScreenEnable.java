/*
 * A command object with one public boolean value, which is false unless set directly or passed to
 * the one-argument constructor.
 */
package com.mellania.opensdk.internal.command.power;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaSetScreenEnable implements SDKParsable {
    public boolean value;

    public CmdMellaniaSetScreenEnable() {
    }

    /**
     * Runs the empty no-arg constructor first, then stores the flag.
     */
    public CmdMellaniaSetScreenEnable(boolean screenOnOff) {
        this();
        value = screenOnOff;
    }
}
