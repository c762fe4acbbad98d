/*
 * Holds a serial open request: a device name and a baud rate set by the constructor or setters,
 * plus an fd field that no constructor sets.
 */
package com.mellania.opensdk.internal.command.hardware;

import com.mellania.opensdk.model.SDKParsable;

public class SerialOpen implements SDKParsable {
    /**
     * The fd starts at zero and changes only through setFd, so code holding this object can record
     * a value on it after construction.
     */
    private int fd;
    private String deviceName;
    private int baud;

    public SerialOpen() {
    }

    public SerialOpen(String deviceName, int baud) {
        this.deviceName = deviceName;
        this.baud = baud;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getFd() {
        return fd;
    }

    public void setFd(int fd) {
        this.fd = fd;
    }

    public void setBaud(int baud) {
        this.baud = baud;
    }

    public int getBaud() {
        return baud;
    }
}
