/*
 * Controls the device mainboard by choosing a board-specific BaseExecutor class through
 * BoardProvider, keyed by Build.PRODUCT or Build.MODEL, and passing volume, power, reboot,
 * screenshot, timer and install requests to it, with a plain BaseExecutor as the fallback. The
 * same executor name keys a set of BoardFilter lookups that turn nullable per-board flags into
 * booleans. initMasterBoard fills the BoardProvider and BoardFilter tables and starts whichever
 * vendor SDKs the filter enables. update(List) drives self-upgrade: it compares server versions
 * with stored settings, downloads over FastDFS or FTP, checks each APK's package and version code,
 * installs silently and then reboots.
 */
package cc.zaldelio.adpublish.backbone.helper;

import ZtlApi.ZtlManager;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.masterboard.BoardFilter;
import cc.zaldelio.adpublish.backbone.masterboard.BoardProvider;
import cc.zaldelio.adpublish.backbone.masterboard.exec.BaseExecutor;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.backbone.utils.ApkUtil;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FastDFSClientUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.FtpClientUtil;
import cc.zaldelio.adpublish.backbone.utils.QiYiMcuUtil;
import cc.zaldelio.adpublish.manager.usermodel.VersionBean;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import cn.fenvinor.toolkit.FenvinorTech;

import com.bribevel.api.SdkApi;
import com.talrarex.sdk4.client.UserAPI;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 母板控制类
 */
public class MasterboardHelper {

    /**
     * Created eagerly as the single instance. The class keeps no per-instance state, so every call
     * resolves the executor again from Build values and the static tables.
     */
    private static final MasterboardHelper classInstance = new MasterboardHelper();

    public static MasterboardHelper getClassInstance() {
        return classInstance;
    }

    /**
     * Resolution order is the PRODUCT mapping (only when the filter allows it), then the MODEL
     * mapping, then a plain BaseExecutor. Each call creates a new executor object. If reflection
     * or the cast fails, the exception is logged and null is returned, which is why most callers
     * check for null.
     */
    public BaseExecutor getExecutor() {
        BaseExecutor executor = null;
        try {
            Class<?> clazz = null;
            BoardFilter boardFilter = new BoardFilter();
            if (boardFilter.executorFilter()) {
                clazz = BoardProvider.getExecutorClassByType(Build.PRODUCT);
            }
            if (clazz == null) {
                clazz = BoardProvider.getExecutorClassByType(Build.MODEL);
            }
            if (clazz != null) {
                executor = (BaseExecutor) clazz.newInstance();
            }
            if (executor == null) {
                executor = new BaseExecutor();
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "getExecutor ---" + e.getMessage());
            e.printStackTrace();
        }
        return executor;
    }

    /**
     * Follows the same PRODUCT-or-MODEL choice as getExecutor so the filter lookups key on the
     * matching string. PRODUCT is used only when it passes the filter and is mapped to a class.
     * Otherwise MODEL is used even if nothing is mapped to it, and the empty string is the last
     * resort.
     */
    public String getExecutorName() {

        String name = null;
        try {
            BoardFilter boardFilter = new BoardFilter();
            if (boardFilter.executorFilter() && BoardProvider.getExecutorClassByType(Build.PRODUCT) != null) {
                name = Build.PRODUCT;
            }
            if (name == null) {
                name = Build.MODEL;
            }
            if (name == null) {
                name = "";
            }
        } catch (Exception e) {
            Log.e("getExecutorName", "getExecutor ---" + e.getMessage());
            e.printStackTrace();
        }
        return name;
    }

    public String getBoardName(){
        String str =getExecutorName();
        // The table is looked up twice, and a name with no entry yields the empty string rather
        // than null.
        String bname = BoardProvider.getBoardNameByType(str)==null?"":BoardProvider.getBoardNameByType(str);
        return bname;
    }


    /**
     * 判断是否是982的板子，是的话为true
     */
    public boolean playHdmi982Filter() {
        String str =getExecutorName();
        // BoardFilter lookups return a nullable Boolean, so a board name missing from the table
        // reads as false instead of failing on unboxing. Every flag wrapper below repeats this
        // pattern with its own table.
        boolean f = BoardFilter.playHdmi982Filter(str)==null?false:BoardFilter.playHdmi982Filter(str);
        return f;
    }
    /**
     * 判断是否是352的板子，是的话为true
     */
    public boolean playHdmi352Filter() {
        String str =getExecutorName();
        boolean f = BoardFilter.playHdmi352Filter(str)==null?false:BoardFilter.playHdmi352Filter(str);
        return f;
    }

