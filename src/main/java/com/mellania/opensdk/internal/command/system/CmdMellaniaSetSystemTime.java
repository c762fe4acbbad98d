/*
 * A command object with one public long time, which is 0 by default and is filled from the millis
 * constructor argument without conversion.
 */
package com.mellania.opensdk.internal.command.system;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaSetSystemTime implements SDKParsable {
    public long time;

    public CmdMellaniaSetSystemTime() {
    }

    public CmdMellaniaSetSystemTime(long millis) {
        this();
        time = millis;
    }
}
