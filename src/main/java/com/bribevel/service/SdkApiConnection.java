package com.bribevel.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the sdkapiservice. Once connected, SdkApiInterface.getInstance() hands out the
 * service's interface.
 */
public class SdkApiConnection implements ServiceConnection {
    private static SdkApiInterface mService = null;
    private boolean mConnected = false;

    static SdkApiInterface getService() {
        return mService;
    }

    /**
     * The service is reached through its interface in this process (queryLocalInterface); a binder
     * of another process gives no interface here, and the connection then counts as not made.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mService = service == null ? null : (SdkApiInterface) service.queryLocalInterface(SdkApiInterface.DESCRIPTOR);
        mConnected = mService != null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
        mConnected = false;
    }

    public boolean getServiceConnectionStatus() {
        return mConnected;
    }
}
