package com.talrarex.sdk4.device;

/**
 * USB power groups; DeviceHelper.setUsbPower sends OTG as 0, ON_BOARD as 1, EXT as 2.
 */
public enum EnumDeviceUSB {
    OTG,
    ON_BOARD,
    EXT
}
