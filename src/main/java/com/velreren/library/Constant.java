/*
 * Shared string keys and int codes: four broadcast action names, preference keys for the stored
 * schedule data and the mode, a message code, the two schedule modes, and the power-on and
 * power-off request codes.
 */
package com.velreren.library;

public class Constant {
    public final static String REBOOT_INTENT = "com.intent.ops.reboot";
    public final static String SHUTDOWN_INTENT = "com.intent.ops.shutdown";
    public final static String SHOWBAR_INTENT = "com.intent.ops.showbar";
    public final static String HIDEBAR_INTENT = "com.intent.ops.hidebar";

    public final static String IS_INIT = "is_init";
    public final static String DATA_SHUT_ON = "data_shut_on";
    public final static String DATA_EVERY_DAY = "data_every_day";
    public final static String DATA_EVERY_WEEK = "data_every_week";
    public final static String SHUT_MODEL = "shut_model";
    public final static int UPDATE_SYS_TIME_TEXT = 1;

    /**
     * Mode 3 repeats weekly per weekday, given as 1 to 7. Mode 2 repeats every day.
     */
    public final static int SHUT_MODEL_3 = 3;//根据设置1-7  每周定时开关机
    public final static int SHUT_MODEL_2 = 2;//每天定时开关机

    public final static int POWERON_DATA_REQUEST = 11;
    public final static int POWEROFF_DATA_REQUEST = 12;
}
