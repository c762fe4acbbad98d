/*
 * Holds constants for GPIO work: a device path, six command codes and a table of group and pin
 * numbers. Nothing here performs any I/O; the values are only declared for other code to refer to.
 */
package com.mellania.opensdk.internal.command.hardware;

public class GpioTool {
    public static final String gpioDeviceName = "/dev/mellania_gpio";

    /**
     * The command codes are consecutive ints from 0 to 5, so each one is distinct within this
     * class.
     */
    public final static class SWCustGpioCMD {
        public static final int SW_REQUEST_GPIO = 0;// 申请GPIO
        public static final int SW_SET_GPIO_OUTPUT = 1;// 设置GPIO为输出
        public static final int SW_SET_GPIO_INPUT = 2;// 设置GPIO为输入
        public static final int SW_SET_GPIO_VALUE = 3;// 写入GPIO逻辑值
        public static final int SW_GET_GPIO_VALUE = 4;// 读入GPIO逻辑值
        public static final int SW_FREE_GPIO = 5;// 释放GPIO
    }

    /**
     * Several naming schemes share values here, so a value alone does not show which scheme it
     * came from; for example PIN_3, GPIO3 and PA3 are all 3.
     */
    public class SWCustGpioSET {
        public static final int PIN_0 = 0;
        public static final int PIN_1 = 1;
        public static final int PIN_2 = 2;
        public static final int PIN_3 = 3;
        public static final int PIN_4 = 4;
        public static final int PIN_5 = 5;
        public static final int PIN_6 = 6;
        public static final int PIN_7 = 7;
        /**
         * Group codes run from 10 to 13 and so differ from the PIN_0 to PIN_7 values, but GROUP_A
         * still equals PB2 and GROUP_D equals PB5.
         */
        public static final int GROUP_A = 10;
        public static final int GROUP_B = 11;
        public static final int GROUP_C = 12;
        public static final int GROUP_D = 13;
        /**
         * GPIO0 to GPIO8 are listed in descending order and cover nine values, one more than the
         * PIN set.
         */
        public static final int GPIO8 = 8;
        public static final int GPIO7 = 7;
        public static final int GPIO6 = 6;
        public static final int GPIO5 = 5;
        public static final int GPIO4 = 4;
        public static final int GPIO3 = 3;
        public static final int GPIO2 = 2;
        public static final int GPIO1 = 1;
        public static final int GPIO0 = 0;
        /**
         * Each of PA0 to PD7 equals the group index times 8 plus the pin, counting A as 0; for
         * example, PC3 is 2 * 8 + 3 = 19 and PD7 is 3 * 8 + 7 = 31.
         */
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
    }
}
