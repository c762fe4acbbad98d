/*
 * Holds the isApk int sent with the command; no constructor takes it, so it is set only through
 * setIsApk.
 */
package com.mellania.opensdk.internal.command.watchdog;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 设置客户端喂看门狗开关的命令参数
 */
public class SetApkWatchdogSwitch implements SDKParsable {
    private int isApk;

    public int getIsApk() {
        return isApk;
    }

    public void setIsApk(int isApk) {
        this.isApk = isApk;
    }
}
