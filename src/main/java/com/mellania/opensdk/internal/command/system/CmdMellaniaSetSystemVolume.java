/*
 * A command object with one public int value, which is 0 by default and is copied from the percent
 * constructor argument with no range check.
 */
package com.mellania.opensdk.internal.command.system;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaSetSystemVolume implements SDKParsable {
    public int value;

    public CmdMellaniaSetSystemVolume() {
    }

    public CmdMellaniaSetSystemVolume(int percent) {
        this();
        value = percent;
    }
}
