/*
 * Callback that receives two typed values at once through onMsg.
 */
package com.mellania.opensdk.interfaces.base;

public abstract class Callback2<X,Y> extends BaseCallback {
    public abstract void onMsg(X m1,Y m2);
}
