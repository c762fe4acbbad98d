package xbh.platform.aidl.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the XBH platform service's AIDL listener that it tells of a changed config value
 * (com.talrarex.sdk4.database.DatabaseHelper implements its Stub).
 */
public interface IConfigListener extends IInterface {
    void onBooleanChange(String provider, boolean value) throws RemoteException;

    void onFloatChange(String provider, float value) throws RemoteException;

    void onIntChange(String provider, int value) throws RemoteException;

    void onStringChange(String provider, String value) throws RemoteException;

    abstract class Stub extends Binder implements IConfigListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
