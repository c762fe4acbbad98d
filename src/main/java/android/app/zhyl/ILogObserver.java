/*
 * Binder glue for an observer interface. The Stub registers itself under its descriptor, so the
 * same process gets the object back directly. asInterface wraps any other binder in a Proxy, and
 * with no transaction codes defined the Proxy only hands its binder on.
 */
package android.app.zhyl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Observer that IZhylManager.sys_getProcessLogcat hands to the service. No callback of it is made
 * in the app, so it carries none.
 */
public interface ILogObserver extends IInterface {

  public static abstract class Stub extends Binder implements ILogObserver {
    private static final String DESCRIPTOR = "android.app.zhyl.ILogObserver";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static ILogObserver asInterface(IBinder binder) {
      if (binder == null)
        return null;
      // A binder from this process yields the Stub itself; one from another process yields null
      // here, so it is wrapped in a Proxy below.
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if (localInterface != null && localInterface instanceof ILogObserver)
        return (ILogObserver)localInterface;
      return new Proxy(binder);
    }

    public IBinder asBinder() {
      return this;
    }

    private static class Proxy implements ILogObserver {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }
    }
  }
}
