/*
 * Callback binder that the app hands to the SDK service. Its Stub checks each incoming
 * transaction, unpacks the flagged Bundle and passes it to onCall, which the app's subclass
 * implements and which runs on the binder thread that received the call.
 */
package com.mellania.opensdk.model;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * SDK服务回调给应用的接口（AIDL），应答与事件都以Bundle传回
 */
public interface LibMcuCallback extends IInterface {
    void onCall(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements LibMcuCallback {
        private static final String DESCRIPTOR = "com.mellania.opensdk.model.LibMcuCallback";
        static final int TRANSACTION_onCall = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the descriptor query, and answering it with DESCRIPTOR lets
            // the remote side confirm which interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes other than onCall go to the default Binder handling, which returns false for
            // codes it does not know.
            if (code != TRANSACTION_onCall) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the parcel was not written under this DESCRIPTOR, before
            // any field is read.
            data.enforceInterface(DESCRIPTOR);
            // A flag of 0 gives a null bundle, so onCall can receive null.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onCall(bundle);
            reply.writeNoException();
            return true;
        }
    }
}