    /**
     * HDMI播放过滤，是的话为true
     */
    public boolean playHdmiFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.playHdmiFilter(str)==null?false:BoardFilter.playHdmiFilter(str);
        return f;
    }

    /**
     * HDMI播放过滤(Yi)，是的话为true
     */
    public boolean playHdmiYiFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.playHdmiYiFilter(str)==null?false:BoardFilter.playHdmiYiFilter(str);
        return f;
    }
    /**
     * 显示分辨率过滤，是的话为true
     */
    public boolean displaySizeRateFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.displaySizeRateFilter(str)==null?false:BoardFilter.displaySizeRateFilter(str);
        return f;
    }

    /**
     * 播放使用videoview1，是true
     */
    public boolean playVideoOneFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.playVideoOneFilter(str)==null?false:BoardFilter.playVideoOneFilter(str);
        return f;
    }

    /**
     * 播放使用videoview2，是true
     */
    public boolean playVideoTwoFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.playVideoTwoFilter(str)==null?false:BoardFilter.playVideoTwoFilter(str);
        return f;
    }


    /**
     * 初始化配置，是true
     */
    public boolean initConfigurationFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.initConfigurationFilter(str)==null?false:BoardFilter.initConfigurationFilter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤
     */
    public boolean execTimedTaskLogicFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedTaskLogicFilter(str)==null?false:BoardFilter.execTimedTaskLogicFilter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(Shizhan)
     */
    public boolean execTimedtaskShizhanFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskShizhanFilter(str)==null?false:BoardFilter.execTimedtaskShizhanFilter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(BTF)
     */
    public boolean execTimedtaskBTFFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskBTFFilter(str)==null?false:BoardFilter.execTimedtaskBTFFilter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(YXT)
     */
    public boolean execTimedtaskYXTFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskYXTFilter(str)==null?false:BoardFilter.execTimedtaskYXTFilter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(JinDaRon352)
     */
    public boolean execTimedtaskJinDaRon352Filter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskJinDaRon352Filter(str)==null?false:BoardFilter.execTimedtaskJinDaRon352Filter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(LiangZhuan)
     */
    public boolean execTimedtaskLiangZhuanFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskLiangZhuanFilter(str)==null?false:BoardFilter.execTimedtaskLiangZhuanFilter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(ZHUOCE)
     */
    public boolean execTimedtaskZHUOCEFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskZHUOCEFilter(str)==null?false:BoardFilter.execTimedtaskZHUOCEFilter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(HD)
     */
    public boolean execTimedtaskHDFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskHDFilter(str)==null?false:BoardFilter.execTimedtaskHDFilter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(HDA40)
     */
    public boolean execTimedtaskHDA40Filter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskHDA40Filter(str)==null?false:BoardFilter.execTimedtaskHDA40Filter(str);
        return f;
    }

    /**
     * 定时任务执行逻辑过滤(QY)
     */
    public boolean execTimedtaskQYFilter() {
        String str =getExecutorName();
        boolean f = BoardFilter.execTimedtaskQYFilter(str)==null?false:BoardFilter.execTimedtaskQYFilter(str);
        return f;
    }

    /**
     * 视频播放过滤，返回对应的类
     */
    public Class<?> playVideoOneTestFilter(Context context, AdProgramComponent component, float xRate, float yRate) {
        String str =getExecutorName();
        // Unlike the flag wrappers, this returns the mapped class itself, or null when the board
        // name has no entry. The context, component and rate arguments are not read here.
        Class<?> c = BoardFilter.playVideoOneTestFilter(str)==null?null:BoardFilter.playVideoOneTestFilter(str);
        return c;
    }

    /**
     * 初始化主板
     */
    public void initMasterBoard(Context context) {

        // Fills the executor-class and board-name tables, then each BoardFilter table. The lookups
        // elsewhere in this class are keyed by board name against these, and all of them are
        // filled before the SDK checks below.
        BoardProvider.initTypeToExecutorClassMap();
        BoardProvider.initTypeToBoardNameClassMap();
        BoardFilter.initTypeToDisplaySizeRateMap();
        BoardFilter.initTypeToPlayHdmi352Map();
        BoardFilter.initTypeToPlayHdmi982Map();
        BoardFilter.initTypeToPlayHdmiMap();
        BoardFilter.initTypeToPlayHdmiYiMap();
        BoardFilter.initPlayVideoOneMap();
        BoardFilter.initPlayVideoTwoMap();
        BoardFilter.initConfigurationMap();
        BoardFilter.initExecTimedTaskLogicMap();
        BoardFilter.initTimedtaskShizhanMap();
        BoardFilter.initExecTimedtaskBTFMap();
        BoardFilter.initExecTimedtaskYXTMap();
        BoardFilter.initExecTimedtaskJinDaRon352Map();
        BoardFilter.initExecTimedtaskLiangZhuanFilterMap();
        BoardFilter.initExecTimedtaskZHUOCEMap();
        BoardFilter.initExecTimedtaskHDMap();
        BoardFilter.initExecTimedtaskHDA40Map();
        BoardFilter.initExecTimedtaskQYMap();
        BoardFilter.initPlayVideoOneTestMap();

        // Each SDK starts only when its own filter check passes. The checks are independent, so
        // more than one SDK can be started on the same board.
        BoardFilter boardFilter = new BoardFilter();
        if (boardFilter.initQIYISdk()) {
            QiYiMcuUtil.init(context);
        }
        if (boardFilter.initDSSdk()) {
            SdkApi.newInstance(context);
        }
        if (boardFilter.initDCSdk()) {
            ZtlManager.GetInstance().setContext(context);
        }
        if (boardFilter.initHDSdk()) {
            //强制开机启动
            FenvinorTech tech = new FenvinorTech(context);
            // The auto-start request is sent only from the connection callback, after the SDK
            // reports its connection result. It names the manager package, which update(List) also
            // checks for.
            tech.setCompleteConnectionListener(isCompleteConnection -> {
                Log.e("fenvinor sdk", "setCompleteConnectionListener: "+isCompleteConnection );
                boolean isSetDc = tech.powerOnAutoStart("cc.zaldelio.adpublish.app");
                Log.e("FenvinorTech", isSetDc + "");
            });

        }
        if (boardFilter.initLANGGUOSdk()) {
            UserAPI.getInstance().init(context);
        }
    }

    /**
     * 设置主板日期时间
     *
     * @param datetimeStr 日期时间[yyyy-MM-dd HH:mm:ss]
     */
    public void setDateTime(String datetimeStr) {
        try {
            // Uses a plain BaseExecutor for the shell commands, not the board-specific one from
            // getExecutor.
            BaseExecutor executor = new BaseExecutor();
            // Splits on the single space between date and time. Input without that space throws
            // ArrayIndexOutOfBoundsException, which the catch logs, so no command runs.
            String[] date = datetimeStr.split(" ")[0].split("-");
            String[] time = datetimeStr.split(" ")[1].split(":");
            // date[1] and date[2] supply month and day, time[0] and time[1] supply hour and
            // minute, date[0] supplies the year, and time[2] supplies the seconds after the dot.
            datetimeStr = date[1] + date[2] + time[0] + time[1] + date[0] + "." + time[2];
            // Rejects anything that is not digits, a dot and digits, so stray text inside the
            // fields never reaches the shell command.
            if (!datetimeStr.matches("\\d+\\.\\d+")) {
                throw new IllegalArgumentException("invalid datetime: " + datetimeStr);
            }
            // Sets the timezone property to GMT, then sets the system date, then hwclock -w copies
            // the system time into the hardware clock so the value survives a power cycle.
            String[] commands = new String[]{
                    "setprop persist.sys.timezone GMT",
                    //date MMddHHmmyyyy.ss set
                    "date " + datetimeStr + " set",
                    "busybox hwclock -w"};
            executor.execCommand(commands, true);
        } catch (Exception e) {
            Log.e("MasterboardHelper", "setDateTime ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 设置主板音量
     *
     * @param value 音量
     */
    public void setVolume(int value) {
        try {
            Context context = AppUtil.getContext();
            // Volume handling depends on the board, so the resolved executor receives the
            // application context and the raw value unchanged.
            BaseExecutor executor = getExecutor();
            if (executor != null) {
                executor.setVolume(context, value);
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "setVolume ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取开关机时间
     */
    public Map<String, Calendar> getTimerTaskParam(List<AdTimedtask> timedtaskList, Date baseTime) {
        try {
            // Uses the plain BaseExecutor, so the result does not depend on the board. Null is
            // returned if the computation throws.
            BaseExecutor executor = new BaseExecutor();
            return executor.getTimerTaskParam(timedtaskList, baseTime);
        } catch (Exception e) {
            Log.e("MasterboardHelper", "getTimerTaskParam ---" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness 0-255
     */
    public void setLight(int brightness) {
        ContentResolver contentResolver = AppUtil.getContext().getContentResolver();

        // modify light
        try {
            // Switching from automatic to manual mode first keeps adaptive brightness from
            // overriding the level written below. A missing mode setting is only printed, and the
            // brightness is still written.
            final int mode = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException snfe) {
            snfe.printStackTrace();
        }
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * 关机
     */
    public void shutdown() {
        try {
            Context context = AppUtil.getContext();
            BaseExecutor executor = getExecutor();
            if (executor != null) {
                executor.shutdown(context);
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "shutdown ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 重启
     */
    public void reboot() {
        // Follows the same delegation pattern as shutdown. update(List) calls it after a
        // successful install.
        try {
            Context context = AppUtil.getContext();
            BaseExecutor executor = getExecutor();
            if (executor != null) {
                executor.reboot(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MasterboardHelper", "reboot ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 截屏
     *
     * @param displayId 显示屏编号
     */
    public void screenShot(int displayId) {
        try {
            Context context = AppUtil.getContext();
            // The temp folder under the screenshot directory is created first. The file actually
            // uploaded is whatever path the executor returns.
            String dstDir = Parameters.screenshotDir + "/temp/";
            FileUtil.ensureDir(dstDir);
            BaseExecutor executor = getExecutor();
            if (executor != null) {
                String filename = executor.takeScreenShot(context);
                // A null or empty filename means the capture produced nothing, and no upload
                // happens.
                if (filename != null && !filename.isEmpty()) {
                    ProgramManager manager = new ProgramManager();
                    AdPublishingProgram program = manager.getCurrentPlay();
                    // The name of the program now playing goes with the upload, or an empty string
                    // when nothing is playing.
                    String programName = "";
                    if (program != null) {
                        programName = program.getProgramName();
                    }
                    HttpServer.getClassInstance().ScreenShot(displayId, filename, programName);
                }
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "screenShot ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 设置定时开关机
     *
     * @param timedtaskList AdTimedtask集合
     */
    public void addPowerTimer(List<AdTimedtask> timedtaskList) {
        try {
            Context context = AppUtil.getContext();
            BaseExecutor executor = getExecutor();
            if (executor != null) {
                // The task list is passed unchanged to the board executor along with the
                // application context.
                executor.addPowerTimer(context, timedtaskList);
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "addPowerTimer ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 取消定时开关机
     *
     * @param timedtaskList 定时任务集合
     */
    public void clearPowerTimer(List<AdTimedtask> timedtaskList) {
        try {
            Context context = AppUtil.getContext();
            BaseExecutor executor = getExecutor();
            if (executor != null) {
                executor.clearPowerTimer(context, timedtaskList);
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "clearPowerTimer ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 静默安装
     *
     * @param urlAddress 下载apk地址
     * @return 1
     */
    public int update(String urlAddress) {
        try {
            Context context = AppUtil.getContext();
            BaseExecutor executor = getExecutor();
            if (executor != null) {
                // Maps the URL to the file that downloadApk writes: the base directory plus the
                // text after the last slash. A URL ending in a/b/x.apk installs baseDir/x.apk. A
                // missing file is skipped without an error, and the method still returns 1.
                String localFileName = Parameters.baseDir + "/" + urlAddress.substring(urlAddress.lastIndexOf("/") + 1);
                Log.i("localFileName", "apkPath ---" + localFileName);
                File file = new File(localFileName);
                if (file.exists()) {
                    Log.e("localFileName", "apkPath ---" + localFileName);
                    executor.installApk(context, localFileName);
                }
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "update ---" + e.getMessage());
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 更新版本
     *
     * @param versionBeans 版本信息集合
     */
    public void update(List<VersionBean> versionBeans) {
        Log.i("update", versionBeans.toString());
        try {
            SettingHelper helper = SettingHelper.getClassInstance();
            cc.zaldelio.adpublish.backbone.common.Settings settings = helper.getSettings();
            final int playerVersionCode = settings.getPlayerVersionCode();
            final int managerVersionCode = settings.getManagerVersionCode();

            // Zero codes and empty strings mark a type as absent from the list. A zero code for
            // either type also blocks the settings write below.
            int _playerVersionCode = 0;
            String _playerVersionName = "";
            String playerPathUrl = "";
            int _managerVersionCode = 0;
            String _managerVersionName = "";
            String managerPathUrl = "";

            // Type 0 entries describe the player APK and type 1 entries the manager APK, matching
            // the package names checked further down. If a type appears twice, the later entry
            // wins. The DFS path is preferred, and the plain path is used only when the DFS path
            // is empty.
            for (VersionBean versionBean : versionBeans) {
                if (versionBean.getType() == 0) {
                    _playerVersionCode = versionBean.getVersionCode();
                    _playerVersionName = versionBean.getVersionName();
                    playerPathUrl = TextUtils.isEmpty(versionBean.getVersionDfsPath()) ? versionBean.getVersionPath() : versionBean.getVersionDfsPath();
                }
                if (versionBean.getType() == 1) {
                    _managerVersionCode = versionBean.getVersionCode();
                    _managerVersionName = versionBean.getVersionName();
                    managerPathUrl = TextUtils.isEmpty(versionBean.getVersionDfsPath()) ? versionBean.getVersionPath() : versionBean.getVersionDfsPath();
                }
            }

            //更新数据库版本信息
            BoardFilter boardFilter = new BoardFilter();
            // Stored update status is 1 on boards matched by zhBoardFilter and 0 elsewhere. The
            // settings row is rewritten only when both player and manager entries were found.
            int updateStatus = boardFilter.zhBoardFilter() ? 1 : 0;
            if (_managerVersionCode != 0 && _playerVersionCode != 0) {
                helper.updateSetting(_playerVersionCode, _playerVersionName, playerPathUrl, _managerVersionCode, _managerVersionName, managerPathUrl, updateStatus);
            }

            // Both downloads finish before any install. downloadApk's return value is not used
            // here; the manifest check below decides whether anything is installed.
            if (_playerVersionCode > playerVersionCode) {
                //下载更新包
                downloadApk(playerPathUrl);
            }
            if (_managerVersionCode > managerVersionCode) {
                //下载更新包
                downloadApk(managerPathUrl);
            }
            boolean needUpdate = false;
            boolean isPlayerReboot = false;
            if (_playerVersionCode > playerVersionCode) {
                Log.i("update", "Player: " + _playerVersionCode + ", " + playerPathUrl);
                String playerApkPath = Parameters.baseDir + "/" + playerPathUrl.substring(playerPathUrl.lastIndexOf("/") + 1);
                Map<String, String> versionInfo = ApkUtil.readAPK(playerApkPath);
                // The file is installed only if its package is the player package and its
                // versionCode string equals the advertised code. A file whose manifest disagrees
                // with the server entry is left alone.
                boolean playerIsNeedUpdated = versionInfo.get("package") != null && versionInfo.get("package").equals("cc.zaldelio.adpublish.player");
                playerIsNeedUpdated = playerIsNeedUpdated && versionInfo.get("versionCode") != null && versionInfo.get("versionCode").equals(String.valueOf(_playerVersionCode));
                if (playerIsNeedUpdated) {
                    Log.i("update", "Player apk begin to be install.");
                    // Calls update(String), which works out the same local path from the URL and
                    // installs only if that file exists.
                    this.update(playerPathUrl);
                    isPlayerReboot = true;
                    needUpdate = true;
                }
            }

            // On zh boards the manager is installed only when the player was not installed in this
            // pass; on other boards it is installed whenever it is newer. For example, on a zh
            // board where both are newer and the player installs, the manager is skipped this
            // time.
            if (_managerVersionCode > managerVersionCode && (!isPlayerReboot && boardFilter.zhBoardFilter() || !boardFilter.zhBoardFilter())) {
                if (boardFilter.zhBoardFilter()) {
                    // On zh boards the stored update status is reset to 0 before the manager
                    // install. On other boards the downloaded player APK is deleted unless it was
                    // just installed.
                    SettingHelper.getClassInstance().singleSetting("updateStatus", "0");
                } else {
                    //安装新manager之前删除playerApk
                    String playerApkPath = Parameters.baseDir + "/" + playerPathUrl.substring(playerPathUrl.lastIndexOf("/") + 1);
                    File playerApk = new File(playerApkPath);
                    if (!isPlayerReboot) playerApk.delete();
                }
                Log.i("update", "Manager: " + _managerVersionCode + ", " + managerPathUrl);
                String managerApkPath = Parameters.baseDir + "/" + managerPathUrl.substring(managerPathUrl.lastIndexOf("/") + 1);
                Map<String, String> versionInfo = ApkUtil.readAPK(managerApkPath);
                boolean managerIsNeedUpdated = versionInfo.get("package") != null && versionInfo.get("package").equals("cc.zaldelio.adpublish.app");
                managerIsNeedUpdated = managerIsNeedUpdated && versionInfo.get("versionCode") != null && versionInfo.get("versionCode").equals(String.valueOf(_managerVersionCode));
                if (managerIsNeedUpdated) {
                    Log.i("update", "Manager apk begin to be install.");
                    this.update(managerPathUrl);
                    needUpdate = true;
                }
            }
            Log.i("update", "updating ui is finished.");
            // One reboot covers whichever of the two installs happened.
            if (needUpdate) {
                AppUtil.sleep(20 * 1000);//延时20s后再重启
                Log.i("update", "begin to reboot.");
                this.reboot();
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "update ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 下载apk文件，失败时最多重试5次
     *
     * @param urlAddress 下载apk地址
     * @return 下载成功为true
     */
    public boolean downloadApk(String urlAddress) {
        SettingHelper helper = SettingHelper.getClassInstance();
        cc.zaldelio.adpublish.backbone.common.Settings settings = helper.getSettings();
        // A value of 1 selects FastDFS; any other value selects FTP.
        Integer dfsFileServerGo = settings.getDfsFileServerGo();


        // The local name is the last URL segment under the base directory, the same path that
        // update(String) later installs from.
        String localFileName = Parameters.baseDir + "/" + urlAddress.substring(urlAddress.lastIndexOf("/") + 1);
        // Only exceptions cause a retry, and each one is logged and followed by a 5-second sleep.
        // A download that returns without throwing ends the loop at once, returning true when the
        // client reported 1. Once retry reaches 5 no attempt is made, result stays 0 and false is
        // returned, so there are at most five attempts and about 25 seconds of waiting.
        int retry = 0;
        while (true) {
            try {
                int result = 0;
                if (retry < 5) {
                    if (dfsFileServerGo == 1) {
                        result = FastDFSClientUtil.download(urlAddress, localFileName);
                    } else {
                        result = FtpClientUtil.download(urlAddress, localFileName);
                    }
                }
                if (result != 1) {
                    return false;
                } else {
                    return true;
                }

            } catch (Exception ex) {
                Log.e("MasterboardHelper", "network is not ready yet. wait and try after 5 secs.");
                AppUtil.sleep(5 * 1000);
            }
            ++retry;
        }
    }

    /**
     * 上电与定时开关机的逻辑
     */
    public void powerTimer(Object o) {
        try {
            // The argument is passed through untyped, and the board executor interprets it. Any
            // failure is logged by the catch.
            BaseExecutor executor = getExecutor();
            executor.powerTimer(o);

        } catch (Exception e) {
            Log.e("MasterboardHelper", "powerTimer ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    public String getUsbPath(String fileName) {
        String fullNpath = null;
        try {
            BaseExecutor executor = getExecutor();
            // Returns null when resolving the executor or the lookup throws; otherwise returns
            // whatever path the executor builds for the file name.
            fullNpath = executor.getUsbPath(fileName);

        } catch (Exception e) {
            Log.e("MasterboardHelper", "getUsbPath ---" + e.getMessage());
            e.printStackTrace();
        }
        return fullNpath;
    }
}
