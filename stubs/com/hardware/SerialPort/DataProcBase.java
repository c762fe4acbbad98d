package com.hardware.SerialPort;

import java.util.ArrayDeque;

/**
 * Stands in for the serial port library's receiver base (com.hardware.SerialPort.DataProcBase):
 * the bytes received wait in a queue; findCmdAndProc takes a frame out, pollQueue drops bytes
 * from its head.
 */
public abstract class DataProcBase {
    protected final ArrayDeque<Byte> mQueue = new ArrayDeque<>();

    public abstract boolean findCmdAndProc(ArrayDeque<Byte> queue);

    public void pollQueue(int count) {
        for (int i = 0; i < count && !mQueue.isEmpty(); i++) {
            mQueue.poll();
        }
    }
}
