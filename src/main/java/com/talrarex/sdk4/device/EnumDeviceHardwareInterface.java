package com.talrarex.sdk4.device;

/**
 * Hardware interfaces; the ordinal is the id sent to the board. No interface is used by the app.
 */
public enum EnumDeviceHardwareInterface {
}
