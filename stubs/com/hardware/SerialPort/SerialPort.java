package com.hardware.SerialPort;

import java.io.IOException;

import standin.DeviceLog;

/**
 * Stands in for the board's serial port library (com.hardware.SerialPort.SerialPort) that
 * com.elvoro.sdk.internal.McuService uses to talk to the board's MCU. No port is touched: open,
 * startReceived, write and close are recorded in standin.DeviceLog (written bytes as hex), the
 * port keeps whether it is open, and nothing is ever received.
 */
public class SerialPort {
    private final String mName;
    private boolean mOpened = false;
    private DataProcBase mDataReceiver;

    public SerialPort(String name) {
        mName = name;
    }

    public boolean open(String path, int rate) throws IOException {
        DeviceLog.call("SerialPort", "open", mName, path, rate);
        mOpened = true;
        return true;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void startReceived() {
        DeviceLog.call("SerialPort", "startReceived", mName);
    }

    public void setDataReceiver(DataProcBase receiver) {
        mDataReceiver = receiver;
    }

    public void write(byte[] data) throws IOException {
        if (!mOpened) {
            throw new IOException(mName + " is not open");
        }
        DeviceLog.call("SerialPort", "write", mName, Utils.byteBufferToHexString(data));
    }

    public void close() throws IOException {
        DeviceLog.call("SerialPort", "close", mName);
        mOpened = false;
    }
}
