/*
 * Request for the path of the USB drive at index; if setIndex is never called, index stays 0.
 */
package com.mellania.opensdk.internal.command.interfacepath;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取第index个U盘路径
 */
public class GetUSBStoragePath implements SDKParsable {
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
