/*
 * A command object holding one public String timezone, which stays null unless set directly or
 * given as the zone constructor argument.
 */
package com.mellania.opensdk.internal.command.system;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaSetSystemTimezome implements SDKParsable {
    public String timezone;

    public CmdMellaniaSetSystemTimezome() {
    }

    public CmdMellaniaSetSystemTimezome(String zone) {
        this();
        timezone = zone;
    }
}
