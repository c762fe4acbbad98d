/*
 * Binder interface through which the app reaches the board's SDK service: a token from getToken
 * goes along with each command Bundle after it. Stub.asInterface turns the service's IBinder into
 * an ISDKService, giving back the local object within one process and a Proxy otherwise. The Proxy
 * writes each call into a Parcel in a fixed order (interface descriptor, a string, a flagged
 * Bundle and, for the three callback calls, a binder). It then transacts the Parcel under the
 * method's numbered code and rethrows any exception the service reported before reading the
 * result.
 */
package com.mellania.opensdk.model;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 板卡系统服务"opensdk"的接口（AIDL），服务本身只在板卡上
 * 命令与应答均以Bundle传递，见SDKConnector
 */
public interface ISDKService extends IInterface {
    /**
     * 向服务注册应用，返回以后每次调用所带的token
     */
    String getToken(String packageName, Bundle extra) throws RemoteException;

    /**
     * 同步命令，返回应答Bundle
     */
    Bundle sendMessage(String token, Bundle bundle) throws RemoteException;

    /**
     * 异步命令，应答经callback返回
     */
    void postMessage(String token, Bundle bundle, LibMcuCallback callback) throws RemoteException;

    void registerCallback(String token, Bundle bundle, LibMcuCallback callback) throws RemoteException;

    void unregisterCallback(String token, Bundle bundle, LibMcuCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements ISDKService {
        /**
         * Also the key under which attachInterface registers the local object, so the
         * queryLocalInterface lookup in asInterface must use this same string.
         */
        private static final String DESCRIPTOR = "com.mellania.opensdk.model.ISDKService";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in method order and both ends must agree on
         * them; reordering or inserting a method changes which call the service runs for a given
         * code.
         */
        static final int TRANSACTION_getToken = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_postMessage = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it for
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * 同进程的binder直接返回本地对象，否则包成Proxy经transact调用
         */
        public static ISDKService asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISDKService) {
                return (ISDKService) iin;
            }
            // The binder lives in another process, so every call goes through Proxy and transact
            // and can throw RemoteException.
            return new Proxy(binder);
        }

        private static class Proxy implements ISDKService {
            /**
             * The service's binder, which every transact goes to and which asBinder returns.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getToken(String packageName, Bundle extra) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, reply first, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    writeBundle(data, extra);
                    // Flags 0 make this a two-way call, so transact blocks until the service has
                    // written the reply.
                    mRemote.transact(TRANSACTION_getToken, data, reply, 0);
                    // Rethrows on this side any exception the service wrote into the reply; it has
                    // to come before the result is read, because the result follows it in the
                    // reply.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle sendMessage(String token, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    writeBundle(data, bundle);
                    mRemote.transact(TRANSACTION_sendMessage, data, reply, 0);
                    reply.readException();
                    // The reply uses the same null flag as writeBundle: an int 0 means the service
                    // returned no Bundle, and any other value means a Bundle follows.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void postMessage(String token, Bundle bundle, LibMcuCallback callback) throws RemoteException {
                call(TRANSACTION_postMessage, token, bundle, callback);
            }

            @Override
            public void registerCallback(String token, Bundle bundle, LibMcuCallback callback) throws RemoteException {
                call(TRANSACTION_registerCallback, token, bundle, callback);
            }

            @Override
            public void unregisterCallback(String token, Bundle bundle, LibMcuCallback callback) throws RemoteException {
                call(TRANSACTION_unregisterCallback, token, bundle, callback);
            }

            /**
             * Shared writer for postMessage, registerCallback and unregisterCallback, which differ
             * only in code: it writes the token, a flagged Bundle and then the callback's binder
             * or null, and has nothing to return beyond a possible exception.
             */
            private void call(int code, String token, Bundle bundle, LibMcuCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    writeBundle(data, bundle);
                    // The binder is written rather than the object, so the service calls back into
                    // this process through the onTransact of LibMcuCallback.Stub.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // This is still a blocking two-way transact with flags 0, so postMessage waits
                    // for the service to take the call even though the answer comes later through
                    // the callback.
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes an int 1 followed by the Bundle, or a lone 0 for null, so the reader can tell
             * a missing Bundle from an empty one; LibMcuCallback.Stub reads the same flag.
             */
            private static void writeBundle(Parcel data, Bundle bundle) {
                if (bundle != null) {
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
        }
    }
}
