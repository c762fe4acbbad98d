/*
 * Request payload for writing a property; both strings are fixed at construction and not checked
 * for null.
 */
package com.mellania.opensdk.internal.command.deviceinfo;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 设置property：属性名称与属性值
 */
public class PropertySet implements SDKParsable {
    private String key;
    private String value;

    public PropertySet(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
