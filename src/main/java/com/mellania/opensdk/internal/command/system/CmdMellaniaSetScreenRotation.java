/*
 * A command object with one public int value, which is 0 by default and is filled unchanged by the
 * one-argument constructor.
 */
package com.mellania.opensdk.internal.command.system;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaSetScreenRotation implements SDKParsable {
    public int value;

    public CmdMellaniaSetScreenRotation() {
    }

    public CmdMellaniaSetScreenRotation(int val) {
        this();
        value = val;
    }
}
