/*
 * Serial read request pairing an fd with a length; both are fixed at construction since there are
 * no setters, and the no-argument constructor leaves both at zero.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class SerialRead implements SDKParsable {

    private int fd;
    private int length;

    public SerialRead() {
    }

    public SerialRead(int fd, int length) {
        this.fd = fd;
        this.length = length;
    }

    public int getFd() {
        return fd;
    }


    public int getLength() {
        return length;
    }


}
