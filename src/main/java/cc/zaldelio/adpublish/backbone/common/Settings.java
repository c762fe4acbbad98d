/*
 * Holds one player machine's whole configuration and running state in a single mutable bean. This
 * covers the file, DFS, web and heartbeat server endpoints, registration and identity, and the
 * installed and latest versions of the player and client manager. It also covers playback, caption
 * and overlay styling, and the USB playback schedules. Every new instance starts from defaults:
 * the constructor pulls most values from static fields of Parameters and fills the rest with
 * literals, so the object is usable before stored or server-sent values replace them. Flags are
 * 0/1 integers or "yes"/"no" strings, never booleans, so callers must compare by value.
 */
package cc.zaldelio.adpublish.backbone.common;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields; because a
 * no-argument constructor is declared below, Lombok adds no other constructor, so every instance
 * goes through the default setup.
 */
@Data
@ToString
public class Settings {
    //文件服务器地址
    private String fileServerHost;
    //文件服务器端口
    private Integer fileServerPort;
    //文件服务器用户名
    private String fileServerUsername;
    //文件服务器密码
    private String fileServerPassword;
    //ＤＦＳ文件服务器地址
    private String dfsFileServerHost;
    //ＤＦＳ文件服务器端口
    private Integer dfsFileServerPort;
    //ＤＦＳ文件服务器状态
    private Integer dfsFileServerGo;
    //服务器地址
    private String serverHost;
    //服务器端口
    private Integer serverPort;
    //服务器web根目录
    private String serverWebPath;
    //是否注册机器，0-->未注册，1-->已注册
    private Integer isRegistered;
    //公司ID
    private Integer companyId;
    //名称
    private String name;
    //UUID
    private String uuid;
    //MAC
    private String mac;
    //地址
    private String address;
    //屏幕宽度
    private Integer screenWidth;
    //屏幕高度
    private Integer screenHeight;
    //屏幕密度
    private Float screenDensity;
    //播放器当前版本名称
    private String playerVersionName;
    //播放器当前版本号
    private Integer playerVersionCode;
    //播放器当前版本路径
    private String playerVersionPath;
    //客户端管理器当前版本名称
    private String managerVersionName;
    //客户端管理器当前版本号
    private Integer managerVersionCode;
    //客户端管理器当前版本路径
    private String managerVersionPath;
    //播放器最新版本名称
    private String newPlayerVersionName;
    //播放器最新版本号
    private Integer newPlayerVersionCode;
    //播放器最新版本路径
    private String newPlayerVersionPath;
    //客户端管理器最新版本名称
    private String newManagerVersionName;
    //客户端管理器最新版本号
    private Integer newManagerVersionCode;
    //客户端管理器最新版本路径
    private String newManagerVersionPath;
    //客户端管理器是否需要更新，0-->不需要，1-->需要
    private Integer isManagerNeedUpdate;
    //播放器是否需要更新，0-->不需要，1-->需要
    private Integer isPlayerNeedUpdate;
    //上一次播放的时间（毫秒），自插播广告结束之后开始计时
    private Long lastPlayShowTime;
    //上一次心跳包发出时间（毫秒）
    private Long lastHeartbeatTime;
    //心跳时间间隔（秒）
    private Integer heartbeatTimerInterval;
    //节目切换开关 yes-开启，no-关闭
    private String programSwitch;
    //节目播放方式  full全屏，leftTopRightBottom左上右下，leftBottomRightTop左下右上
    private String programPlayType;
    //节目显示方式  LeftVideoRightPic左视频右图片，LeftPicRightVideo左图片右视频
    private String programDisplayType;
    //音频循环播放方式   normalLoop顺序循环，randomLoop随机循环，singleLoop单曲循环，listLoop列表循环，listRandomLoop列表随机
    private String musicPlayType;
    //图片循环播放模式      0-->轮播,1-->垂直,2-->水平
    private String picPlayType;
    //    图片播放速度 秒
    private Integer picPlaySpeed;
    //广告字幕是否显示,yes-True,no-False
    private String messageSwitch;
    //广告字幕黑色背景不透明度(百分比0-100)
    private String messageBkOpacity;
    //广告字幕黑色背景颜色
    private String messageBkColor;
    //广告字幕播放方式, top-从上往下滚动,bottom-从下往上滚动,left-从左往右滚动,right-从右往左滚动
    private String messagePosition;
    //广告字幕 speed滚动速度, second滚动时间,times滚动次数
    private String messageSpeed;
    //广告字幕字体
    private String messageFontFamily;
    //广告字幕字体大小
    private Integer messageFontSize;
    //广告字幕字体颜色
    private String messageFontColor;
    //LOGO显示位置
    private String logoPosition;
    //日期时间显示位置
    private String datetimePosition;
    //天气显示位置
    private String weatherPosition;
    //自助预约排队叫号位置
    private String countPosition;
    //Logo开关 yes-开启，no-关闭
    private String logoSwitch;
    //日期时间开关 yes-开启，no-关闭
    private String datetimeSwitch;
    //天气开关 yes-开启，no-关闭
    private String weatherSwitch;
    //自助预约排队叫号开关 yes-开启，no-关闭
    private String countSwitch;
    //缓存开关  yes-开启，no-关闭
    private String clearSwitch;
    //天气
    private String weather;
    //天气更新时间
    private String weatherDate;
    //重启更新状态，1-表示需要更新
    private Integer updateStatus;
    //触屏设置 yes 禁用; no 正常使用
    private String touchForbidden;
    //自动播放设置 yes-自动; no-手动
    private String autoPlay;
    //自动播放间隔设置
    private Integer autoPlayInterval;
    //心跳WebSocket地址
    private String hbWebsocketUrl;
    //心跳WebSocket时间间隔
    private Integer hbWebsocketInterval;
    //存储空间地址
    private String storagePath;
    //USB地址
    private String usbPath;
    //素材存储位置，0-->内部存储，1-->USB存储
    private Integer materialLocation;
    //当前日期（精确到天）
    private String todayDate;
    //导航条颜色：light--》亮色，dark--》深色
    private String navigationColor;
    //节目模式：
    //1.leftVideo+rightPic      左视频+右图片          leftTopRightBottom+LeftVideoRightPic
    //2.leftPic+rightVideo      左图片+右视频          leftTopRightBottom+LeftPicRightVideo
    //3.singleVideo             视频（全屏）           full+任意
    //4.singlePic               图片（全屏）           任意+任意
    private String programPlayPattern;
    //机构ID
    private Integer organizationId;
    //是否可以被分发节目0-->不可以，1-->可以
    private Integer exclusive;
    //是否设置了管理员密码 yes-是 no-否
    private String isMachinePassword;
    //管理员密码
    private String machinePassword;
    //机器今日在线时长（秒）
    private Integer onlineTime;
    //当前日期
    private String todayOnlineDate;
    //以下为USB更新专用
    //USB节目名称
    private String usbProgramName;
    //是否按照分组的形式播放节目
    private String usbProgramNameGroup;
    //USB字幕名称
    private String usbMessageName;
    //是否按照分组的形式播放字幕
    private String usbMessageNameGroup;
    //是否按照分组的形式USB播放节目
    private String usbProgramTimerGroup;
    //节目开始日期
    private String usbProgramStartDate;
    //节目结束日期
    private String usbProgramEndDate;
    //节目开始时间
    private String usbProgramStartClock;
    //节目播放时间段
    private String usbProgramPlayTime;
    //节目循环时间
    private String usbProgramSchedule;
    //是否按照分组的形式USB播放字幕
    private String usbMessageTimerGroup;
    //字幕开始日期
    private String usbMessageStartDate;
    //字幕结束日期
    private String usbMessageEndDate;
    //字幕开始时间
    private String usbMessageStartClock;
    //字幕播放时间段
    private String usbMessagePlayTime;
    //字幕循环时间
    private String usbMessageSchedule;

