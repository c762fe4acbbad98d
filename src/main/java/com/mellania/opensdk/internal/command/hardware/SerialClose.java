/*
 * Carries an fd value for a serial close request; unlike GpioClose it also has a setter, so it can
 * be built empty and filled in later.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class SerialClose implements SDKParsable {
    private int fd;

    public SerialClose() {
    }

    public SerialClose(int fd) {
        this.fd = fd;
    }

    public int getFd() {
        return fd;
    }

    public void setFd(int fd) {
        this.fd = fd;
    }
}
