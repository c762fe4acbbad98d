/*
 * Display driver update request holding the file path; Gson leaves it out while null.
 */
package com.mellania.opensdk.internal.command.update;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 显示驱动升级：升级文件所在路径
 */
public class UpdateScreenDriver implements SDKParsable {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
