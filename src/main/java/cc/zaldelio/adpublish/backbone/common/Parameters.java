/*
 * Holds the app's settings as public static, mutable fields shared by every class in the process.
 * These cover storage paths derived from the external-storage root, the database name, runtime
 * permissions, fixed value lists, and defaults that other code can overwrite. Static initializers
 * run once, in textual order, when the class loads, so each derived path and default is fixed from
 * the values declared above it at that moment. Changing sdcard or prefixDir later does not update
 * baseDir or the directories built from it. The constructor only creates the directories and
 * relies on those paths already being set.
 */
package cc.zaldelio.adpublish.backbone.common;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 全局参数：应用的目录、数据库名、权限、各类取值数组，以及 Settings 各字段的默认值。
 * 服务器地址默认指向本机，由设置修改。
 */
public class Parameters {
    /**
     * 播放器启动时调用：建立应用的各个目录。
     */
    public Parameters(Context context) {
        // Static fields are initialised when the class loads, before this runs, so every path is
        // already set; with sdcard /mnt/sdcard, baseDir is /mnt/sdcard/adpublish and materialDir
        // is /mnt/sdcard/adpublish/resource/material. mkdirs also creates missing parents and
        // returns false for a directory that already exists. Its result is ignored, so a directory
        // that cannot be created, for example without storage permission, goes unreported.
        for (String dir : new String[]{baseDir, materialDir, resourceDir, tempDir, logoDir, desktopDir, screenshotDir}) {
            new File(dir).mkdirs();
        }
    }

    //外部存储根目录
    public static String sdcard = Environment.getExternalStorageDirectory().getPath();
    //U盘等外部路径下的应用目录
    public static String prefixDir = "/adpublish";
    //应用根目录
    public static String baseDir = sdcard + prefixDir;
    //素材子目录
    public static String materialDir2 = "/resource/material";
    //素材目录（0图片，1音频，2视频）
    public static String materialDir = baseDir + materialDir2;
    //资源目录（天气图标等）
    public static String resourceDir = baseDir + "/resource";
    //临时目录
    public static String tempDir = baseDir + "/temp";
    //Logo目录
    public static String logoDir = baseDir + "/logo";
    //桌面图片目录
    public static String desktopDir = baseDir + "/desktop";
    //截屏目录
    public static String screenshotDir = baseDir + "/screenshot";
    //DFS文件目录名前缀（group1...）
    public static String fdfs = "group";
    //数据库名
    public static String db = "adpublish.db";

    //运行时申请的权限
    public static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    //定时任务名称：音量、亮度、开关机、关机、重启
    public static String[] jobNames = new String[]{"volume", "light", "power", "shutdown", "reboot"};
    //星期（周日开始）
    public static String[] weekDays = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Index-aligned with weekDays: "1" pairs with Sunday and "7" with Saturday.
     */
    public static String[] weekDays2 = new String[]{"1", "2", "3", "4", "5", "6", "7"};
    //U盘导入节目类型：全部、图片、视频、音频、PC节目、双屏、图片+视频分屏
    public static String[] programPlayTypes = new String[]{"all", "pic", "video", "audio", "pc", "dual", "pic+video"};
    //节目显示方式：全屏、原始尺寸
    public static String[] programDisplayTypes = new String[]{"fullscreen", "original"};
    //背景音乐播放方式：循环、单次
    public static String[] musicPlayTypes = new String[]{"loop", "once"};
    //手机发布的节目类型：图片、视频、节目
    public static String[] phProgramTypes = new String[]{"image", "video", "program"};
    //Logo、时间、天气、倒计时的位置
    public static String[] logoPositions = new String[]{"lefttop", "righttop", "leftbottom", "rightbottom"};
    /**
     * Holds the same four values as logoPositions in another order, as do the next two arrays, so
     * index 0 names a different corner for each plugin.
     */
    public static String[] datetimePositions = new String[]{"righttop", "lefttop", "leftbottom", "rightbottom"};
    public static String[] weatherPositions = new String[]{"rightbottom", "lefttop", "righttop", "leftbottom"};
    public static String[] countPositions = new String[]{"leftbottom", "lefttop", "righttop", "rightbottom"};

    //InitialManager 是否已初始化（每个进程一次）
    public static int isInitManager = 0;

    //服务器（默认本机）
    public static String serverHost = "127.0.0.1";
    //备用的预置服务器地址
    public static String serverHostF = "127.0.0.1";
    /**
     * Boxed like the other Integer fields here; each starts non-null, so unboxing only throws
     * after something assigns null.
     */
    public static Integer serverPort = 8080;
    public static String serverWebPath = "/adpublish";
    //websocket心跳地址，为空时使用HTTP心跳
    public static String hbWebsocketUrl = "ws://127.0.0.1:8081/websocket";
    public static Integer hbWebsocketInterval = 30;
    public static Integer heartbeatTimerInterval = 30;

    //FTP文件服务器
    public static String fileServerHost = "127.0.0.1";
    public static Integer fileServerPort = 2121;
    public static String fileServerUsername = "adpublish";
    public static String fileServerPassword = "adpublish";
    //DFS文件服务器
    public static String dfsFileServerHost = "127.0.0.1";
    public static Integer dfsFileServerPort = 22122;
    public static Integer dfsFileServerGo = 0;

    //注册信息
    public static Integer isRegistered = 0;
    public static Integer companyId = 0;
    public static String name = "";
    public static String address = "";

    //版本
    public static String playerVersionPath = "";
    public static String managerVersionPath = "";
    public static Integer newPlayerVersionCode = 0;
    public static String newPlayerVersionName = "";
    public static String newPlayerVersionPath = "";
    public static Integer newManagerVersionCode = 0;
    public static String newManagerVersionName = "";
    public static String newManagerVersionPath = "";
    public static Integer isManagerNeedUpdate = 0;
    public static Integer isPlayerNeedUpdate = 0;

    public static Long lastHeartbeatTime = 0L;
    public static Long lastPlayShowTime = 0L;
    public static Integer onlineTime = 0;
    public static String todayOnlineDate = "";

    //节目
    public static String programSwitch = "on";
    public static String clearSwitch = "off";
    /**
     * Defaults to index 0 of its array, which gives "all" here and "fullscreen" and "loop" on the
     * next two lines. The arrays must stay declared above, since Java rejects a static initializer
     * that reads a static field declared later.
     */
    public static String programPlayType = programPlayTypes[0];
    public static String programDisplayType = programDisplayTypes[0];
    public static String musicPlayType = musicPlayTypes[0];
    public static String picPlayType = "0";
    public static Integer picPlaySpeed = 10;
    public static Integer docPlaySpeed = 10;

    //滚动消息
    public static String messageSwitch = "on";
    public static String messageBkOpacity = "off";
    /**
     * Uses the "#RRGGBB" hex form, as messageFontColor below does.
     */
    public static String messageBkColor = "#000000";
    public static String messagePosition = "bottom";
    public static String messageSpeed = "normal";
    public static String messageFontFamily = "default";
    public static Integer messageFontSize = 40;
    public static String messageFontColor = "#FFFFFF";

    //插件开关
    public static String logoSwitch = "off";
    /**
     * Every plugin switch starts as "off", while programSwitch and messageSwitch start as "on";
     * the values are the strings "on" and "off", not booleans.
     */
    public static String datetimeSwitch = "off";
    public static String weatherSwitch = "off";
    public static String countSwitch = "off";
}
