/*
 * A command object wrapping one private int type, which is reached only through setFormatType and
 * getFormatType and is 0 until set.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class SetFormat implements SDKParsable {
    private int type;

    public void setFormatType(int type) {
        this.type = type;
    }

    public int getFormatType() {
        return this.type;
    }
}
