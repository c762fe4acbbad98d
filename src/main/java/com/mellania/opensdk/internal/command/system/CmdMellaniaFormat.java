/*
 * A command object with one public int type, which is 0 unless set directly or through the
 * constructor.
 */
package com.mellania.opensdk.internal.command.system;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaFormat implements SDKParsable {
    public int type;

    public CmdMellaniaFormat() {
    }

    public CmdMellaniaFormat(int type) {
        this();
        this.type = type;
    }
}
