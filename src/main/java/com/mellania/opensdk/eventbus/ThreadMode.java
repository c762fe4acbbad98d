/*
 * The two thread modes that an OnSDKEvent method can request.
 */
package com.mellania.opensdk.eventbus;

public enum ThreadMode {

    MAIN,
    /**
     * This is the default value used by OnSDKEvent.threadMode.
     */
    BACKGROUND;
}
