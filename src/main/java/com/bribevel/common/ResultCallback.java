/*
 * Abstract receiver of a typed result through onMsg, which can also hold a linked service-side
 * ISdkApiCallback set through setParentCallback.
 */
package com.bribevel.common;

import com.bribevel.sdkapiservice.ISdkApiCallback;

public abstract class ResultCallback<T> {
    private ISdkApiCallback parentCallback = null;

    public void setParentCallback(ISdkApiCallback callback) {
        parentCallback = callback;
    }

    public ISdkApiCallback getParentCallback() {
        return parentCallback;
    }

    public abstract void onMsg(T res);
}
