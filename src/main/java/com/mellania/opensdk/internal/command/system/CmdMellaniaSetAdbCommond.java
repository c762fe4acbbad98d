/*
 * A command object holding one public String commond, which stays null unless set directly or
 * given as the adbCommond constructor argument.
 */
package com.mellania.opensdk.internal.command.system;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaSetAdbCommond implements SDKParsable {
    public String commond;

    public CmdMellaniaSetAdbCommond() {
    }

    public CmdMellaniaSetAdbCommond(String adbCommond) {
        this();
        commond = adbCommond;
    }
}
