package com.bribevel.info;

import android.content.Context;
import android.os.RemoteException;

import com.bribevel.common.ResultCallback;
import com.bribevel.common.ResultInfo;
import com.bribevel.sdkapiservice.ISdkApiCallback;
import com.bribevel.service.SdkApiInterface;

/**
 * A SystemCtrl API for interact with peripheral device.
 */
public class SystemCtrl {
    public static final String TAG = "SystemCtrl";

    /**
     * One shared instance per process, created lazily by getInstance.
     */
    private static SystemCtrl mSystemCtrl;

    private Context mContext;

    private SystemCtrl(Context context) {
        mContext = context;
    }

    /**
     * Get SystemCtrl instance
     *
     * @param context The context to get SystemCtrl instance
     * @return SystemCtrl instace
     */
    public static SystemCtrl getInstance(Context context) {
        // Only the first caller's context is kept. Later context arguments are ignored.
        if (mSystemCtrl == null)
            mSystemCtrl = new SystemCtrl(context);
        return mSystemCtrl;
    }

    /**
     * Set device reboot
     */
    public void setDeviceReboot() {
        try {
            // No result is reported. A thrown call is silently dropped.
            SdkApiInterface.getInstance().setDeviceReboot();
        } catch (Exception exception) {

        }
    }