    /**
     * Defaults are applied on every construction; values loaded later overwrite them through
     * setters, so these defaults only survive in fields nothing else sets.
     */
    public Settings() {
        initByDefaultData();
    }

    /**
     * Each setter writes one field and none reads another, so the order of these calls does not
     * matter. The fields uuid, mac, screenWidth, screenHeight, screenDensity, playerVersionName,
     * playerVersionCode, managerVersionName and managerVersionCode are never touched here and stay
     * null until set elsewhere; unboxing one of them, such as reading screenWidth as an int,
     * throws NullPointerException.
     */
    private void initByDefaultData() {
        // Endpoint values are read from Parameters once, at construction; a later reassignment of
        // a Parameters field does not reach an existing Settings.
        this.setDfsFileServerHost(Parameters.dfsFileServerHost);
        this.setDfsFileServerPort(Parameters.dfsFileServerPort);
        this.setDfsFileServerGo(Parameters.dfsFileServerGo);
        this.setHbWebsocketUrl(Parameters.hbWebsocketUrl);
        this.setHbWebsocketInterval(Parameters.hbWebsocketInterval);
        this.setFileServerHost(Parameters.fileServerHost);
        this.setFileServerPort(Parameters.fileServerPort);
        this.setFileServerUsername(Parameters.fileServerUsername);
        this.setFileServerPassword(Parameters.fileServerPassword);
        this.setServerHost(Parameters.serverHost);
        this.setServerPort(Parameters.serverPort);
        this.setServerWebPath(Parameters.serverWebPath);
        // Registration state starts from Parameters; by the field's rule 0 means unregistered and
        // 1 registered.
        this.setIsRegistered(Parameters.isRegistered);
        this.setCompanyId(Parameters.companyId);
        this.setName(Parameters.name);
        this.setAddress(Parameters.address);
        // Only the paths of the installed versions are defaulted; their names and codes stay null,
        // while all three fields of each latest version come from Parameters.
        this.setPlayerVersionPath(Parameters.playerVersionPath);
        this.setManagerVersionPath(Parameters.managerVersionPath);
        this.setNewPlayerVersionCode(Parameters.newPlayerVersionCode);
        this.setNewPlayerVersionName(Parameters.newPlayerVersionName);
        this.setNewPlayerVersionPath(Parameters.newPlayerVersionPath);
        this.setNewManagerVersionCode(Parameters.newManagerVersionCode);
        this.setNewManagerVersionName(Parameters.newManagerVersionName);
        this.setNewManagerVersionPath(Parameters.newManagerVersionPath);
        this.setIsManagerNeedUpdate(Parameters.isManagerNeedUpdate);
        this.setIsPlayerNeedUpdate(Parameters.isPlayerNeedUpdate);
        // lastHeartbeatTime is in milliseconds but heartbeatTimerInterval is in seconds, so a due
        // check must compare elapsed milliseconds with the interval times 1000; for example, an
        // interval of 30 means 30000 ms.
        this.setLastHeartbeatTime(Parameters.lastHeartbeatTime);
        this.setHeartbeatTimerInterval(Parameters.heartbeatTimerInterval);
        this.setLastPlayShowTime(Parameters.lastPlayShowTime);
        this.setProgramSwitch(Parameters.programSwitch);
        this.setClearSwitch(Parameters.clearSwitch);
        this.setProgramPlayType(Parameters.programPlayType);
        this.setProgramDisplayType(Parameters.programDisplayType);
        this.setMusicPlayType(Parameters.musicPlayType);
        this.setPicPlayType(Parameters.picPlayType);
        this.setPicPlaySpeed(Parameters.picPlaySpeed);
        this.setMessageSwitch(Parameters.messageSwitch);
        this.setMessageBkOpacity(Parameters.messageBkOpacity);
        this.setMessageBkColor(Parameters.messageBkColor);
        this.setMessagePosition(Parameters.messagePosition);
        this.setMessageSpeed(Parameters.messageSpeed);
        this.setMessageFontFamily(Parameters.messageFontFamily);
        this.setMessageFontSize(Parameters.messageFontSize);
        this.setMessageFontColor(Parameters.messageFontColor);
        // Each overlay position takes element 0 of its Parameters array, the first listed choice;
        // an empty array would throw ArrayIndexOutOfBoundsException here and abort construction.
        this.setLogoPosition(Parameters.logoPositions[0]);
        this.setDatetimePosition(Parameters.datetimePositions[0]);
        this.setWeatherPosition(Parameters.weatherPositions[0]);
        this.setCountPosition(Parameters.countPositions[0]);
        this.setLogoSwitch(Parameters.logoSwitch);
        this.setDatetimeSwitch(Parameters.datetimeSwitch);
        this.setWeatherSwitch(Parameters.weatherSwitch);
        this.setCountSwitch(Parameters.countSwitch);
        // Weather text and its update time start as empty strings rather than null, so string
        // calls on them do not throw before the first weather update.
        this.setWeather("");
        this.setWeatherDate("");
        // 0 means no restart update is pending; 1 marks one as needed.
        this.setUpdateStatus(0);
        // Touch stays enabled and content advances by itself, with autoPlayInterval 3 as the step;
        // the field does not state its unit.
        this.setTouchForbidden("no");
        this.setAutoPlay("yes");
        this.setAutoPlayInterval(3);
        // Material storage defaults to the base directory from Parameters, and materialLocation 0
        // selects internal storage, consistent with the empty usbPath.
        this.setStoragePath(Parameters.baseDir);
        this.setUsbPath("");
        this.setMaterialLocation(0);
        this.setTodayDate("");
        this.setNavigationColor("dark");
        // Pattern 1, left video plus right picture, is set as a literal here rather than derived
        // from programPlayType and programDisplayType, which come from Parameters.
        this.setProgramPlayPattern("leftVideo+rightPic");
        this.setOrganizationId(0);
        // By the field's rule, 0 means programs may not be distributed to this machine.
        this.setExclusive(0);
        // "no" records that no administrator password has been chosen even though machinePassword
        // gets a literal starting value; the flag, not the password field, tells whether one was
        // set.
        this.setIsMachinePassword("no");
        this.setMachinePassword("123456");
        // The daily online counter and the date it belongs to both start from Parameters, so the
        // two stay paired.
        this.setOnlineTime(Parameters.onlineTime);
        this.setTodayOnlineDate(Parameters.todayOnlineDate);
        // USB playback starts with no program or caption name, grouped naming on ("yes"), timer
        // grouping off ("no"), and every date, clock, play time and schedule empty; the program
        // block and the caption block follow the same pattern.
        this.setUsbProgramName("");
        this.setUsbProgramNameGroup("yes");
        this.setUsbMessageName("");
        this.setUsbMessageNameGroup("yes");
        this.setUsbProgramTimerGroup("no");
        this.setUsbProgramStartDate("");
        this.setUsbProgramEndDate("");
        this.setUsbProgramStartClock("");
        this.setUsbProgramPlayTime("");
        this.setUsbProgramSchedule("");
        this.setUsbMessageTimerGroup("no");
        this.setUsbMessageStartDate("");
        this.setUsbMessageEndDate("");
        this.setUsbMessageStartClock("");
        this.setUsbMessagePlayTime("");
        this.setUsbMessageSchedule("");
    }
}
