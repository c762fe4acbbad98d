package teaonly.rk.droidipcam;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the AIDL interface of the board's HDMI-in service (com.selnelor.tvui
 * .service.HdmiService) that Hdmi352ComponentView binds: show or close the HDMI-in window.
 * Stub.asInterface reaches a service of this process only.
 */
public interface HdmiInterface extends IInterface {
    String DESCRIPTOR = "teaonly.rk.droidipcam.HdmiInterface";

    void showSuspensionwindow(int left, int top, int width, int height) throws RemoteException;

    void dissSuspensionwindow() throws RemoteException;

    abstract class Stub extends Binder implements HdmiInterface {
        public static HdmiInterface asInterface(IBinder binder) {
            return binder == null ? null : (HdmiInterface) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
