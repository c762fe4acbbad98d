/*
 * Defines a Binder callback that carries a package name, an integer return code and a message in a
 * single transaction with code 1. A receiver extends Stub, and Stub's onTransact reads the parcel
 * and calls onDeleteFinished. A sender passes a remote IBinder to asInterface and gets back a
 * Proxy, which writes the same three values in the same order. If the remote side does not handle
 * the transaction and a default implementation has been registered, Proxy hands the call to that
 * implementation instead.
 */
package android.app.zhyl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppDeleteObserver extends IInterface {
  void onDeleteFinished(String packageName, int returnCode, String message) throws RemoteException;
  
  public static abstract class Stub extends Binder implements IAppDeleteObserver {
    private static final String DESCRIPTOR = "android.app.zhyl.IAppDeleteObserver";
    
    static final int TRANSACTION_onDeleteFinished = 1;
    
    public Stub() {
      attachInterface(this, "android.app.zhyl.IAppDeleteObserver");
    }
    
    /**
     * Returns null for a null binder. If the binder lives in this process and already implements
     * the interface, it is returned as is, so calls skip parceling. Otherwise it is wrapped in a
     * Proxy.
     */
    public static IAppDeleteObserver asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface localInterface = binder.queryLocalInterface("android.app.zhyl.IAppDeleteObserver");
      if (localInterface != null && localInterface instanceof IAppDeleteObserver)
        return (IAppDeleteObserver)localInterface; 
      return new Proxy(binder);
    }
    
    /**
     * Only the first non-null implementation is kept. Later calls, or a null argument, return
     * false and leave the stored value unchanged.
     */
    public static boolean setDefaultImpl(IAppDeleteObserver impl) {
      if (Proxy.sDefaultImpl == null && impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      } 
      return false;
    }
    
    public static IAppDeleteObserver getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public String getTransactionName(int transactionCode) {
      return getDefaultTransactionName(transactionCode);
    }
    
    public static String getDefaultTransactionName(int transactionCode) {
      // Code 1 is the only known transaction, so any other code gives null.
      return (transactionCode != 1) ? null : "onDeleteFinished";
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
        // The interface-query code is answered right here with the descriptor. Every other unknown
        // code falls through to Binder's default handling.
        if (code != 1598968902)
          return super.onTransact(code, data, reply, flags);
        // INTERFACE_TRANSACTION: answer with the descriptor
        reply.writeString("android.app.zhyl.IAppDeleteObserver");
        return true;
      } 
      // A parcel whose interface token does not match the descriptor is rejected before any data
      // is read. The reads must follow the Proxy's write order: string, int, string.
      data.enforceInterface("android.app.zhyl.IAppDeleteObserver");
      onDeleteFinished(data.readString(), data.readInt(), data.readString());
      reply.writeNoException();
      return true;
    }
    
    /**
     * This is the client side of the interface, and mRemote is the far end of the binder. The
     * static sDefaultImpl is read and written only through Stub.getDefaultImpl and setDefaultImpl.
     */
    private static class Proxy implements IAppDeleteObserver {
      public static IAppDeleteObserver sDefaultImpl;
      
      private IBinder mRemote;
      
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "android.app.zhyl.IAppDeleteObserver";
      }
      
      public void onDeleteFinished(String packageName, int returnCode, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.app.zhyl.IAppDeleteObserver");
          data.writeString(packageName);
          data.writeInt(returnCode);
          data.writeString(message);
          // A false result from transact means the remote did not handle code 1. Only in that
          // case, and only with a default implementation set, is the call redirected locally.
          if (!this.mRemote.transact(1, data, reply, 0) && IAppDeleteObserver.Stub.getDefaultImpl() != null) {
            IAppDeleteObserver.Stub.getDefaultImpl().onDeleteFinished(packageName, returnCode, message);
            return;
          } 
          // This rethrows any exception the remote side wrote into reply. After a successful call,
          // Stub wrote writeNoException, so nothing is thrown.
          reply.readException();
          return;
        } finally {
          // Both parcels are recycled on every path, including the early return and a thrown
          // exception.
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
  
  /**
   * A placeholder implementation: asBinder returns null and the callback does nothing.
   */
  public static class Default implements IAppDeleteObserver {
    public IBinder asBinder() {
      return null;
    }
    
    public void onDeleteFinished(String packageName, int returnCode, String message) throws RemoteException {}
  }
}
