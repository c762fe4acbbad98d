/*
 * Holds raw bytes read from hardware, with a separate length and validity flag; the constructor
 * never checks that length matches data.length.
 */
package com.mellania.opensdk.internal.utils;

/**
 * 硬件读取结果：数据、长度、是否有效
 */
public class SDKHardwareResult {
    private byte[] data;
    private int length;
    private boolean valid;

    public SDKHardwareResult(byte[] data, int length, boolean valid) {
        this.data = data;
        this.length = length;
        this.valid = valid;
    }
}
