/*
 * Carries a single fd value for a GPIO close request; it is set only by the constructor and is
 * zero by default.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class GpioClose implements SDKParsable {
    private int fd;

    public GpioClose() {
    }

    public GpioClose(int fd) {
        this.fd = fd;
    }

    public int getFd() {
        return fd;
    }
}
