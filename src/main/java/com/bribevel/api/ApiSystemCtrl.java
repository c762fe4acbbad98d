/*
 * Exposes system control operations, such as reboot, standby, fan control, silent package install,
 * storage formatting, MCU firmware upgrade and Ethernet setup, through one process-wide object.
 * Every method looks up SystemCtrl for the stored context, forwards its arguments unchanged and
 * returns whatever that call returns. Operations that take a ResultCallback report their outcome
 * through it, wrapped in a ResultInfo of the stated type, instead of through a return value. No
 * state is kept here beyond the context captured when the object is created.
 */
package com.bribevel.api;

import android.content.Context;

import com.bribevel.common.ResultCallback;
import com.bribevel.common.ResultInfo;
import com.bribevel.info.SystemCtrl;

public class ApiSystemCtrl {
    public static final String TAG = "ApiSystemCtrl";
    /**
     * Created on the first getInstance call and never cleared by this class.
     */
    private static ApiSystemCtrl mApiSystemCtrl = null;
    /**
     * Context from the first getInstance call, handed to SystemCtrl.getInstance on every forwarded
     * call.
     */
    private Context mContext = null;

    private ApiSystemCtrl(Context context) {
        mContext = context;
    }

    /**
     * Later calls return the existing object and ignore their context argument, so the first
     * caller's context is the one used for all forwarding.
     */
    public static ApiSystemCtrl getInstance(Context context) {
        if (mApiSystemCtrl == null)
            mApiSystemCtrl = new ApiSystemCtrl(context);
        return mApiSystemCtrl;
    }

    public void deviceReboot() {
        SystemCtrl.getInstance(mContext).setDeviceReboot();
    }

    public void shotScreen(String savePath, int screen, ResultCallback<ResultInfo<Boolean>> callback) {
        SystemCtrl.getInstance(mContext).shotScreen(savePath, screen, callback);
    }

    public void setStatusBarDisplay(boolean isDisplay) {
        SystemCtrl.getInstance(mContext).setStatusBarDisplay(isDisplay);
    }

    public boolean getStatusBarDisplay() {
        return SystemCtrl.getInstance(mContext).getStatusBarDisplay();
    }

    public void setDeviceShallowOnoff(boolean status) {
        SystemCtrl.getInstance(mContext).setDeviceShallowOnoff(status);
    }

    public boolean getDeviceShallowOnoff() {
        return SystemCtrl.getInstance(mContext).getDeviceShallowOnoff();
    }

    public void setDeviceDeepStandby() {
        SystemCtrl.getInstance(mContext).setDeviceDeepStandby();
    }

    /**
     * Overload that passes a timeout through; the no-argument form calls SystemCtrl's own
     * no-argument overload instead.
     */
    public void setDeviceDeepStandby(int timeout) {
        SystemCtrl.getInstance(mContext).setDeviceDeepStandby(timeout);
    }

    /**
     * Returns SystemCtrl's boolean result directly, whereas the Ethernet on/off query answers
     * through a callback.
     */
    public boolean setFanOnoff(boolean onoff) {
        return SystemCtrl.getInstance(mContext).setFanOnoff(onoff);
    }

    public boolean getFanOnoff() {
        return SystemCtrl.getInstance(mContext).getFanOnoff();
    }

    public void silentInstallApk(String apkPath, boolean replace, ResultCallback<ResultInfo<Boolean>> callback) {
        SystemCtrl.getInstance(mContext).silentInstallApk(apkPath, replace, callback);
    }

    public void silentUninstallApk(String pkgName, ResultCallback<ResultInfo<Boolean>> callback) {
        SystemCtrl.getInstance(mContext).silentUninstallApk(pkgName, callback);
    }

    public long getTPLastTouchTime() {
        return SystemCtrl.getInstance(mContext).getTPLastTouchTime();
    }

    public void formatStorageDevice(int type, ResultCallback<ResultInfo<Boolean>> callback) {
        SystemCtrl.getInstance(mContext).formatStorageDevice(type, callback);
    }

    public void mcuFirmwareUpgrade(String imgPath, ResultCallback<ResultInfo<Integer>> callback) {
        SystemCtrl.getInstance(mContext).mcuFirmwareUpgrade(imgPath, callback);
    }

    public void setEthernetOnoff(boolean isOnoff, ResultCallback<ResultInfo<Boolean>> callback) {
        SystemCtrl.getInstance(mContext).setEthernetOnoff(isOnoff, callback);
    }

    public void getEthernetOnoff(ResultCallback<ResultInfo<Boolean>> callback) {
        SystemCtrl.getInstance(mContext).getEthernetOnoff(callback);
    }

    public void setEthernetMode(int mode, String IpAddr, String MaskAddr, String GatewayAddr, String Dns1Addr, String Dns2Addr, ResultCallback<ResultInfo<Boolean>> callback) {
        SystemCtrl.getInstance(mContext).setEthernetMode(mode, IpAddr, MaskAddr, GatewayAddr, Dns1Addr, Dns2Addr, callback);
    }

    public void getEthernetMode(int option, ResultCallback<ResultInfo<String>> callback) {
        SystemCtrl.getInstance(mContext).getEthernetMode(option, callback);
    }

    /**
     * Registers a listener for MCU firmware upgrade results tied to a path; the matching
     * unregister call receives only the callback object, not the path.
     */
    public void registerMcuFirmwareUpgradeCallback(String path, ResultCallback<ResultInfo<Integer>> callback) {
        SystemCtrl.getInstance(mContext).registerMcuFirmwareUpgradeCallback(path, callback);
    }

    public void unregisterMcuFirmwareUpgradeCallback(ResultCallback<ResultInfo<Integer>> callback) {
        SystemCtrl.getInstance(mContext).unregisterMcuFirmwareUpgradeCallback(callback);
    }
}
