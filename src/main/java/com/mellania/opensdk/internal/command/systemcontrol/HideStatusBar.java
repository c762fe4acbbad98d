/*
 * A command object wrapping one private int hide, which is 0 by default; setHide and getHide store
 * and return it unchanged.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

public class HideStatusBar implements SDKParsable {
    private int hide;

    public HideStatusBar() {
    }
    ;

    public void setHide(int hide) {
        this.hide = hide;
    }

    public int getHide() {
        return this.hide;
    }
}
