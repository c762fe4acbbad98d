/*
 * Callback that receives three typed values at once through onMsg.
 */
package com.mellania.opensdk.interfaces.base;

public abstract class Callback3<X,Y,Z> extends BaseCallback {
    public abstract void onMsg(X m1,Y m2,Z m3);
}
