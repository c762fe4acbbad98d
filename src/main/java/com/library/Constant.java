/*
 * Shared keys and codes: integer request and model codes, string keys for stored schedule settings
 * and on/off times, and intent action strings that are sent as broadcasts.
 */
package com.library;

public class Constant {

    public static final int POWERON_DATA_REQUEST = 11;
    public static final int POWEROFF_DATA_REQUEST = 12;

    public static final String SHUT_MODEL = "shut_model";
    public static final String IS_INIT = "is_init";

    public static final String DATA_SHUT_ON = "data_shut_on";
    public static final String DATA_EVERY_WEEK = "data_every_week";
    public static final String DATA_EVERY_DAY = "data_every_day";

    public static final int SHUT_MODEL_2 = 2;
    public static final int SHUT_MODEL_3 = 3;


    public static final String REBOOT_INTENT = "com.intent.ops.reboot";

    public static final String SHOWBAR_INTENT = "com.intent.ops.showbar";

    public static final String HIDEBAR_INTENT = "com.intent.ops.hidebar";


    public static final String open_time = "open_time";

    public static final String close_time = "close_time";


    public static final int UPDATE_SYS_TIME_TEXT = 1;


    /**
     * The alarm screen broadcasts this action when its ten-second countdown runs out or when the
     * off button is pressed.
     */
    public static final String SHUTDOWN_INTENT="android.intent.action.shutdown";

}
