/*
 * MCU firmware update request holding the file path; Gson leaves it out while null.
 */
package com.mellania.opensdk.internal.command.update;

import com.mellania.opensdk.model.SDKParsable;

/**
 * MCU板固件升级：升级文件所在路径
 */
public class UpdateMcu implements SDKParsable {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
