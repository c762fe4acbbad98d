/*
 * Keeps one connection to the system service registered as "opensdk" and passes commands and event
 * callbacks to it. connect looks the binder up through ServiceManager. If that fails, a handler
 * loop starts the service package's component and tries again every 100 ms until the lookup
 * succeeds. A death recipient drops the reference when the service dies, marks callbacks for
 * replay and restarts that loop; the ACTION_CONNECTED step then registers every callback kept in
 * mCallbackBackupList again. sendCommand and postCommand read mSDKService, pass the token fetched
 * at connect time, and answer SERVICE_NOT_CONNECTED when no service is held.
 */
package com.mellania.opensdk.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ISDKService;
import com.mellania.opensdk.model.LibMcuCallback;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKParsable;
import com.mellania.opensdk.model.SDKResultType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Sdk 连接工具
 * 负责连接系统服务
 *
 */
public class SDKConnector {
    private static final String TAG = "SDKConnector";
    /**
     * Lazily created in getInstance and shared by every caller, including SDKEventBus.
     */
    private static SDKConnector mInstance;
    private static final String SDKSERVICE_PKG_NAME = "com.mellania.sdkservice";
    private static final String sdkservice_NAME = "com.mellania.sdkservice.service.SDKService";
    /**
     * What-codes for mHandler: ACTION_RECONNECT runs one connection attempt, and ACTION_CONNECTED
     * finishes a successful one.
     */
    private static final int ACTION_RECONNECT = 1001;
    private static final int ACTION_CONNECTED = 1002;
    private ISDKService mSDKService;
    /**
     * Token that getToken returns for this package; it is the first argument of every request to
     * the service.
     */
    private String mToken;
    private Context mContext;
    /**
     * Kept only when the first attempt in connect fails; ACTION_CONNECTED calls it once a retry
     * succeeds.
     */
    private OnSdkConnected mOnSdkConnected;
    /**
     * Set by binderDied so the next ACTION_CONNECTED registers the callbacks again; it is cleared
     * once that is done.
     */
    private boolean mIsNeedRegisterAgain = false;
    /**
     * Last callback registered for each event class; a second registration for the same class
     * replaces the entry. It is used to restore registrations after the service restarts.
     */
    private final Map<Class<?>,LibMcuCallback> mCallbackBackupList = new HashMap<>();
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * first calls getInstance, and that thread must have a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_RECONNECT:
                    // On failure it starts the service component explicitly, in case it is not
                    // running, and schedules the next attempt 100 ms later; the loop ends when
                    // innerConnect succeeds or when disconnect clears the queue.
                    if (!innerConnect()) {
                        Log.e(TAG, mContext.getPackageName() + " 连接失败！重连中...");
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName(SDKSERVICE_PKG_NAME, sdkservice_NAME);
                        intent.setComponent(cn);
                        mContext.startService(intent);
                        mHandler.sendEmptyMessageDelayed(ACTION_RECONNECT, 100);
                    }
                    break;

