/*
 * Groups fixed numeric codes for display control (screen interface ids, resolution codes and
 * backlight modes) plus a property key and a version string. The nested classes hold only static
 * fields and no logic, so callers read them directly. Each group marks its range with MIN and MAX
 * fields that share values with real entries, so a range test must include both ends to accept
 * every entry.
 */
package com.mellania.opensdk.internal.command.mellania;

public class ApiConst {
    public static final String SDK_API_PROP = "persist.sdk.api_version";
    public static final String SDK_API_VERSION = "V1.0.0.200805";

    /**
     * Ids 1 to 6 name the interfaces, and 0 is both MIN and ALL. Unlike the two Strings above,
     * these ints are not final, so they are not compile-time constants and cannot serve as switch
     * case labels.
     */
    public static class ScreenID {
        public static int SCREEN_ID_MIN = 0;
        public static int SCREEN_ID_LVDS = 1;
        public static int SCREEN_ID_LVDS2 = 2;
        public static int SCREEN_ID_EDP = 3;
        public static int SCREEN_ID_MIPI = 4;
        public static int SCREEN_ID_VB1 = 5;
        public static int SCREEN_ID_HDMI = 6;
        public static int SCREEN_ID_MAX = 6;
        public static int SCREEN_ID_ALL = 0;
    }

    /**
     * LVDS codes fill 0 to 21 and HDMI codes fill 32 to 53. Each HDMI code is its LVDS twin plus
     * 32, and even codes carry the 50 suffix while odd codes carry the 60 suffix. Example:
     * 1366_768_60 is 3 for LVDS and 35 for HDMI.
     */
    public static class Resolution {
        public static int RESOLUTION_LVDS_MIN = 0;
        public static int RESOLUTION_LVDS_1366_768_50 = 2;
        public static int RESOLUTION_LVDS_1366_768_60 = 3;
        public static int RESOLUTION_LVDS_1280x720_50 = 4;
        public static int RESOLUTION_LVDS_1280x720_60 = 5;
        public static int RESOLUTION_LVDS_1024x768_50 = 6;
        public static int RESOLUTION_LVDS_1024x768_60 = 7;
        public static int RESOLUTION_LVDS_1600x900_50 = 8;
        public static int RESOLUTION_LVDS_1600x900_60 = 9;
        public static int RESOLUTION_LVDS_1440x900_50 = 10;
        public static int RESOLUTION_LVDS_1440x900_60 = 11;
        public static int RESOLUTION_LVDS_1680x1050_50 = 12;
        public static int RESOLUTION_LVDS_1680x1050_60 = 13;
        public static int RESOLUTION_LVDS_1360x768_50 = 14;
        public static int RESOLUTION_LVDS_1360x768_60 = 15;
        public static int RESOLUTION_LVDS_1280x1024_50 = 16;
        public static int RESOLUTION_LVDS_1280x1024_60 = 17;
        public static int RESOLUTION_LVDS_1280x800_50 = 18;
        public static int RESOLUTION_LVDS_1280x800_60 = 19;
        public static int RESOLUTION_LVDS_1920x1200_50 = 20;
        public static int RESOLUTION_LVDS_1920x1200_60 = 21;
        public static int RESOLUTION_LVDS_MAX = 21;

        public static int RESOLUTION_HDMI_MIN = 32;
        public static int RESOLUTION_HDMI_1366_768_50 = 34;
        public static int RESOLUTION_HDMI_1366_768_60 = 35;
        public static int RESOLUTION_HDMI_1280x720_50 = 36;
        public static int RESOLUTION_HDMI_1280x720_60 = 37;
        public static int RESOLUTION_HDMI_1024x768_50 = 38;
        public static int RESOLUTION_HDMI_1024x768_60 = 39;
        public static int RESOLUTION_HDMI_1600x900_50 = 40;
        public static int RESOLUTION_HDMI_1600x900_60 = 41;
        public static int RESOLUTION_HDMI_1440x900_50 = 42;
        public static int RESOLUTION_HDMI_1440x900_60 = 43;
        public static int RESOLUTION_HDMI_1680x1050_50 = 44;
        public static int RESOLUTION_HDMI_1680x1050_60 = 45;
        public static int RESOLUTION_HDMI_1360x768_50 = 46;
        public static int RESOLUTION_HDMI_1360x768_60 = 47;
        public static int RESOLUTION_HDMI_1280x1024_50 = 48;
        public static int RESOLUTION_HDMI_1280x1024_60 = 49;
        public static int RESOLUTION_HDMI_1280x800_50 = 50;
        public static int RESOLUTION_HDMI_1280x800_60 = 51;
        public static int RESOLUTION_HDMI_1920x1200_50 = 52;
        public static int RESOLUTION_HDMI_1920x1200_60 = 53;
        public static int RESOLUTION_HDMI_MAX = 53;

        /**
         * These four are declared after the MAX fields but take the lowest code of each block. So
         * RESOLUTION_LVDS_MIN equals the LVDS 1920_1080_50 code, and RESOLUTION_HDMI_MIN equals
         * its HDMI twin.
         */
        public static int RESOLUTION_LVDS_1920_1080_50 = 0;
        public static int RESOLUTION_LVDS_1920_1080_60 = 1;
        public static int RESOLUTION_HDMI_1920_1080_50 = 32;
        public static int RESOLUTION_HDMI_1920_1080_60 = 33;
    }

    /**
     * PWM is 0 and DC is 1, so MIN and MAX bound exactly these two modes.
     */
    public static class BacklightMode {
        public static int BACKLIGHT_MODE_MIN = 0;
        public static int BACKLIGHT_MODE_DC = 1;
        public static int BACKLIGHT_MODE_PWM = 0;
        public static int BACKLIGHT_MODE_MAX = 1;

    }
}
