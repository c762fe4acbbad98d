package cn.fenvinor.toolbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the AIDL interface of the board's toolbox app (cn.fenvinor.toolbox, its
 * service.ReceiverService) that cn.fenvinor.toolkit.FenvinorTech binds: a config value is set or
 * read by its label. Stub.asInterface reaches a service of this process only.
 */
public interface IToolBoxService extends IInterface {
    String DESCRIPTOR = "cn.fenvinor.toolbox.IToolBoxService";

    int setConfig(String label, String config) throws RemoteException;

    String getConfig(String label) throws RemoteException;

    abstract class Stub extends Binder implements IToolBoxService {
        public static IToolBoxService asInterface(IBinder binder) {
            return binder == null ? null : (IToolBoxService) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
