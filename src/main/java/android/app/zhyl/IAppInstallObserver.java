/*
 * Declares a one-method Binder callback that carries a package name, an integer return code and a
 * message under transaction code 1. A receiving object extends Stub, which checks the interface
 * token, reads a string, an int and a string, and calls onInstallFinished. A caller obtains a
 * Proxy through asInterface, which parcels the same values in the same order. When transact
 * reports the code as unhandled, Proxy falls back to an implementation stored once through
 * setDefaultImpl, if one exists.
 */
package android.app.zhyl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppInstallObserver extends IInterface {
  void onInstallFinished(String packageName, int returnCode, String message) throws RemoteException;
  
  public static abstract class Stub extends Binder implements IAppInstallObserver {
    private static final String DESCRIPTOR = "android.app.zhyl.IAppInstallObserver";
    
    static final int TRANSACTION_onInstallFinished = 1;
    
    public Stub() {
      attachInterface(this, "android.app.zhyl.IAppInstallObserver");
    }
    
    /**
     * A null binder gives null. A same-process binder that already implements the interface is
     * returned directly. Any other binder is wrapped in a new Proxy.
     */
    public static IAppInstallObserver asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface localInterface = binder.queryLocalInterface("android.app.zhyl.IAppInstallObserver");
      if (localInterface != null && localInterface instanceof IAppInstallObserver)
        return (IAppInstallObserver)localInterface; 
      return new Proxy(binder);
    }
    
    /**
     * This is write-once: it stores the first non-null implementation and returns true. Later
     * attempts return false.
     */
    public static boolean setDefaultImpl(IAppInstallObserver impl) {
      if (Proxy.sDefaultImpl == null && impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      } 
      return false;
    }
    
    public static IAppInstallObserver getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public String getTransactionName(int transactionCode) {
      return getDefaultTransactionName(transactionCode);
    }
    
    public static String getDefaultTransactionName(int transactionCode) {
      // Returns the name only for code 1 and null for any other code.
      return (transactionCode != 1) ? null : "onInstallFinished";
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
        // Codes that are neither 1 nor the interface query go to Binder's default handling, which
        // decides the result.
        if (code != 1598968902)
          return super.onTransact(code, data, reply, flags);
        // INTERFACE_TRANSACTION: answer with the descriptor
        reply.writeString("android.app.zhyl.IAppInstallObserver");
        return true;
      } 
      // The token check throws on a mismatched descriptor. Argument reads must stay in step with
      // Proxy's writes.
      data.enforceInterface("android.app.zhyl.IAppInstallObserver");
      onInstallFinished(data.readString(), data.readInt(), data.readString());
      reply.writeNoException();
      return true;
    }
    
    /**
     * Client-side wrapper around a remote binder. sDefaultImpl is shared through Stub's static
     * accessors.
     */
    private static class Proxy implements IAppInstallObserver {
      public static IAppInstallObserver sDefaultImpl;
      
      private IBinder mRemote;
      
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "android.app.zhyl.IAppInstallObserver";
      }
      
      public void onInstallFinished(String packageName, int returnCode, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.app.zhyl.IAppInstallObserver");
          data.writeString(packageName);
          data.writeInt(returnCode);
          data.writeString(message);
          // If the remote reports code 1 as unhandled and a default implementation is set, the
          // call goes to that implementation and the reply is not read.
          if (!this.mRemote.transact(1, data, reply, 0) && IAppInstallObserver.Stub.getDefaultImpl() != null) {
            IAppInstallObserver.Stub.getDefaultImpl().onInstallFinished(packageName, returnCode, message);
            return;
          } 
          // Rethrows an exception written into reply by the remote side, if there is one.
          reply.readException();
          return;
        } finally {
          // The finally block recycles both parcels whether the method returns early, returns
          // normally or throws.
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
  
  /**
   * Null-binder implementation whose callback does nothing.
   */
  public static class Default implements IAppInstallObserver {
    public IBinder asBinder() {
      return null;
    }
    
    public void onInstallFinished(String packageName, int returnCode, String message) throws RemoteException {}
  }
}
