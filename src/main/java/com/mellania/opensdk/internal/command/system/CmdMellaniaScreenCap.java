/*
 * A command object holding one public String path, which stays null unless set directly or passed
 * to the one-argument constructor.
 */
package com.mellania.opensdk.internal.command.system;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaScreenCap implements SDKParsable {
    public String path;

    public CmdMellaniaScreenCap() {
    }

    public CmdMellaniaScreenCap(String picFile) {
        this();
        path = picFile;
    }
}
