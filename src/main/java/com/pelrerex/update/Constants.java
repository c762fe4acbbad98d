/*
 * Holds the update paths: Android package, MCU1 firmware, version text, notes and log. It also
 * holds int codes grouped by prefix. Values repeat across groups, so ints from different groups
 * cannot be told apart by value alone.
 */
package com.pelrerex.update;

public class Constants {

    public static final String ANDROID_UPDATE_PATH = "/update/update.zip";

    public static final String MCU1_UPDATE_PATH = "/MCU1UPDATE.bin";


    public static final String COWIN_VERSION = "/cowin/version.txt";

    /**
     * Same value as ACTION_MCU_UPDATE_COMPLETE.
     */
    public static final int ANDROID_UPDATE = 0xfff007;

    public static final int MCU_RESET = 0xfff001;

    public static final int MCU_ERASE = 0xfff002;

    public static final int MCU_SEND_DATA = 0xfff003;

    /**
     * Same value as ACTION_MCU_WILL_RESET.
     */
    public static final int MCU_COMPLETE = 0xfff004;
    //mcu 准备重启
    public static final int ACTION_MCU_WILL_RESET = 0xfff004;
    //mcu 擦除完成
    public static final int ACTION_MCU_ERASE_COMPLETE = 0xfff005;
    //mcu 发送数据完成
    public static final int ACTION_MCU_DATA_WRITE_COMPLETE = 0xfff006;
    //mcu 升级完成
    public static final int ACTION_MCU_UPDATE_COMPLETE = 0xfff007;

    //二进制文件是完整的
    public static final int BIN_FILE_STATE_OK = 0xfff001;
    //二进制文件坏文件
    public static final int BIN_FILE_STATE_BAD = 0xfff002;
    //二进制文件找不到
    public static final int BIN_FILE_STATE_LOSE = 0xfff003;

    public static final int TYPE_MCU_RESET = 0xeee001;
    public static final int TYPE_MCU_ERASE = 0xeee002;
    public static final int TYPE_ANDROID_UPDATE = 0xeee004;
    public static final int TYPE_WARNING = 0xeee005;


    public static final String UPDATE_NOTE = "/update/update_note.txt";

    public static final String MCU1_UPDATE = "semisky_mcu1_update";
    //mcu 升级标志位
    public static  int MCU1_UPDATE_FLAG = -1;



    /**
     * FileUtil.saveLog appends here.
     */
    public static final String LOG_CACHE = "/autodata/update_log.txt";

    public static final String CACHE = "/cache/update.zip";


}
