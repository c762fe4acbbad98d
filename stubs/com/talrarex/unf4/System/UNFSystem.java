/*
 * Every getInstance call returns the one proxy created when the interface was initialized, so all
 * callers work on the same object.
 */
package com.talrarex.unf4.System;

import standin.DeviceLog;

/**
 * Stands in for the MW3 middleware's system interface (com.talrarex.unf4.System.UNFSystem), used
 * by com.talrarex.sdk4's helpers on MW3 boards: a standin.DeviceLog proxy (every call recorded, a
 * setter keeps its value and the getter returns it, anything else gets the plain default).
 */
public interface UNFSystem {
    UNFSystem INSTANCE = DeviceLog.proxy(UNFSystem.class, null);

    static UNFSystem getInstance() {
        return INSTANCE;
    }

    boolean UNFAddPackageToLowRam(String string);
    boolean UNFCleanScreenShot(String picPathName);
    boolean UNFDeletePackageToLowRam(String string);
    String UNFExecuteCommand(String command);
    String UNFGetCurrentBuildTime();
    String UNFGetCurrentModelName();
    String UNFGetCurrentUserCode();
    String UNFGetDeviceInfoFromFactory(int type);
    String UNFGetInternalMcuVer();
    String UNFGetKernelVersion();
    String UNFGetPackagesToLowRam(int index);
    String UNFGetPanelResolution();
    int UNFGetPowerOnMode();
    int UNFGetPowerStatus();
    String UNFGetSerialNumber();
    boolean UNFGetSntpServerEnable();
    boolean UNFGetTouchControl();
    boolean UNFGetUsbEnable();
    boolean UNFGetWOLStatus();
    boolean UNFGotoSleep();
    boolean UNFPowerOff();
    boolean UNFPowerOff(int tm);
    boolean UNFReboot();
    boolean UNFRegisterNotifyListener(int event, UNFSystemNotifyListener listener);
    boolean UNFRotate(int state);
    String UNFScreenShot();
    String UNFScreenShotWithDirectory(String format);
    boolean UNFSetBootAnimation(String file_path_name);
    boolean UNFSetBootLogo(String picPath);
    boolean UNFSetDeviceInfoToFactory(int type, String string);
    boolean UNFSetMacAddr(String string);
    boolean UNFSetPowerOnMode(int mode);
    boolean UNFSetSerialNumber(String string);
    boolean UNFSetSntpServerEnable(boolean enable);
    void UNFSetTime(long millis);
    boolean UNFSetTouchControl(boolean enable);
    boolean UNFSetUsbEnable(boolean enable);
    boolean UNFSetWOLStatus(boolean status);
    void UNFUnregisterNotifyListener(UNFSystemNotifyListener listener);
    boolean UNFUpdatePanelIndex(String string);
    boolean UNFUpdateSettingsUiDeviceInfo(String string);
    boolean UNFUpdateSystem(String file_path_name);
    boolean UNFWakeUP();
}
