/*
 * INSTANCE is built once, when the interface is first initialized, and getInstance returns that
 * same object to every caller.
 */
package com.talrarex.unf4.Device;

import standin.DeviceLog;

/**
 * Stands in for the MW3 middleware's device interface (com.talrarex.unf4.Device.UNFDevice), used
 * by com.talrarex.sdk4's helpers on MW3 boards: a standin.DeviceLog proxy (every call recorded, a
 * setter keeps its value and the getter returns it, anything else gets the plain default).
 */
public interface UNFDevice {
    UNFDevice INSTANCE = DeviceLog.proxy(UNFDevice.class, null);

    static UNFDevice getInstance() {
        return INSTANCE;
    }

    String UNFGetDeviceControl(int ctrl, String deviceId);
    String UNFGetDeviceControl(int ctrl, int deviceId);
    boolean UNFGetGpioData(int index);
    boolean UNFGetGpioInputData(int index);
    int UNFGetHwWatchDogTimeOut();
    int[] UNFGetI2CData(int index, int[] data, int size);
    boolean UNFGetSoftIdleWdg();
    int UNFGetSoftIdleWdgCount();
    int UNFGetSoftIdleWdgTime();
    boolean UNFGetSoftWdg(int wdgId);
    int UNFGetSoftWdgTime(int wdgId);
    int UNFGetSoftWdgTimeOut(int wdgId);
    boolean UNFHwWatchDogFeed();
    boolean UNFIsSupport(int inf);
    void UNFRegisterUNFDeviceListener(UNFDeviceNotifyListener listener);
    boolean UNFSet12VOutPower(boolean isPower);
    boolean UNFSet4gModulePower(boolean isPower);
    boolean UNFSet4gModuleReset(boolean isReset);
    boolean UNFSetDeviceControl(int ctrl, String deviceId, int param);
    boolean UNFSetDeviceControl(int ctrl, int deviceId, int param);
    boolean UNFSetGpioData(int index, boolean level);
    boolean UNFSetHwWatchDogEnable(boolean isEnable);
    boolean UNFSetHwWatchDogManualMode(boolean isEnable);
    boolean UNFSetHwWatchDogTimeOut(int time);
    boolean UNFSetI2CData(int index, int[] data, int[] num);
    int UNFSetSoftIdleWdg(int isEnable);
    boolean UNFSetSoftWatchDogEnable(int wdgId, boolean isEnable);
    boolean UNFSetSoftWatchDogTime(int wdgId, int time);
    int UNFSetSoftWdgResetKey(int key);
    boolean UNFSetUsbPower(int usb, int port, int mode);
    boolean UNFSoftWatchDogFeed(int wdgId);
    void UNFUnregisterUNFDeviceListener(UNFDeviceNotifyListener listener);
    boolean UNFsetGpioDirection(int index, int direction, int value);
}
