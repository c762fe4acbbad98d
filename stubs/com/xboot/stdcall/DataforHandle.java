package com.xboot.stdcall;

import standin.DeviceLog;

/**
 * Stands in for the Guowei (xboot) board's power timer call (com.xboot.stdcall.DataforHandle) that
 * the GuoweiA20/A83 executors use: the timer {open "H:M", close "H:M", status} is recorded in
 * standin.DeviceLog.
 */
public class DataforHandle {
    public void setonoff(String[] openCloseTime) {
        DeviceLog.call("DataforHandle", "setonoff", (Object) openCloseTime);
    }
}
