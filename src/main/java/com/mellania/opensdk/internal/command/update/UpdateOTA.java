/*
 * OTA update request holding the package file path; Gson leaves it out while null.
 */
package com.mellania.opensdk.internal.command.update;

import com.mellania.opensdk.model.SDKParsable;

/**
 * OTA包升级：升级文件所在路径
 */
public class UpdateOTA implements SDKParsable {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
