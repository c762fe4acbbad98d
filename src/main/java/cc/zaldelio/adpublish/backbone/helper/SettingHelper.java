/*
 * Stores the device configuration as name/value rows through AdSystemParamUtil and rebuilds a
 * Settings object from those rows by reflection, matching each row name to the Settings field of
 * the same name without regard to case. getSettings reads every row on each call, and the writer
 * methods build named rows and pass them to updateBatch, add or update. initSettings sets the
 * store up: it seeds every Settings field when the store is empty, or it refreshes screen and
 * version rows, appends rows for fields the store lacks and repairs two values. getHeartbeatParam
 * combines stored values with live disk and volume readings, and it resets the daily online
 * counter when the stored date is missing or earlier than today.
 */
package cc.zaldelio.adpublish.backbone.helper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdSystemParam;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.masterboard.BoardFilter;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.BoardUtil;
import cc.zaldelio.adpublish.manager.usermodel.MachineHeartbeatParam;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettingHelper {
    /**
     * The single instance is created eagerly and holds no state, so every read goes back to the
     * store.
     */
    private static final SettingHelper classInstance = new SettingHelper();

    public static SettingHelper getClassInstance() {
        return classInstance;
    }

    public Settings getSettings() {
        // The cache is cleared before queryAll, so each call builds a new Settings from the rows
        // that queryAll returns.
        AdSystemParamUtil.getClassInstance().clearCache();
        List<AdSystemParam> list = AdSystemParamUtil.getClassInstance().queryAll();
        Settings settings = list2Object(list);
        return settings;
    }

    public static String getWebHostUrl() {
        Settings settings = SettingHelper.getClassInstance().getSettings();
        String url = "http://" + settings.getServerHost() + ":" + settings.getServerPort().intValue() + Parameters.serverWebPath;
        return url;
    }

    public void saveMac() {
        boolean bMacFilter = new BoardFilter().getMacFilter();
        // A "mac" row is added only when the board filter's MAC flag is set; otherwise nothing is
        // written.
        if (bMacFilter) {
            AdSystemParam param = new AdSystemParam("mac", String.valueOf(BoardUtil.getMac(AppUtil.getContext())));
            AdSystemParamUtil.getClassInstance().add(param);
        }
    }

    public void initMacUuid() {
        List<AdSystemParam> list = new ArrayList<>();
        // String.valueOf stores the text "null" when the board returns no MAC or UUID, instead of
        // failing.
        list.add(new AdSystemParam("mac", String.valueOf(BoardUtil.getMac(AppUtil.getContext()))));
        list.add(new AdSystemParam("uuid", String.valueOf(BoardUtil.getUUID(AppUtil.getContext()))));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    public MachineHeartbeatParam getHeartbeatParam() {
        Settings settings = SettingHelper.getClassInstance().getSettings();
        String playerVersionCode = String.valueOf(settings.getPlayerVersionCode());
        String playerVersionName = settings.getPlayerVersionName();
        String managerVersionCode = String.valueOf(settings.getManagerVersionCode());
        String managerVersionName = settings.getManagerVersionName();
        // The stored uuid is passed to getNotNullString as the second argument, after the stored
        // mac.
        String mac = AppUtil.getNotNullString(settings.getMac(), settings.getUuid());
        String uuid = settings.getUuid();
        // toString() throws when hbWebsocketInterval has no stored value and its field stays null.
        String interval = settings.getHbWebsocketInterval().toString();
        Integer onlineTime = settings.getOnlineTime();
        String todayOnlineDate = settings.getTodayOnlineDate();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The date is fixed-width year-month-day text, so string comparison follows calendar
        // order. A stored date that is missing, empty or earlier than today resets the counter to
        // 0, both in the returned param and in the store, and records today. The settings object
        // read above still holds the old values.
        if (todayOnlineDate == null || todayOnlineDate.isEmpty() || todayOnlineDate.compareTo(today) < 0) {
            onlineTime = 0;
            SettingHelper.getClassInstance().singleSetting("onlineTime", "0");
            SettingHelper.getClassInstance().singleSetting("todayOnlineDate", today);
        }
        // A null lastHeartbeatTime becomes the text "null" here.
        String lastHeartbeatTime = String.valueOf(settings.getLastHeartbeatTime());
        // Two divisions by 1024 turn bytes into mebibytes, truncating. For example, 5,368,709,120
        // free bytes give 5120.
        long freeSize = Environment.getExternalStorageDirectory().getFreeSpace() / 1024 / 1024;
        AudioManager audioManager = (AudioManager) AppUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        // This is the raw volume step of the music stream, not a percentage.
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        MachineHeartbeatParam param = new MachineHeartbeatParam();
        param.setMac(mac);
        param.setUuid(uuid);
        param.setPlayerVersionCode(playerVersionCode);
        param.setPlayerVersionName(playerVersionName);
        param.setManagerVersionCode(managerVersionCode);
        param.setManagerVersionName(managerVersionName);
        param.setDiskFree(String.valueOf(freeSize));
        param.setVolume(String.valueOf(streamVolume));
        param.setInterval(interval);
        param.setOnlineTime(String.valueOf(onlineTime));
        param.setLastHeartbeatTime(lastHeartbeatTime);

        return param;
    }


    /**
     * The branch depends on whether the store already has rows. managerVersionCode is written only
     * on the empty-store path, so on an existing store that row keeps its stored value.
     */
    public void initSettings(String uuid, String mac, int screenWidth, int screenHeight, float screenDensity,
                             int managerVersionCode, String managerVerdsionName, int playerVersionCode, String playerVersionName, String defaultServerHost) {
        AdSystemParamUtil.getClassInstance().clearCache();
        List<AdSystemParam> list = AdSystemParamUtil.getClassInstance().queryAll();

        // Existing store: the screen metrics and most version values are refreshed on every
        // start-up.
        if (list != null && !list.isEmpty()) {
            List<AdSystemParam> updateList = new ArrayList<>();
            updateList.add(new AdSystemParam("screenWidth", String.valueOf(screenWidth)));
            updateList.add(new AdSystemParam("screenHeight", String.valueOf(screenHeight)));
            updateList.add(new AdSystemParam("screenDensity", String.valueOf(screenDensity)));
            updateList.add(new AdSystemParam("managerVersionName", String.valueOf(managerVerdsionName)));
            updateList.add(new AdSystemParam("playerVersionCode", String.valueOf(playerVersionCode)));
            updateList.add(new AdSystemParam("playerVersionName", String.valueOf(playerVersionName)));

            AdSystemParamUtil.getClassInstance().updateBatch(updateList);

            //若新增了属性，更新后在这里补充。
            Settings settings = new Settings();
            // The rows read before updateBatch are compared with a default Settings. The result
            // holds one row, with its default value, for each declared field that has no row of
            // the same name. A store that is already complete gets an empty list.
            list = objectDiffList(settings, list);
            AdSystemParamUtil.getClassInstance().addBatch(list);

            //若升级了配置文件结构，修复旧版本值问题
            Settings settings1 = SettingHelper.getClassInstance().getSettings();
            // A material location of 0 points storagePath back at Parameters.baseDir.
            if(settings1.getMaterialLocation().equals(0)){
                SettingHelper.getClassInstance().singleSetting("storagePath", Parameters.baseDir);
            }
            // While the device is not registered (0), serverHost is reset to the supplied default
            // on every start-up.
            if(settings1.getIsRegistered().equals(0)){
                SettingHelper.getClassInstance().singleSetting("serverHost", defaultServerHost);
            }
        } else {
            // Empty or null store: a fresh Settings takes the caller's identity, screen, version
            // and host values, and every other field keeps its default.
            Settings settings = new Settings();
            settings.setUuid(uuid);
            settings.setMac(mac);
            settings.setScreenWidth(screenWidth);
            settings.setScreenHeight(screenHeight);
            settings.setScreenDensity(screenDensity);
            settings.setManagerVersionCode(managerVersionCode);
            settings.setManagerVersionName(managerVerdsionName);
            settings.setPlayerVersionCode(playerVersionCode);
            settings.setPlayerVersionName(playerVersionName);

            settings.setServerHost(defaultServerHost);

            // The store is cleared before addBatch, so no leftover rows mix with the full new set.
            AdSystemParamUtil.getClassInstance().clear();
            list = object2List(settings);
            AdSystemParamUtil.getClassInstance().addBatch(list);
        }
    }


    public void registerUserSetting(String name, String companyId, String serverHost, String serverPort,
                                    int isRegistered) {
        List<AdSystemParam> list = new ArrayList<>();
        // Unlike registerSetting, the registered flag here comes from the caller.
        list.add(new AdSystemParam("isRegistered", String.valueOf(isRegistered)));
        list.add(new AdSystemParam("name", name));
        list.add(new AdSystemParam("companyId", companyId));
        list.add(new AdSystemParam("serverHost", serverHost));
        list.add(new AdSystemParam("serverPort", serverPort));


        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    public void registerSetting(String fileServerHost, String fileServerPort, String fileServerUsername,
                                String fileServerPassword, String lastHeartbeatTime) {
        List<AdSystemParam> list = new ArrayList<>();
        list.add(new AdSystemParam("fileServerHost", fileServerHost));
        list.add(new AdSystemParam("fileServerPort", fileServerPort));
        list.add(new AdSystemParam("fileServerUsername", fileServerUsername));
        list.add(new AdSystemParam("fileServerPassword", fileServerPassword));
        list.add(new AdSystemParam("lastHeartbeatTime", lastHeartbeatTime));
        // Saving the file-server details also marks the device as registered, so initSettings
        // stops resetting serverHost.
        list.add(new AdSystemParam("isRegistered", "1"));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    public void dfsFileServerSetting(String dfsFileServerHost, String dfsFileServerPort, String dfsFileServerGo,
                                     String hbWebsocketUrl, String hbWebsocketInterval) {
        List<AdSystemParam> list = new ArrayList<>();
        list.add(new AdSystemParam("dfsFileServerHost", dfsFileServerHost));
        list.add(new AdSystemParam("dfsFileServerPort", dfsFileServerPort));
        list.add(new AdSystemParam("dfsFileServerGo", dfsFileServerGo));
        list.add(new AdSystemParam("hbWebsocketUrl", hbWebsocketUrl));
        list.add(new AdSystemParam("hbWebsocketInterval", hbWebsocketInterval));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    public void heartbeatSetting(int heartbeatTimerInterval, long lastHeartbeatTime) {
        List<AdSystemParam> list = new ArrayList<>();
        // An interval of 0 leaves the stored heartbeatTimerInterval unchanged. lastHeartbeatTime
        // is written on every call.
        if (heartbeatTimerInterval != 0) {
            list.add(new AdSystemParam("heartbeatTimerInterval", String.valueOf(heartbeatTimerInterval)));
        }
        list.add(new AdSystemParam("lastHeartbeatTime", String.valueOf(lastHeartbeatTime)));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    public void synchronizeSetting(String name, String address, int companyId) {
        List<AdSystemParam> list = new ArrayList<>();
        // A null name or address is stored as the text "null".
        list.add(new AdSystemParam("name", String.valueOf(name)));
        list.add(new AdSystemParam("address", String.valueOf(address)));
        list.add(new AdSystemParam("companyId", String.valueOf(companyId)));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    /**
     * One row is written by name. getSettings picks it up only if the name matches a Settings
     * field, ignoring case.
     */
    public void singleSetting(String name, String value) {
        AdSystemParam param = new AdSystemParam(name, value);
        AdSystemParamUtil.getClassInstance().update(param);
    }

    public void usbProgramTimerSetting(String usbProgramStartDate, String usbProgramEndDate, String usbProgramStartClock, String usbProgramPlayTime, String usbProgramSchedule) {
        List<AdSystemParam> list = new ArrayList<>();
        list.add(new AdSystemParam("usbProgramStartDate", usbProgramStartDate));
        list.add(new AdSystemParam("usbProgramEndDate", usbProgramEndDate));
        list.add(new AdSystemParam("usbProgramStartClock", usbProgramStartClock));
        list.add(new AdSystemParam("usbProgramPlayTime", usbProgramPlayTime));
        list.add(new AdSystemParam("usbProgramSchedule", usbProgramSchedule));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    public void usbMessageTimerSetting(String usbMessageStartDate, String usbMessageEndDate, String usbMessageStartClock, String usbMessagePlayTime, String usbMessageSchedule) {
        List<AdSystemParam> list = new ArrayList<>();
        list.add(new AdSystemParam("usbMessageStartDate", usbMessageStartDate));
        list.add(new AdSystemParam("usbMessageEndDate", usbMessageEndDate));
        list.add(new AdSystemParam("usbMessageStartClock", usbMessageStartClock));
        list.add(new AdSystemParam("usbMessagePlayTime", usbMessagePlayTime));
        list.add(new AdSystemParam("usbMessageSchedule", usbMessageSchedule));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    public void updateSetting(int newPlayerVersionCode, String newPlayerVersionName, String newPlayerVersionPath,
                              int newManagerVersionCode, String newManagerVersionName, String newManagerVersionPath, int updateStatus) {
        List<AdSystemParam> list = new ArrayList<>();
        // These rows record the pending new versions and the update status. versionSetting below
        // overwrites the current version rows instead.
        list.add(new AdSystemParam("newPlayerVersionCode", String.valueOf(newPlayerVersionCode)));
        list.add(new AdSystemParam("newPlayerVersionName", String.valueOf(newPlayerVersionName)));
        list.add(new AdSystemParam("newPlayerVersionPath", String.valueOf(newPlayerVersionPath)));
        list.add(new AdSystemParam("newManagerVersionCode", String.valueOf(newManagerVersionCode)));
        list.add(new AdSystemParam("newManagerVersionName", String.valueOf(newManagerVersionName)));
        list.add(new AdSystemParam("newManagerVersionPath", String.valueOf(newManagerVersionPath)));
        list.add(new AdSystemParam("updateStatus", String.valueOf(updateStatus)));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    public void versionSetting(int newManagerVersionCode, String newMnagerVersionName,
                               int newPlayerVersionCode, String newPlayerVersionName) {
        List<AdSystemParam> list = new ArrayList<>();
        list.add(new AdSystemParam("managerVersionCode", String.valueOf(newManagerVersionCode)));
        list.add(new AdSystemParam("managerVersionName", String.valueOf(newMnagerVersionName)));
        list.add(new AdSystemParam("playerVersionCode", String.valueOf(newPlayerVersionCode)));
        list.add(new AdSystemParam("playerVersionName", String.valueOf(newPlayerVersionName)));

        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }

    /**
     * Builds one row per declared field of Settings, each holding the field's toString() value.
     */
    private List<AdSystemParam> object2List(Settings settings) {
        List<AdSystemParam> list = new ArrayList<>();

        Class<? extends Settings> obj = settings.getClass();
        Field[] fields = obj.getDeclaredFields();
        // Access is forced so that private fields can be read and written.
        Field.setAccessible(fields, true);
        try {
            for (Field field : fields) {
                AdSystemParam systemParam = new AdSystemParam();
                systemParam.setName(field.getName());
                // A null field value throws here. The catch then ends the loop, so the method
                // returns only the rows gathered before that field.
                systemParam.setValue(field.get(settings).toString());
                list.add(systemParam);
            }
        } catch (Exception ex) {
            Log.e("SettingHelper", "object2List", ex);
        }

        return list;
    }

    /**
     * Each stored row is checked against every field. When a name matches, the string value is
     * converted to the field's type (Integer, Long or Float) and any other type receives the raw
     * string. For example, a row ("screenwidth", "1920") sets the Integer field screenWidth to
     * 1920.
     */
    private Settings list2Object(List<AdSystemParam> list) {
        String errName = "";
        Settings settings = new Settings();

        Class<? extends Settings> obj = settings.getClass();
        Field[] fields = obj.getDeclaredFields();
        Field.setAccessible(fields, true);
        try {
            for (AdSystemParam param : list) {
                for (Field field : fields) {
                    if (field.getName().equalsIgnoreCase(param.getName())) {
                        Class<?> type = field.getType();
                        errName = field.getName();
                        if (type == Integer.class) {
                            // A value that does not parse, such as "abc" for an Integer field,
                            // throws. The catch stops all remaining rows from being applied and
                            // logs the field through errName. Fields without a matching row keep
                            // their Settings defaults.
                            field.set(settings, Integer.valueOf(param.getValue()));
                        } else if (type == Long.class) {
                            field.set(settings, Long.valueOf(param.getValue()));
                        } else if (type == Float.class) {
                            field.set(settings, Float.valueOf(param.getValue()));
                        } else {
                            field.set(settings, param.getValue());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("SettingHelper", "list2Object " + "errName = " + errName, ex);
        }

        return settings;
    }

    /**
     * Returns rows only for declared fields of settings that have no row of the same name in list.
     * Each new row carries the field's current value from settings.
     */
    private List<AdSystemParam> objectDiffList(Settings settings, List<AdSystemParam> list) {
        List<AdSystemParam> paramList = new ArrayList<>();
        Class<? extends Settings> obj = settings.getClass();
        Field[] fields = obj.getDeclaredFields();
        Field.setAccessible(fields, true);
        try {
            for (Field field : fields) {
                //查找指定属性是否存在
                boolean bExists = false;
                for (AdSystemParam item : list) {
                    if (field.getName().equalsIgnoreCase(item.getName())) {
                        bExists = true;
                        break;
                    }
                }

                if (!bExists) {
                    //新增属性
                    AdSystemParam systemParam = new AdSystemParam();
                    systemParam.setName(field.getName());
                    // A field whose default is null throws here. The catch then returns only the
                    // new rows gathered before that field.
                    systemParam.setValue(field.get(settings).toString());
                    paramList.add(systemParam);
                }
            }
        } catch (Exception ex) {
            Log.e("SettingHelper", "objectDiffList", ex);
        }
        return paramList;
    }

    public void weatherSetting(String weatherDate, String weather) {
        List<AdSystemParam> list = new ArrayList<>();
        list.add(new AdSystemParam("weatherDate", weatherDate));
        list.add(new AdSystemParam("weather", weather));

        // The weather text and its date are written together in a single batch.
        AdSystemParamUtil.getClassInstance().updateBatch(list);
    }
}
