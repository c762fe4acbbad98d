/*
 * Binds to an external SDK service package and hands out the feature-specific API objects.
 * getInstance returns null until newInstance has run once. Creating the object starts binding with
 * BIND_AUTO_CREATE through an SdkApiConnection, whose state getServiceConnectionStatus reports.
 * unBindApiSdkService releases the binding and clears the shared instance, so a later newInstance
 * creates a fresh object and binds again.
 */
package com.bribevel.api;

import android.content.Context;
import android.content.Intent;

import com.bribevel.service.SdkApiConnection;

public class SdkApi{
    private static final String TAG = "SdkApi";
    private static SdkApi mSdkApi = null;
    private static Object obj = new Object();//同步锁
    private Context mContext = null;
    /**
     * Passed to both bindService and unbindService; Android requires the same connection object
     * for both.
     */
    private SdkApiConnection mConn = new SdkApiConnection();

    public SdkApi(Context context) {
        mContext = context;
        startApiSdkService(context);
    }

    /* 启动Sdk Service */
    private void startApiSdkService(Context context) {
        // Setting the package makes the intent explicit, which Android requires when binding to a
        // service.
        Intent serviceIntent = new Intent("com.bribevel.sdkapiservice.service.sdkapiservice");
        serviceIntent.setPackage("com.bribevel.sdkapiservice");
        context.bindService(serviceIntent, mConn, Context.BIND_AUTO_CREATE);
    }

    public void unBindApiSdkService() {
        mContext.unbindService(mConn);
        if (mSdkApi != null)
            mSdkApi = null;
    }

    public synchronized static void newInstance(Context context) {
        synchronized (obj) {
            if (mSdkApi == null)
                mSdkApi = new SdkApi(context);
        }
    }

    public synchronized static SdkApi getInstance() {
        synchronized (obj) {
            return mSdkApi;
        }
    }

    public boolean getServiceConnectionStatus() {
        return mConn.getServiceConnectionStatus();
    }

    /**
     * Each accessor passes this object's context to the module's getInstance; for ApiSystemCtrl,
     * an already existing instance keeps its first context.
     */
    public ApiDeviceInfo DeviceInfo() {
        return ApiDeviceInfo.getInstance(mContext);
    }

    public ApiDisplay Display() {
        return ApiDisplay.getInstance(mContext);
    }

    public ApiSystemCtrl SystemCtrl() {
        return ApiSystemCtrl.getInstance(mContext);
    }

    public ApiTimerOnoff TimerSwitch() {
        return ApiTimerOnoff.getInstance(mContext);
    }

    public ApiWatchdog Watchdog() {
        return ApiWatchdog.getInstance(mContext);
    }

    public ApiSystemTime SystemTime() {
        return ApiSystemTime.getInstance(mContext);
    }

    public ApiHardware Hardware() {
        return ApiHardware.getInstance(mContext);
    }

    public ApiOther Other() {
        return ApiOther.getInstance(mContext);
    }
}
