/*
 * Request for the path of the serial port at index; if setIndex is never called, index stays 0.
 */
package com.mellania.opensdk.internal.command.interfacepath;

import com.mellania.opensdk.model.SDKParsable;

/**
 * 获取第index个串口路径
 */
public class GetUartPath implements SDKParsable {
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