                case ACTION_CONNECTED:
                    // innerConnect posts this message itself, so any delayed retry still queued is
                    // dropped here.
                    mHandler.removeMessages(ACTION_RECONNECT);
                    Log.i(TAG, "SDK服务连接成功");
                    if (mIsNeedRegisterAgain) {
                        // Registers each backed-up callback with the new service instance.
                        // registerCallback puts the same key back into the map, which leaves the
                        // key set's structure unchanged while it is being iterated.
                        for(Class className : mCallbackBackupList.keySet()) {
                            registerCallback(className, mCallbackBackupList.get(className));
                        }
                        mIsNeedRegisterAgain = false;
                    }
                    if (mOnSdkConnected != null) {
                        mOnSdkConnected.onSdkConnected();
                    }
                    break;
            }
        }
    };

    public interface OnSdkConnected {
        void onSdkConnected();
    }

    private SDKConnector() {

    }

    public static SDKConnector getInstance() {
        if (null == mInstance) {
            mInstance = new SDKConnector();
        }

        return mInstance;
    }

    /**
     * 连接到SDK Service
     */
    public void connect(Context context) {
        connect(context, null);
    }

    /**
     * 连接到SDK Service
     *
     * @param onSdkConnected 连接成功回调通知
     */
    public void connect(Context context, OnSdkConnected onSdkConnected) {
        mContext = context;
        // When the first lookup succeeds, the listener is called directly and the stored one is
        // cleared. The ACTION_CONNECTED message queued by innerConnect then finds no listener and
        // calls none a second time.
        if (innerConnect()) {
            mOnSdkConnected = null;
            if (onSdkConnected != null) {
                onSdkConnected.onSdkConnected();
            }
        } else {
            Log.e(TAG, mContext.getPackageName() + " 连接失败！重连中");
            mOnSdkConnected = onSdkConnected;
            // After disconnect the handler is null, so a failed connect then schedules no retries.
            if (null != mHandler) {
                mHandler.sendEmptyMessage(ACTION_RECONNECT);
            }
        }
    }

    /**
     * 不再操作，断开连接，清空handler消息，
     */
    public void disconnect() {
        if(null != mHandler){
            // Drops pending reconnect and connected messages. With mHandler null, binderDied and
            // innerConnect no longer post anything.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        processWhenDisconnected();
    }

    /**
     * 获取当前连接状态
     * @return 是否连接
     */
    public boolean isConnected() {
        // True as soon as a binder reference is held; only processWhenDisconnected makes it false
        // again.
        return mSDKService != null ? true : false;
    }

    private boolean innerConnect() {
        IBinder binder = null;
        // Name under which the service is looked up in ServiceManager.
        String serviceName = "opensdk";

        // 通过反射从ServiceManager获取系统服务
        try {
            // ServiceManager is reached by reflection. getService is static, hence the null
            // receiver. Any reflective failure leaves binder null, and the method then returns
            // false.
            Method method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            binder = (IBinder) method.invoke(null, serviceName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        if (binder != null) {
            try {
                // Linking before anything else means any service death from here on triggers
                // mDeathRecipient.
                binder.linkToDeath(mDeathRecipient, 0);
                mSDKService = ISDKService.Stub.asInterface(binder);
                if (null != mHandler) {
                  mHandler.sendEmptyMessage(ACTION_CONNECTED);
                }

                //向SDK服务注册自己
                String packageName = mContext.getPackageName();
                // The service is given the package name and returns the token used in every later
                // call. A RemoteException here makes the attempt count as failed.
                mToken = mSDKService.getToken(packageName, null);
                return true;
            } catch (RemoteException e) {
                Log.e(TAG, "REMOTE_EXCEPTION", e);
                return false;
            }
        }

        return false;
    }

    private void processWhenDisconnected() {
        if (mSDKService != null) {
            // Unlinks so the recipient does not fire for a reference already dropped. Afterwards
            // isConnected is false and commands report SERVICE_NOT_CONNECTED.
            mSDKService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mSDKService = null;
        }
    }

    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Runs on a binder thread. It sets the replay flag, and mHandler is copied to a local
            // so that a concurrent disconnect nulling the field cannot cause a null dereference
            // between the check and the send.
            processWhenDisconnected();
            Log.e(TAG, "SDK服务连接中断！");
            mIsNeedRegisterAgain = true;
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(ACTION_RECONNECT);
            }
        }
    };

    /**
     * 向SDK Service同步发送命令
     */
    public Bundle sendCommand(SDKParsable message) {
        Bundle reqBundle = new Bundle();
        // The field is read once, so a concurrent death that nulls it does not affect the rest of
        // this call.
        ISDKService service = mSDKService;
        if (service != null) {
            try {
                // The request carries the message's class name and its JSON form under the keys
                // class and json.
                reqBundle.putString("class", ParseUtil.getClassName(message));
                reqBundle.putString("json", ParseUtil.encodeJSON(message));
                // Returns the service's reply bundle as is. A RemoteException falls through to the
                // not-connected reply below.
                return service.sendMessage(mToken, reqBundle);
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        Log.e(TAG, "SDK服务未连接!!!", new Throwable());
        // Example: with no service held, the caller gets a bundle holding only
        // result=SERVICE_NOT_CONNECTED. After a RemoteException, the bundle also still holds the
        // class and json entries.
        reqBundle.putString("result", SDKResultType.SERVICE_NOT_CONNECTED.name());
        return reqBundle;
    }

    /**
     * 向SDK Service异步发送命令
     */
    public void postCommand(SDKParsable message, final ResponseCallback callback) {
        Bundle reqBundle = new Bundle();
        ISDKService service = mSDKService;
        if (service != null) {
            try {
                reqBundle.putString("class", ParseUtil.getClassName(message));
                reqBundle.putString("json", ParseUtil.encodeJSON(message));
                // The ResponseCallback is wrapped in a LibMcuCallback stub so it can be passed
                // across the binder; the reply arrives whenever the service invokes that stub.
                service.postMessage(mToken, reqBundle, new LibMcuCallback.Stub() {
                    @Override
                    public void onCall(Bundle respBundle) throws RemoteException {
                        if (null != callback) {
                            callback.onCall(respBundle);
                        }
                    }
                });
                return;

            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        // Without a service, the callback is invoked synchronously on the caller's thread with the
        // not-connected result, so the caller still gets a reply.
        reqBundle.putString("result", SDKResultType.SERVICE_NOT_CONNECTED.name());
        Log.e(TAG, "SDK服务未连接!!!", new Throwable());
        if (null != callback) {
            reqBundle.putString("result", SDKResultType.SERVICE_NOT_CONNECTED.name());
            callback.onCall(reqBundle);
        }
    }

    /**
     * 注册事件回调
     */

    boolean registerCallback(Class<?> clazz, final LibMcuCallback callback) {
        // Stored before the connection check, so a callback given while disconnected is still kept
        // and, after a service death, registered again on reconnect.
        mCallbackBackupList.put(clazz,callback);
        Bundle reqBundle = new Bundle();
        ISDKService service = mSDKService;
        if (service != null) {
            try {
                reqBundle.putString("class", clazz.getName());
                // The service is told only the event class name. The given callback is wrapped in
                // a new stub that forwards each event to it.
                service.registerCallback(mToken, reqBundle, new LibMcuCallback.Stub() {
                    @Override
                    public void onCall(Bundle respBundle) throws RemoteException {
                        if (null != callback) {
                            callback.onCall(respBundle);
                        }
                    }
                });
                return true;
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
                return false;
            }
        }
        Log.e(TAG, "SDK服务未连接!!!", new Throwable());
        return false;
    }

    /**
     * 注销事件回调
     */
    boolean unregisterCallback(Class<?> clazz, final LibMcuCallback callback) {
        // Removed first so the callback is not registered again after a reconnect, even when the
        // remote call below fails.
        mCallbackBackupList.remove(clazz);
        ISDKService service = mSDKService;
        if (service != null) {
            try {
                Bundle reqBundle = new Bundle();
                reqBundle.putString("class", clazz.getName());
                service.unregisterCallback(mToken, reqBundle, new LibMcuCallback.Stub() {
                    @Override
                    public void onCall(Bundle respBundle) throws RemoteException {
                        if (null != callback) {
                            callback.onCall(respBundle);
                        }
                    }
                });
                return true;
            } catch (RemoteException e) {
                Log.e(TAG, e.getMessage(), e);
                return false;
            }
        }

        Log.e(TAG, "SDK服务未连接!!!", new Throwable());
        return false;
    }
}
