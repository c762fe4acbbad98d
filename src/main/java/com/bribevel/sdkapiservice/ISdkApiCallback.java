package com.bribevel.sdkapiservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Answer of the sdkapiservice to one request (AIDL callback): status code, boolean, int and text
 * result, and the bytes of a read.
 */
public interface ISdkApiCallback extends IInterface {
    String DESCRIPTOR = "com.bribevel.sdkapiservice.ISdkApiCallback";

    void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ISdkApiCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
