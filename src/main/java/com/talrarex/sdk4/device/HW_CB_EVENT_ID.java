/*
 * Named integer codes for hardware callback events, grouped into ranges. Each group starts at a
 * private base value: sensor events from 0 and key events from 500.
 */
package com.talrarex.sdk4.device;

public class HW_CB_EVENT_ID {
    private static final int HW_CALLBACK_EVENT_ID_SENSOR_START = 0;
    /**
     * Equals the sensor base, so its value is 0.
     */
    public static final int HW_CALLBACK_EVENT_LIGHT_SENSOR_VALUE = HW_CALLBACK_EVENT_ID_SENSOR_START;

    /**
     * Key codes are this base plus an offset, which keeps them apart from sensor codes; e.g.
     * HANDLE_CALL = 500 + 8 = 508.
     */
    private static final int HW_CALLBACK_EVENT_ID_KEY_START = 500;
    public static final int HW_CALLBACK_EVENT_KEY_SEAT_LONG = HW_CALLBACK_EVENT_ID_KEY_START;
    public static final int HW_CALLBACK_EVENT_KEY_SEAT_SHORT = HW_CALLBACK_EVENT_ID_KEY_START + 1;
    public static final int  HW_CALLBACK_EVENT_KEY_CALL_LONG = HW_CALLBACK_EVENT_ID_KEY_START + 2;
    public static final int  HW_CALLBACK_EVENT_KEY_CALL_SHORT = HW_CALLBACK_EVENT_ID_KEY_START + 3;
    public static final int  HW_CALLBACK_EVENT_KEY_FUNC_LONG = HW_CALLBACK_EVENT_ID_KEY_START + 4;
    public static final int  HW_CALLBACK_EVENT_KEY_FUNC_SHORT = HW_CALLBACK_EVENT_ID_KEY_START + 5;
    public static final int  HW_CALLBACK_EVENT_KEY_WR_DET = HW_CALLBACK_EVENT_ID_KEY_START + 6;
    public static final int  HW_CALLBACK_EVENT_KEY_HANDLE_LIGHT = HW_CALLBACK_EVENT_ID_KEY_START + 7;
    public static final int  HW_CALLBACK_EVENT_KEY_HANDLE_CALL = HW_CALLBACK_EVENT_ID_KEY_START + 8;
}
