/*
 * Holds an EEPROM write request made of a register address, a byte buffer and a length; there are
 * no setters, so the values are fixed once the object is built.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class EepromWrite implements SDKParsable {
    private int regAddr;
    private byte[] writeBuffer;
    private int length;

    public EepromWrite() {
    }

    /**
     * The buffer reference is stored as given, so changes the caller later makes to the array show
     * through getWriteBuffer; length is kept separately and is not compared with the array size.
     */
    public EepromWrite(int regAddr, byte[] writeBuffer, int length) {
        this.regAddr = regAddr;
        this.writeBuffer = writeBuffer;
        this.length = length;
    }

    public int getRegAddr() {
        return regAddr;
    }

    public byte[] getWriteBuffer() {
        return writeBuffer;
    }

    public int getLength() {
        return length;
    }

}
