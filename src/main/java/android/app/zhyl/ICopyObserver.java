/*
 * Defines a two-method Binder callback: onCopyProgress sends one int under transaction code 1, and
 * onCopyFinished sends an int result code and a message under code 2. Note that the codes do not
 * follow the order of declaration. Stub dispatches incoming parcels by code to those methods.
 * Proxy, obtained through asInterface, parcels the arguments and sends the matching code. When the
 * remote leaves a code unhandled, each Proxy method falls back to a default implementation that
 * can be registered once.
 */
package android.app.zhyl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICopyObserver extends IInterface {
  void onCopyFinished(int resultCode, String message) throws RemoteException;
  
  void onCopyProgress(int progress) throws RemoteException;
  
  public static abstract class Stub extends Binder implements ICopyObserver {
    private static final String DESCRIPTOR = "android.app.zhyl.ICopyObserver";
    
    /**
     * Must match the code used in Proxy.onCopyFinished. Swapping 1 and 2 on one side only would
     * send progress values into the finish handler and the reverse.
     */
    static final int TRANSACTION_onCopyFinished = 2;
    
    static final int TRANSACTION_onCopyProgress = 1;
    
    public Stub() {
      attachInterface(this, "android.app.zhyl.ICopyObserver");
    }
    
    /**
     * Returns null for a null binder, the local object itself when it is in this process and
     * implements the interface, and otherwise a Proxy.
     */
    public static ICopyObserver asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface localInterface = binder.queryLocalInterface("android.app.zhyl.ICopyObserver");
      if (localInterface != null && localInterface instanceof ICopyObserver)
        return (ICopyObserver)localInterface; 
      return new Proxy(binder);
    }
    
    /**
     * Keeps only the first non-null implementation and returns false for any later or null
     * argument.
     */
    public static boolean setDefaultImpl(ICopyObserver impl) {
      if (Proxy.sDefaultImpl == null && impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      } 
      return false;
    }
    
    public static ICopyObserver getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public String getTransactionName(int transactionCode) {
      return getDefaultTransactionName(transactionCode);
    }
    
    public static String getDefaultTransactionName(int transactionCode) {
      // 1 maps to onCopyProgress and 2 to onCopyFinished. Any other code gives null.
      return (transactionCode != 1) ? ((transactionCode != 2) ? null : "onCopyFinished") : "onCopyProgress";
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Dispatch by code: 1 is progress, 2 is finished, and the interface-query code returns the
      // descriptor. Any other code goes to Binder's default onTransact.
      if (code != 1) {
        if (code != 2) {
          if (code != 1598968902)
            return super.onTransact(code, data, reply, flags);
          // INTERFACE_TRANSACTION: answer with the descriptor
          reply.writeString("android.app.zhyl.ICopyObserver");
          return true;
        } 
        // After the token check, the read order int then string must match Proxy.onCopyFinished.
        data.enforceInterface("android.app.zhyl.ICopyObserver");
        onCopyFinished(data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      } 
      data.enforceInterface("android.app.zhyl.ICopyObserver");
      // Reads the single progress int written by Proxy.onCopyProgress.
      onCopyProgress(data.readInt());
      reply.writeNoException();
      return true;
    }
    
    /**
     * Client side of the interface. Each method writes the interface token first, because Stub
     * checks that token before reading arguments.
     */
    private static class Proxy implements ICopyObserver {
      public static ICopyObserver sDefaultImpl;
      
      private IBinder mRemote;
      
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "android.app.zhyl.ICopyObserver";
      }
      
      public void onCopyFinished(int resultCode, String message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.app.zhyl.ICopyObserver");
          data.writeInt(resultCode);
          data.writeString(message);
          // A false return from transact with a registered default implementation sends the call
          // to that implementation. Otherwise any remote exception in reply is rethrown.
          if (!this.mRemote.transact(2, data, reply, 0) && ICopyObserver.Stub.getDefaultImpl() != null) {
            ICopyObserver.Stub.getDefaultImpl().onCopyFinished(resultCode, message);
            return;
          } 
          reply.readException();
          return;
        } finally {
          // Both parcels are always recycled, including on the early return and when an exception
          // is thrown.
          reply.recycle();
          data.recycle();
        } 
      }
      
      public void onCopyProgress(int progress) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.app.zhyl.ICopyObserver");
          data.writeInt(progress);
          // Uses code 1, the progress code. The same fallback rule applies as for onCopyFinished.
          if (!this.mRemote.transact(1, data, reply, 0) && ICopyObserver.Stub.getDefaultImpl() != null) {
            ICopyObserver.Stub.getDefaultImpl().onCopyProgress(progress);
            return;
          } 
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
  
  /**
   * Implementation with no binder whose two callbacks both do nothing.
   */
  public static class Default implements ICopyObserver {
    public IBinder asBinder() {
      return null;
    }
    
    public void onCopyFinished(int resultCode, String message) throws RemoteException {}
    
    public void onCopyProgress(int progress) throws RemoteException {}
  }
}
