/*
 * A command object with one private boolean hide, which is false from the no-arg constructor and
 * takes the st argument otherwise.
 */
package com.mellania.opensdk.internal.command.system;

import com.mellania.opensdk.model.SDKParsable;

public class SystemHideStatusBar implements SDKParsable {
    private boolean hide;

    public SystemHideStatusBar() {
    }
    ;

    public SystemHideStatusBar(boolean st) {
        this();
        hide = st;
    }

}
