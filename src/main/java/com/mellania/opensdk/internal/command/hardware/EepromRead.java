/*
 * Holds an EEPROM register address and a byte count for a read request; both are set only by the
 * two-argument constructor, and the no-argument constructor leaves them at zero.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class EepromRead implements SDKParsable {
    private int regAddr;
    private int length;

    public EepromRead() {
    }

    public EepromRead(int regAddr, int length) {
        this.regAddr = regAddr;
        this.length = length;
    }

    public int getRegAddr() {
        return regAddr;
    }

    public int getLength() {
        return length;
    }
}
