/*
 * Gives SDK callers one place for board hardware controls: interface support checks, I2C and GPIO,
 * USB, panel and 12V power, the 4G module, ADC, NFC, generic device control, software and hardware
 * watchdogs, and hardware event listeners. Most methods call UserAPI.isSupprotMW3() each time they
 * run. When it is true they go to the UNFDevice singleton. Otherwise they either fall back to the
 * device interface of the XbhAidlApi singleton or return a fixed default. Panel power, support
 * enable, LCD test mode, ADC and NFC always use the AIDL interface. RemoteExceptions are printed
 * and turned into that same default, so callers get false, null, 0, -1 or an empty string instead
 * of an exception.
 */
package com.talrarex.sdk4.device;

import android.os.RemoteException;

import com.talrarex.sdk4.client.UserAPI;
import com.talrarex.unf4.Device.UNFDevice;
import com.talrarex.unf4.Device.UNFDeviceNotifyListener;

import xbh.platform.aidl.XbhAidlApi;

/**
 * Holds no per-instance state, so every call reads the backend choice again and separate instances
 * behave the same.
 */
public class DeviceHelper {

    private static final String TAG = "XBH-SDK-" + DeviceHelper.class.getSimpleName();

    // 判断是否支持此硬件接口
    public boolean isSupport(EnumDeviceHardwareInterface inf) {
        if (UserAPI.isSupprotMW3()) {
            // Only the ordinal crosses to UNF, so the answer depends on the declaration order of
            // EnumDeviceHardwareInterface; reordering that enum changes which interface is
            // queried. Without MW3 there is no fallback and the answer is false.
            return UNFDevice.getInstance().UNFIsSupport(inf.ordinal());
        } else return false;
    }
    // I2C与GPIO操作
    public boolean setI2CData(int index, int[] data, int[] num) {
        // Starts at false so that a RemoteException from the AIDL branch still returns false; the
        // setters and getters below follow this same catch-and-default pattern.
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSetI2CData(index, data, num);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().setI2CData(index, data, num);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int[] getI2CData(int index, int[] data, int size) {
        // Stays null when the AIDL call throws, so callers must null-check before reading the
        // array.
        int[] result = null;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFGetI2CData(index, data, size);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().getI2CData(index, data, size);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean setGpioData(int index, boolean level) {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSetGpioData(index, level);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().setGpioData(index, level);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean getGpioData(int index) {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFGetGpioData(index);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().getGpioData(index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
    public boolean setGpioDirection(int index, int direction, int value) {
        boolean ret = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                ret = UNFDevice.getInstance().UNFsetGpioDirection(index, direction, value);
            } else {
                // Without MW3 only direction 0 (input) and 1 (output) are handled; any other
                // direction leaves ret false. For example, direction 2 returns false without
                // touching the pin.
                if (direction == 0) {
                    ret = XbhAidlApi.getInstance().getDeviceInterface().setGpioInput(index);
                } else if (direction == 1) {
                    // Output is emulated by writing a level, with value 1 meaning high and any
                    // other value low; e.g. direction 1 with value 0 drives the pin low.
                    // setGpioData checks MW3 again and catches its own RemoteException.
                    ret = setGpioData(index, value == 1);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }
    public boolean getGpioInputData(int index) {
        boolean ret = false;
        // Only UNF offers this read; without MW3 the result is false, which looks the same as a
        // low input.
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetGpioInputData(index);
        }
        return ret;
    }
    // USB电源管理
    public boolean setUsbPower(EnumDeviceUSB usb, int port, int mode) {
        boolean result = false;
        // Stays -1 for any constant not matched below, and that -1 is still sent to the backend.
        int USB = -1;
        switch (usb) {
            case ON_BOARD:
                USB = 1;
                break;
            case OTG:
                USB = 0;
                break;
            case EXT:
                // EXT maps to 2 and then reaches default, which only breaks.
                USB = 2;
            default:
                break;
        }
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSetUsbPower(USB, port, mode);
            } else {
                // The AIDL call returns an int, and only exactly 1 counts as success; e.g. 0 or 2
                // both give false.
                result = XbhAidlApi.getInstance().getDeviceInterface().setUsbPower(USB, port, mode) == 1;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
    // 屏幕供电管理
    public boolean getPanelPower() {
        try {
            // Uses the AIDL interface whether or not MW3 is supported.
            return XbhAidlApi.getInstance().getDeviceInterface().getPanelPower();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setPanelPower(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getDeviceInterface().setPanelPower(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }
    // 设备支持状态
    public boolean getSupportEnable(int DeviceId) {
        try {
            return XbhAidlApi.getInstance().getDeviceInterface().getSupportEnable(DeviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  false;
    }

    // LCD 彩条
    public boolean setLcdTestMode(int color) {
        try {
            return XbhAidlApi.getInstance().getDeviceInterface().setLcdTestMode(color);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  false;
    }
    // ADC
    public int getAdcData(int index) {
        try {
            return XbhAidlApi.getInstance().getDeviceInterface().getAdcData(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 is returned when the remote call fails.
        return  -1;
    }
    // NFC
    public int getNfcSupport() {
        try {
            return XbhAidlApi.getInstance().getDeviceInterface().getNfcSupport();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // 0 is returned when the remote call fails.
        return  0;
    }
    // 12V供电管理
    public boolean set12VOutPower(boolean isPower) {
        // The 12V and 4G controls exist only on UNF; without it they return false and do nothing.
        if (UserAPI.isSupprotMW3()) {
            return UNFDevice.getInstance().UNFSet12VOutPower(isPower);
        }
        return false;
    }
    // 4G模块电源复位
    public boolean set4gModulePower(boolean isPower) {
        if (UserAPI.isSupprotMW3()) {
            return UNFDevice.getInstance().UNFSet4gModulePower(isPower);
        }
        return false;
    }

    public boolean set4gModuleReset(boolean isReset) {
        if (UserAPI.isSupprotMW3()) {
            return UNFDevice.getInstance().UNFSet4gModuleReset(isReset);
        }
        return false;
    }
    // 多功能硬件控制接口
    public int setDeviceControl(EnumDeviceCtrl DeviceCtrl, int deviceId, int param) {
        if (UserAPI.isSupprotMW3()) {
            // The boolean result is turned into 1 or 0. Since 0 is also returned without MW3, a 0
            // can mean either a failure or no UNF backend. As in isSupport, the command is sent by
            // enum ordinal.
            return UNFDevice.getInstance().UNFSetDeviceControl(DeviceCtrl.ordinal(), deviceId, param) ? 1 : 0;
        }
        return 0;
    }

    public int setDeviceControl(EnumDeviceCtrl DeviceCtrl, String deviceId, int param) {
        if (UserAPI.isSupprotMW3()) {
            // Same as the int overload, but the string device id selects UNFSetDeviceControl's
            // string overload.
            return UNFDevice.getInstance().UNFSetDeviceControl(DeviceCtrl.ordinal(), deviceId, param) ? 1 : 0;
        }
        return 0;
    }

    public String getDeviceControl(EnumDeviceCtrl DeviceCtrl, int deviceId) {
        // Empty string is the result when MW3 is absent.
        String ret = "";
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetDeviceControl(DeviceCtrl.ordinal(), deviceId);
        }
        return ret;
    }

    public String getDeviceControl(EnumDeviceCtrl DeviceCtrl, String deviceId) {
        String ret = "";
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetDeviceControl(DeviceCtrl.ordinal(), deviceId);
        }
        return ret;
    }
    // 软件看门狗管理
    public boolean setSoftWatchDogEnable(int WdgId, boolean isEnable) {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSetSoftWatchDogEnable(WdgId, isEnable);
            } else {
                // The method names differ between the two backends, but the watchdog id and flag
                // are passed the same way.
                result = XbhAidlApi.getInstance().getDeviceInterface().setSoftWdg(WdgId, isEnable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean softWatchDogFeed(int WdgId) {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSoftWatchDogFeed(WdgId);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().feedSoftWdg(WdgId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean setSoftWatchDogTime(int WdgId, int time) {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSetSoftWatchDogTime(WdgId, time);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().setSoftWdgTimeOut(WdgId, time);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
    // 硬件看门狗管理
    public boolean setHwWatchDogEnable(boolean isEnable) {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSetHwWatchDogEnable(isEnable);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().setHardWdg(isEnable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean hwWatchDogFeed() {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFHwWatchDogFeed();
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().feedHardWdg();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
    public boolean setHwWatchDogManualMode(boolean isEnable) {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSetHwWatchDogManualMode(isEnable);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().setHardWdgManualMode(isEnable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
    public boolean setHwWatchDogTimeOut(int time) {
        boolean result = false;
        try {
            if (UserAPI.isSupprotMW3()) {
                result = UNFDevice.getInstance().UNFSetHwWatchDogTimeOut(time);
            } else {
                result = XbhAidlApi.getInstance().getDeviceInterface().setHardWdgTimeOut(time);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getHwWatchDogTimeOut() {
        // Stays 0 when the remote call fails, which looks the same as a real timeout of 0.
        int time = 0;
        try {
            if (UserAPI.isSupprotMW3()) {
                time = UNFDevice.getInstance().UNFGetHwWatchDogTimeOut();
            } else {
                time = XbhAidlApi.getInstance().getDeviceInterface().getHardWdgTimeOut();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return time;
    }
    // 硬件事件通知
    public void registerNotifyListener(IDeviceNotifyListener listener) {
        // Without MW3, registering does nothing and the listener never gets events; there is no
        // AIDL fallback. Pass the same instance to unregisterNotifyListener.
        if (UserAPI.isSupprotMW3()) {
            UNFDevice.getInstance().UNFRegisterUNFDeviceListener(listener);
        }
    }
    public void unregisterNotifyListener(IDeviceNotifyListener listener) {
        if (UserAPI.isSupprotMW3()) {
            UNFDevice.getInstance().UNFUnregisterUNFDeviceListener(listener);
        }
    }
    // 用户获取软件看门状态
    public boolean getSoftWdg(int WdgId) {
        boolean ret = false;
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetSoftWdg(WdgId);
        }
        return ret;
    }

    public int getSoftWdgTimeOut(int WdgId) {
        // -1 is the default for the soft watchdog queries below when MW3 is absent.
        int ret = -1;
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetSoftWdgTimeOut(WdgId);
        }
        return ret;
    }

    public int getSoftWdgTime(int WdgId) {
        int ret = -1;
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetSoftWdgTime(WdgId);
        }
        return ret;
    }

    public boolean getSoftIdleWdg() {
        boolean ret = false;
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetSoftIdleWdg();
        }
        return ret;
    }

    public int getSoftIdleWdgCount() {
        int ret = -1;
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetSoftIdleWdgCount();
        }
        return ret;
    }

    public int getSoftIdleWdgTime() {
        int ret = -1;
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFGetSoftIdleWdgTime();
        }
        return ret;
    }

    public int setSoftIdleWdg(int isEnable) {
        int ret = -1;
        if (UserAPI.isSupprotMW3()) {
            // isEnable is an int passed through as given, and UNF's int result is returned as is.
            ret = UNFDevice.getInstance().UNFSetSoftIdleWdg(isEnable);
        }
        return ret;
    }

    // 复位按键
    public int SetSoftWdgResetKey(int key) {
        int ret = -1;
        if (UserAPI.isSupprotMW3()) {
            ret = UNFDevice.getInstance().UNFSetSoftWdgResetKey(key);
        }
        return ret;
    }

    /**
     * Adapter for SDK users: they implement OnHwControlEvent, and the object can still be
     * registered as a UNFDeviceNotifyListener.
     */
    public abstract static class IDeviceNotifyListener implements UNFDeviceNotifyListener {

        @Override
        public void UNFOnHwControlEvent(int id, int event) {
            // Forwards id and event exactly as UNF delivered them.
            OnHwControlEvent(id, event);
        }

        public abstract void OnHwControlEvent(int id, int event);
    }
}
