/*
 * Silent uninstall request carrying one package name; while it is unset, Gson leaves the null name
 * out.
 */
package com.mellania.opensdk.internal.command.systemcontrol;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 静默卸载：APK包名
 */
public class SilentUninstallApk implements SDKParsable {
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