    /**
     * Screen shotScreen
     *
     * @param picpath Screen shot picture save to file path
     * @param type    Screen to shoot
     * @param cb      Setting status
     */
    public void shotScreen(String picpath, int type, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // A thrown call leaves cb uncalled. The outcome is in ret.
            SdkApiInterface.getInstance().shotScreen(picpath, type, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Set status bar display.
     *
     * @param display status bar display or not.
     */
    public void setStatusBarDisplay(boolean display) {
        try {
            // A thrown call is silently dropped, so the caller gets no sign the change failed.
            SdkApiInterface.getInstance().setStatusBarDisplay(display);
        } catch (Exception exception) {
        }
    }

    /**
     * Get status bar display.
     *
     * @return true is display.
     */
    public boolean getStatusBarDisplay() {
        boolean result = false;
        try {
            // Stays false when the call throws, which reads the same as a hidden status bar.
            result = SdkApiInterface.getInstance().getStatusBarDisplay();
        } catch (Exception exception) {
        }
        return result;
    }

    /**
     * Set device shallow standby.
     *
     * @param status Turn shallow standby on or off.
     */
    public void setDeviceShallowOnoff(boolean status) {
        try {
            SdkApiInterface.getInstance().setDeviceShallowOnoff(status);
        } catch (Exception exception) {

        }
    }

    /**
     * Get device standby status.
     *
     * @return true is shallow standby turned on, otherwise is turned off.
     */
    public boolean getDeviceShallowOnoff() {
        boolean result = false;
        try {
            // Stays false when the call throws, which reads the same as standby turned off.
            result = SdkApiInterface.getInstance().getDeviceShallowOnoff();
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Set device deep standby without auto wake-up.
     */
    public void setDeviceDeepStandby() {
        try {
            // A first argument of 0 selects standby without auto wake-up, so the delay is passed
            // as 0.
            SdkApiInterface.getInstance().setDeviceDeepStandby(0, 0);
        } catch (Exception exception) {

        }
    }

    /**
     * Set device deep standby with auto wake-up.
     *
     * @param delay_time auto-wake-up alarm time.
     */
    public void setDeviceDeepStandby(int delay_time) {
        try {
            // A first argument of 1 enables auto wake-up after delay_time, passed through
            // unchanged.
            SdkApiInterface.getInstance().setDeviceDeepStandby(1, delay_time);
        } catch (Exception exception) {

        }
    }

    /**
     * Set fan onoff
     *
     * @param status on or off, true is on, false is off
     * @return Set fan onoff param, true is success, false is error.
     */
    public boolean setFanOnoff(boolean status) {
        boolean ret = false;
        try {
            // Stays false both on reported failure and when the call throws.
            ret = SdkApiInterface.getInstance().setFanOnoff(status);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Get fan onoff status
     *
     * @return Get fan onoff param, true is on, false is off
     */
    public boolean getFanOnoff() {
        boolean ret = false;
        try {
            // Stays false when the call throws, which reads the same as the fan being off.
            ret = SdkApiInterface.getInstance().getFanOnoff();
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Silent install apk
     *
     * @param apkPath apk install path, eg: /sdcard/test.apk
     * @param isAuto  auto flag passed to the install service.
     * @param cb      Setting status
     */
    public void silentInstallApk(String apkPath, boolean isAuto, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // isAuto is passed through unchanged. A thrown call leaves cb uncalled.
            SdkApiInterface.getInstance().silentInstallApk(apkPath, isAuto, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Silent uninstall apk
     *
     * @param packName application name need to be uninstall
     * @param cb       Setting status
     */
    public void silentUninstallApk(String packName, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // A thrown call leaves cb uncalled. The outcome is in ret.
            SdkApiInterface.getInstance().silentUninstallApk(packName, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Get capacitance tp last touch.
     *
     * @return Last touch time, or 0 on error.
     */
    public long getTPLastTouchTime() {
        long time = 0;
        try {
            time = SdkApiInterface.getInstance().getTPLastTouchTime();
        } catch (Exception exception) {

        }
        return time;
    }

    /**
     * Format storage device
     *
     * @param dev storage device to format
     * @param cb  callback function.
     *            <p2> format OK?
     */
    public void formatStorageDevice(int dev, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // dev is passed through unchecked. The outcome is in the boolean argument.
            SdkApiInterface.getInstance().formatStorageDevice(dev, new ISdkApiCallback.Stub() {

                @Override
                public void onCallback(String status, boolean result, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, result));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * MCU firmware upgrade
     *
     * @param binPath upgrade bin file path, eg: /sdcard/xxx.bin
     * @param cb      Setting status
     *                <value>upgrade progress
     */
    public void mcuFirmwareUpgrade(String binPath, final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            SdkApiInterface.getInstance().mcuFirmwareUpgrade(binPath, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean bStart, int progress, String info, byte[] data) throws RemoteException {
                    // Progress arrives in the value slot. bStart, info and data are dropped,
                    // whereas the register variant forwards data too.
                    cb.onMsg(new ResultInfo<Integer>(status, progress));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Set Ethernet onoff
     *
     * @param status Ethernet onoff param
     * @param cb     Setting status
     */
    public void setEthernetOnoff(boolean status, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // The stub's status parameter shadows the outer boolean argument.
            SdkApiInterface.getInstance().setEthernetOnoff(status, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {

        }

    }

    /**
     * Get Ethernet onoff
     *
     * @param cb eternet status.
     */
    public void getEthernetOnoff(final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // The Ethernet state comes back in ret.
            SdkApiInterface.getInstance().getEthernetOnoff(new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Set ethernet mode
     *
     * @param mode ethernet mode
     * @param ip   ethernet IP address
     * @param mask ethernet mask address
     * @param gw   ethernet GW address
     * @param dns1 ethernet DNS1 server
     * @param dns2 ethernet DNS2 server
     * @param cb   success or failed
     */
    public void setEthernetMode(int mode, String ip, String mask, String gw, String dns1, String dns2, final ResultCallback<ResultInfo<Boolean>> cb) {
        try {
            // All address strings pass through as given. Nothing here checks their format against
            // mode.
            SdkApiInterface.getInstance().setEthernetMode(mode, ip, mask, gw, dns1, dns2, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Boolean>(status, ret));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Get ethernet mode
     *
     * @param type  option to query
     * @param cb    receives the queried value as a string
     */
    public void getEthernetMode(int type, final ResultCallback<ResultInfo<String>> cb) {
        try {
            SdkApiInterface.getInstance().getEthernetMode(type, new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean ret, int value, String info, byte[] data) throws RemoteException {
                    // The queried value comes back in info, not value, and ret is dropped.
                    cb.onMsg(new ResultInfo<String>(status, info));
                }
            });
        } catch (Exception exception) {

        }
    }

    /**
     * Register Callback for MCU firmware upgrade
     *
     * @param binPath upgrade bin file path, eg: /sdcard/xxx.bin
     * @param cb      Setting status
     *                <value>upgrade progress
     */
    public void registerMcuFirmwareUpgradeCallback(String binPath, final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            // A new stub is made on every call. This object is the one the service holds.
            ISdkApiCallback.Stub childBack = new ISdkApiCallback.Stub() {
                @Override
                public void onCallback(String status, boolean bStart, int progress, String info, byte[] data) throws RemoteException {
                    cb.onMsg(new ResultInfo<Integer>(status, progress, data));
                }
            };
            // Stored on cb before registering so unregister can hand the service the exact stub.
            cb.setParentCallback(childBack);
            SdkApiInterface.getInstance().registerMcuFirmwareUpgradeCallback(binPath, childBack);
        } catch (Exception exception) {

        }
    }

    /**
     * UnRegister Callback for MCU firmware upgrade
     *
     * @param cb callback passed to registerMcuFirmwareUpgradeCallback
     */
    public void unregisterMcuFirmwareUpgradeCallback(final ResultCallback<ResultInfo<Integer>> cb) {
        try {
            ISdkApiCallback parentCallback = cb.getParentCallback();
            // Passes whatever stub cb holds from registration to the service.
            SdkApiInterface.getInstance().unregisterMcuFirmwareUpgradeCallback(parentCallback);
        } catch (Exception exception) {

        }
    }

}
