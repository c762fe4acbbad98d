/*
 * Serial write request holding an fd, a byte buffer and a length, all read-only after
 * construction.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class SerialWrite implements SDKParsable {
    private int fd;
    private byte[] writeBuffer;
    private int length;

    public SerialWrite() {
    }

    /**
     * The array is stored by reference, and the constructor does not compare length with the size
     * of the buffer.
     */
    public SerialWrite(int fd, byte[] writeBuffer, int length) {
        this.fd = fd;
        this.writeBuffer = writeBuffer;
        this.length = length;
    }

    public int getFd() {
        return fd;
    }

    public byte[] getWriteBuffer() {
        return writeBuffer;
    }

    public int getLength() {
        return length;
    }

}
