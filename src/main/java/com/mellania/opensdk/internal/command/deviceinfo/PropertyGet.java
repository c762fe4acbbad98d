/*
 * Request payload for reading a property; both strings are set once by the constructor, with no
 * null or empty check.
 */
package com.mellania.opensdk.internal.command.deviceinfo;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取property：属性名称与默认值
 */
public class PropertyGet implements SDKParsable {
    private String key;
    private String defaultValue;

    public PropertyGet(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
