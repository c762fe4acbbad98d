package com.talrarex.sdk4.device;

/**
 * Device controls; the ordinal is the control id sent to the board. No control is used by the app.
 */
public enum EnumDeviceCtrl {
}
