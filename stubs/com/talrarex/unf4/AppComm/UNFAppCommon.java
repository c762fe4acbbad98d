package com.talrarex.unf4.AppComm;

import standin.DeviceLog;

/**
 * Stands in for the MW3 middleware's app interface (com.talrarex.unf4.AppComm.UNFAppCommon), used
 * by com.talrarex.sdk4's helpers on MW3 boards: a standin.DeviceLog proxy (every call recorded, a
 * setter keeps its value and the getter returns it, anything else gets the plain default).
 */
public interface UNFAppCommon {
    UNFAppCommon INSTANCE = DeviceLog.proxy(UNFAppCommon.class, null);

    static UNFAppCommon getInstance() {
        return INSTANCE;
    }

    boolean UNFClearApplicationCacheData(String packageName);
    boolean UNFClearApplicationUserData(String packageName);
    boolean UNFKillRunningApp(String packageName);
    void UNFSetAppProtect(String pkg, int time);
    boolean UNFSilentInstallApp(String packageFilePath);
    boolean UNFSilentInstallAppStart(String packageFilePath, boolean launchApp);
    boolean UNFSilentUninstallApp(String packageName);
}
