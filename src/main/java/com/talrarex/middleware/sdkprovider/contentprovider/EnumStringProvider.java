/*
 * Declares a fixed set of named keys covering OTA server entries, custom input-source names,
 * launcher package names, AP and hotspot client lists, keep-alive settings and timed power on and
 * off. The constants carry no fields, so only their name and ordinal identify them.
 */
package com.talrarex.middleware.sdkprovider.contentprovider;

public enum EnumStringProvider {
    OTA_SERVER_LIST,
    OTA_CUSTOM_SERVER,
    /**
     * Each CUSTOM_<source>_NAME constant through CUSTOM_SDM_NAME stands alone, and numbered
     * sources such as HDMI1 to HDMI6 get one constant apiece. Adding a constant here shifts the
     * ordinal of every later constant.
     */
    CUSTOM_ATV_NAME,
    CUSTOM_DVBC_NAME,
    CUSTOM_DTMB_NAME,
    CUSTOM_CVBS1_NAME,
    CUSTOM_CVBS2_NAME,
    CUSTOM_VGA1_NAME,
    CUSTOM_VGA2_NAME,
    CUSTOM_YPBPR1_NAME,
    CUSTOM_YPBPR2_NAME,
    CUSTOM_HDMI1_NAME,
    CUSTOM_HDMI2_NAME,
    CUSTOM_HDMI3_NAME,
    CUSTOM_HDMI4_NAME,
    CUSTOM_HDMI5_NAME,
    CUSTOM_HDMI6_NAME,
    CUSTOM_F_HDMI1_NAME,
    CUSTOM_F_HDMI2_NAME,
    CUSTOM_DP1_NAME,
    CUSTOM_DP2_NAME,
    CUSTOM_OPS1_NAME,
    CUSTOM_OPS2_NAME,
    CUSTOM_ANDROID_NAME,
    CUSTOM_MEDIA2_NAME,
    CUSTOM_SCART1_NAME,
    CUSTOM_SCART2_NAME,
    CUSTOM_DVBT_NAME,
    CUSTOM_ATSC_NAME,
    CUSTOM_DVBS_NAME,
    CUSTOM_ISDB_NAME,
    CUSTOM_USB_TYPEC_NAME,
    CUSTOM_F_USB_TYPEC_NAME,
    CUSTOM_SDM_NAME,
    CUSTOM_NAME_INFO,
    TEMPERATURE_SENSOR_MODULE_NAME,
    DEVICE_NAME,
    DEF_AP_PASSWORD,    //默认AP
    TIMER_SWITCH_LIST,  //定时开关机列表
    WB_QRCODE_IP,       //白板二维码IP替换
    WB_CLIP_PATH_LIST,  //白板剪切图标本地路径
    LAUNCHER_MQTTSERVER_IP,  //远程mqtt host
    OTA_SERVER,       //OTA更新接口地址
    DATE_FORMAT,      //日期格式
    TIME_FORMAT,      //时间格式
    LAUNCH_CALCULATOR_PACKNAME, //计算器包名
    LAUNCH_BROWSER_PACKNAME, //浏览器包名
    LAUNCH_CALENDAR_PACKNAME, //日历包名
    LAUNCH_GALLERY_PACKNAME, //投屏相册包名
    LAUNCH_SCREENCAST_PACKNAME, //投屏助手包名
    HOME_SCREEN_APPS,
    DEFAULT_KEYBALL_HIDE_TIME, //默认keyball隐藏时间
    SOFT_AP_CONNECTED_CLIENTS, //wifi热点已连接客户端
    SOFT_AP_BLOCKED_CLIENTS, //wifi热点已阻止客户端
    FREEDOM_WHITE_LIST,      //白名单
    SYSTEM_RUN_TIME_ALL,      //系统运行总时间
    KEEP_ALIVE_PKG_NAME,      //守护进程包名
    KEEP_ALIVE_PKG_TIME,      //守护进程时间
    TIMING_POWER_ON,            //定时开机
    TIMING_POWER_OFF             //定时关机
    ;
}
