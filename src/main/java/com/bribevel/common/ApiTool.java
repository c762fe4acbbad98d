/*
 * Groups the integer codes used with the SDK into nested classes, one per topic, such as storage
 * type, display interface, GPIO pins, CAN options, upgrade status and Ethernet queries. The nested
 * classes are inner classes, but their fields are compile-time constants, so they are read as
 * ApiTool.Screen.HDMI without creating any instance. Values are unique only within a class, and
 * some classes reuse values among their own members.
 */
package com.bribevel.common;

public class ApiTool {
    public class Format {
        public static final int Internal = 0;
        public static final int SDCard = 1;
        public static final int Usb = 2;
    }
    /**
     * ALL is 0, kept apart from the interface codes 1 to 6.
     */
    public class Screen {
        public static final int ALL = 0;
        public static final int LVDS = 1;
        public static final int LVDS2 = 2;
        public static final int eDP = 3;
        public static final int MIPI = 4;
        public static final int VB1 = 5;
        public static final int HDMI = 6;
    }
    /**
     * Codes start at 1, so 0 is not one of these types.
     */
    public class FlashRWType {
        public static final int SN = 1;
        public static final int LAN_MAC = 2;
        public static final int HWID = 3;
        public static final int DISPLAY = 4;
        public static final int MIPI_CMD = 5;
        public static final int OTHER = 6;
        public static final int APP_INFO = 7;
    }

    public class USBPort {
        public static final int AIoT3568_USB20_Host = 1;
        public static final int AIoT3568_USB30_Host = 2;
    }
    /**
     * Each flag is a distinct power of two, so flags can be combined and tested separately:
     * RAW_FILTER | RAW_LOOPBACK is 1 | 8 = 9, and 9 & 4 = 0 shows that ERR_FILTER is not set.
     */
    public class Can {
        public static final int TYPE_CAN_RAW_FILTER = 1;
        public static final int TYPE_CAN_RAW_FILTER_DISABLE = 2;
        public static final int TYPE_CAN_RAW_ERR_FILTER = 4;
        public static final int TYPE_CAN_RAW_LOOPBACK = 8;
    }
    public class TimingType {
        public static final int LVDS = 0;
        public static final int OTHER2LVDS = 1;
        public static final int MIPI = 2;
        public static final int EDP = 3;
    }
    /**
     * TYPE_MAX and TYPE_MIN are selector codes 2 and 3 in a run from 0 to 4, not the bounds of
     * that run.
     */
    public class BacklightType {
        public static final int TYPE_PWM_DC = 0;
        public static final int TYPE_INVERSE = 1;
        public static final int TYPE_MAX = 2;
        public static final int TYPE_MIN = 3;
        public static final int TYPE_PWM_FREQ = 4;
    }

    /**
     * PA0 to PD7 number 32 pins as bank times 8 plus pin, with banks A to D as 0 to 3: PC5 is 2 ×
     * 8 + 5 = 21.
     */
    public class GpioPin {
        public static final int PA0 = 0;
        public static final int PA1 = 1;
        public static final int PA2 = 2;
        public static final int PA3 = 3;
        public static final int PA4 = 4;
        public static final int PA5 = 5;
        public static final int PA6 = 6;
        public static final int PA7 = 7;
        public static final int PB0 = 8;
        public static final int PB1 = 9;
        public static final int PB2 = 10;
        public static final int PB3 = 11;
        public static final int PB4 = 12;
        public static final int PB5 = 13;
        public static final int PB6 = 14;
        public static final int PB7 = 15;
        public static final int PC0 = 16;
        public static final int PC1 = 17;
        public static final int PC2 = 18;
        public static final int PC3 = 19;
        public static final int PC4 = 20;
        public static final int PC5 = 21;
        public static final int PC6 = 22;
        public static final int PC7 = 23;
        public static final int PD0 = 24;
        public static final int PD1 = 25;
        public static final int PD2 = 26;
        public static final int PD3 = 27;
        public static final int PD4 = 28;
        public static final int PD5 = 29;
        public static final int PD6 = 30;
        public static final int PD7 = 31;
        /**
         * GROUP_A to GROUP_L run from 10 to 21 and overlap the PAx to PDx numbers; GROUP_B and PB3
         * are both 11, so a bare value does not show which scheme it belongs to.
         */
        public static final int GROUP_A = 10;
        public static final int GROUP_B = 11;
        public static final int GROUP_C = 12;
        public static final int GROUP_D = 13;
        public static final int GROUP_E = 14;
        /**
         * PIN_0 to PIN_7 equal 0 to 7, the same values as PA0 to PA7.
         */
        public static final int PIN_0 = 0;
        public static final int PIN_1 = 1;
        public static final int PIN_2 = 2;
        public static final int PIN_3 = 3;
        public static final int PIN_4 = 4;
        public static final int PIN_5 = 5;
        public static final int PIN_6 = 6;
        public static final int PIN_7 = 7;
        public static final int GROUP_F = 15;
        /**
         * GPIO0 to GPIO8 are scattered among the group codes; each equals its suffix, so GPIO6 is
         * 6.
         */
        public static final int GPIO4 = 4;
        public static final int GROUP_G = 16;
        public static final int GPIO6 = 6;
        public static final int GPIO7 = 7;
        public static final int GROUP_H = 17;
        public static final int GPIO3 = 3;
        public static final int GPIO0 = 0;
        public static final int GPIO5 = 5;
        public static final int GROUP_I = 18;
        public static final int GROUP_J = 19;
        public static final int GROUP_K = 20;
        public static final int GROUP_L = 21;
        public static final int GPIO1 = 1;
        public static final int GPIO2 = 2;
        public static final int GPIO8 = 8;
    }
    public class EXTERNAL_KEY_ID {
        public static final int EXTERNAL_KEY_PWR = 0;
    }
    public class EXTERNAL_KEY_STATUS {
        public static final int EXTERNAL_KEY_STATUS_CLICK = 0;
        public static final int EXTERNAL_KEY_STATUS_LONG_PRESS = 1;
    }
    public class UPGRADE_STATUS {
        public static final int UPGRADE_STATUS_FAILED = 0;
        public static final int UPGRADE_STATUS_SUCCESS = 1;
        public static final int UPGRADE_STATUS_WAIT_REBOOT = 2;
        public static final int UPGRADE_STATUS_ING = 3;
    }

    public class ETHERNET_MODE {
        public static final int ETHERNET_MODE_STATIC = 0;
        public static final int ETHERNET_MODE_DHCP = 1;
    }
    /**
     * Codes 0 to 6 each select one Ethernet property, with MODE (1) placed between the MAC address
     * (0) and the IP address (2).
     */
    public class ETHERNET_QUERY {
        public static final int ETHERNET_QUERY_MACADDR = 0;
        public static final int ETHERNET_QUERY_MODE = 1;
        public static final int ETHERNET_QUERY_IPADDR = 2;
        public static final int ETHERNET_QUERY_MASKADDR = 3;
        public static final int ETHERNET_QUERY_GATEWAY = 4;
        public static final int ETHERNET_QUERY_DNS1 = 5;
        public static final int ETHERNET_QUERY_DNS2 = 6;
    }
}
