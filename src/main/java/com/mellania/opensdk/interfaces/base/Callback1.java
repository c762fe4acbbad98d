/*
 * Callback that receives one value of type X through onMsg.
 */
package com.mellania.opensdk.interfaces.base;

public abstract class Callback1<X> extends BaseCallback {
    public abstract void onMsg(X m);
}
