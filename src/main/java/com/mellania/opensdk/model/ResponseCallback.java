/*
 * Local listener for a reply Bundle; unlike LibMcuCallback it is not a binder and throws no
 * RemoteException.
 */
package com.mellania.opensdk.model;

import android.os.Bundle;

/**
 * 异步命令的应答回调，收到SDK服务返回的Bundle
 */
public interface ResponseCallback {
    void onCall(Bundle bundle);
}
