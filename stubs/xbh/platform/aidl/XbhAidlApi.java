/*
 * Gives one shared instance whose five getters return proxies made once when the class loads, so
 * every call on them goes to DeviceLog.proxy's handler, and all five write into the one static
 * DeviceLog.values map. A setter's key is the name after "set" plus every argument but the last,
 * so setEnvironment("A", "1") stores "1" under Environment(A), and getEnvironment("A") reads it
 * back. A getter whose last argument has its return type falls back to that argument:
 * getDataFromProviderByInt("k", 5) gives 5 until setDataFromProviderByInt("k", 7) has stored 7
 * under DataFromProviderByInt(k). Keys carry no interface name, so getForbidInstallAppsStatus on
 * the app interface returns what setForbidInstallAppsStatus on the system interface stored, and
 * DeviceLog.clear empties the map for all five.
 */
package xbh.platform.aidl;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.List;

import standin.DeviceLog;
import xbh.platform.aidl.listener.IAirSensorListener;
import xbh.platform.aidl.listener.IConfigListener;
import xbh.platform.aidl.listener.ISystemListener;

/**
 * Stands in for the board maker's XBH platform service client (xbh.platform.aidl.XbhAidlApi) that
 * com.talrarex.sdk4's helpers use when the board has no MW3 middleware. Its five interfaces hold
 * the members that those helpers call; each is a standin.DeviceLog proxy: every call is recorded,
 * a setter keeps its value and the getter returns it, anything else gets the plain default.
 */
public class XbhAidlApi {
    private static final XbhAidlApi INSTANCE = new XbhAidlApi();
    private final ISystemInterface system = DeviceLog.proxy(ISystemInterface.class, null);
    private final IDeviceInterface device = DeviceLog.proxy(IDeviceInterface.class, null);
    private final IDatabaseInterface database = DeviceLog.proxy(IDatabaseInterface.class, null);
    private final IAppCommInterface appComm = DeviceLog.proxy(IAppCommInterface.class, null);
    private final IAirSensorInterface airSensor = DeviceLog.proxy(IAirSensorInterface.class, null);

    public static XbhAidlApi getInstance() {
        return INSTANCE;
    }

    public ISystemInterface getSystemInterface() {
        return system;
    }

    public IDeviceInterface getDeviceInterface() {
        return device;
    }

    public IDatabaseInterface getDatabaseInterface() {
        return database;
    }

    public IAppCommInterface getAppCommInterface() {
        return appComm;
    }

    public IAirSensorInterface getAirSensorInterface() {
        return airSensor;
    }

    public interface ISystemInterface {
        String executeCommand(String command) throws RemoteException;
        String executeCommandWithoutSystem(String command) throws RemoteException;
        boolean getAdbEnable() throws RemoteException;
        boolean getAirIonizerEnable() throws RemoteException;
        int getAirIonizerMode() throws RemoteException;
        String getAndroidDisplayId() throws RemoteException;
        String getAndroidModel() throws RemoteException;
        int getAutoWakeUpSwStatus() throws RemoteException;
        int getBlackBoardTime() throws RemoteException;
        boolean getBurnInModeState() throws RemoteException;
        float getCPUUsage() throws RemoteException;
        boolean getCecAutoPowerOffEnable() throws RemoteException;
        boolean getCecAutoWakeUpEnable() throws RemoteException;
        boolean getCecEnable() throws RemoteException;
        boolean getChildLockEnable() throws RemoteException;
        int getChildLockParam() throws RemoteException;
        int getChipRuntime() throws RemoteException;
        String getCodecVer(int mode) throws RemoteException;
        String getCurrentBuildTime() throws RemoteException;
        String getCurrentBuildVersion() throws RemoteException;
        String getCurrentModelName() throws RemoteException;
        String getCurrentUserCode() throws RemoteException;
        String getCustomOTAServerAddress() throws RemoteException;
        String getCustomPersistentData() throws RemoteException;
        boolean getDebugEnable() throws RemoteException;
        String getDefaultDigitalMic() throws RemoteException;
        String getDeviceID() throws RemoteException;
        int getDeviceTemperature() throws RemoteException;
        String getDigitalMicList() throws RemoteException;
        float getEmmcSize() throws RemoteException;
        String getEnvironment(String variable) throws RemoteException;
        int getEnvironmentTemperature() throws RemoteException;
        int getEnvironmentTemperatureWarnning() throws RemoteException;
        boolean getFattEnable() throws RemoteException;
        String getFixedOTAServerList() throws RemoteException;
        boolean getForbidInstallAppsStatus() throws RemoteException;
        float getFreeStorageCapacity() throws RemoteException;
        int getHumidity() throws RemoteException;
        int getLightSensorValue() throws RemoteException;
        boolean getMICEnable() throws RemoteException;
        float getMemoryUsage() throws RemoteException;
        String getModelType() throws RemoteException;
        List<String> getNotProcessTouchClassNameWhitelist() throws RemoteException;
        List<String> getNotProcessTouchPackageNameWhitelist() throws RemoteException;
        String getPanelId() throws RemoteException;
        String getPanelResolution() throws RemoteException;
        int getPowerOnMode() throws RemoteException;
        int getPowerStatus() throws RemoteException;
        String getProjectIDVersion() throws RemoteException;
        boolean getRs232Enable() throws RemoteException;
        int getScreenBlankStatus() throws RemoteException;
        String getScreenCastActivationCode(int type) throws RemoteException;
        int getSensorCO2Value() throws RemoteException;
        float getSensorDistance2EValue() throws RemoteException;
        float getSensorDistance3EValue() throws RemoteException;
        float getSensorDistanceEValue() throws RemoteException;
        int getSensorPM10Value() throws RemoteException;
        int getSensorPM1P0Value() throws RemoteException;
        int getSensorPM2P5Value() throws RemoteException;
        int getSensorTVOCValue() throws RemoteException;
        String getSerialNum() throws RemoteException;
        String getSettingsDatabase(int table, String name) throws RemoteException;
        boolean getShutdownEnable() throws RemoteException;
        int getShutdownTime() throws RemoteException;
        int getSleepTime() throws RemoteException;
        boolean getSntpServerEnable() throws RemoteException;
        boolean getSourceTouchState(int source) throws RemoteException;
        int getStandbyMode() throws RemoteException;
        int getSystemRuntime() throws RemoteException;
        int getTemperatureSensorValue() throws RemoteException;
        boolean getTouchInductionEnable() throws RemoteException;
        boolean getTwoFingerGestureEnable() throws RemoteException;
        boolean getUsbEnable() throws RemoteException;
        boolean getWOLStatus() throws RemoteException;
        boolean getWOSSleep() throws RemoteException;
        boolean getWOSStatus() throws RemoteException;
        boolean getWakeOnProximity() throws RemoteException;
        void mountUsb(String enable) throws RemoteException;
        boolean pauseScreenRecorder(boolean pause) throws RemoteException;
        boolean powerOff() throws RemoteException;
        boolean powerOffByDelay(int tm) throws RemoteException;
        void processUSBMountChange(String state) throws RemoteException;
        boolean reboot() throws RemoteException;
        boolean rebootByDelay(int mode) throws RemoteException;
        boolean registerSystemListener(ISystemListener listener) throws RemoteException;
        boolean removeAllNonThroughTouchRegion() throws RemoteException;
        boolean removeNonThroughTouchRegion(int index, boolean is4K2k, int x0, int y0, int x1, int y1) throws RemoteException;
        boolean restoreSystemSettings() throws RemoteException;
        boolean restoreUserSettings() throws RemoteException;
        boolean rotate(int state) throws RemoteException;
        Bitmap screenShot() throws RemoteException;
        String screenShotWithDirectory(String format) throws RemoteException;
        boolean setAdbEnable(boolean enable) throws RemoteException;
        boolean setAirIonizerEnable(boolean enable) throws RemoteException;
        boolean setAirIonizerMode(int mode) throws RemoteException;
        boolean setAndoridScreenOffset(int x, int y) throws RemoteException;
        boolean setAutoWakeUpSwStatus(int status) throws RemoteException;
        void setBlackBoardTime(int time) throws RemoteException;
        boolean setBootAnimation(String file_path_name) throws RemoteException;
        boolean setBootLogo(String picPath) throws RemoteException;
        boolean setBurnInModeState(boolean state) throws RemoteException;
        boolean setCecAutoPowerOffEnable(boolean enable) throws RemoteException;
        boolean setCecAutoWakeUpEnable(boolean enable) throws RemoteException;
        boolean setCecEnable(boolean enable) throws RemoteException;
        boolean setChildLockEnable(boolean enable) throws RemoteException;
        boolean setChildLockParam(int mode) throws RemoteException;
        boolean setChipRuntime(int runTime) throws RemoteException;
        boolean setCustomOTAServerAddress(String serverAddress) throws RemoteException;
        boolean setCustomPersistentData(String string) throws RemoteException;
        boolean setDebugEnable(boolean enable) throws RemoteException;
        boolean setDefaultDigitalMic(String micDevice) throws RemoteException;
        boolean setDeviceID(String string) throws RemoteException;
        boolean setEnvironment(String variable, String value) throws RemoteException;
        boolean setEnvironmentTemperature(int iThresh) throws RemoteException;
        boolean setEnvironmentTemperatureWarnning(int iThresh) throws RemoteException;
        boolean setForbidInstallAppsStatus(boolean enable) throws RemoteException;
        boolean setMICEnable(boolean enable) throws RemoteException;
        boolean setModelType(String enable) throws RemoteException;
        boolean setNonThroughTouchRegion(int index, boolean is4K2k, int x0, int y0, int x1, int y1) throws RemoteException;
        boolean setPalmType(int palmType) throws RemoteException;
        boolean setPanelId(String panelId) throws RemoteException;
        boolean setPowerOnMode(int mode) throws RemoteException;
        boolean setRs232Enable(boolean enable) throws RemoteException;
        boolean setScreenBlank(boolean on, boolean isRight, boolean isSendTwoMessage) throws RemoteException;
        boolean setScreenCastActivationCode(int type, String code) throws RemoteException;
        boolean setScreenRecorderSoundMode(int mode) throws RemoteException;
        boolean setSerialNum(String string) throws RemoteException;
        boolean setSettingsDatabase(int table, int id, String column, String value) throws RemoteException;
        boolean setShutdownEnable(boolean enable) throws RemoteException;
        boolean setShutdownTime(int shutdownTime) throws RemoteException;
        boolean setSleepTime(int sleepTime) throws RemoteException;
        boolean setSntpServerEnable(boolean enable) throws RemoteException;
        boolean setSourceScreenOffset(int x, int y) throws RemoteException;
        boolean setSourceTouchState(int source, boolean enable) throws RemoteException;
        boolean setStandbyMode(int mode) throws RemoteException;
        boolean setSystemRuntime(int runTime) throws RemoteException;
        void setTime(long millis) throws RemoteException;
        boolean setTouchInductionEnable(boolean enable) throws RemoteException;
        boolean setTwoFingerGestureEnable(boolean enable) throws RemoteException;
        boolean setUsbEnable(boolean enable) throws RemoteException;
        boolean setWOLStatus(boolean status) throws RemoteException;
        void setWOSSleep(boolean sleep) throws RemoteException;
        boolean setWOSStatus(boolean enabled) throws RemoteException;
        boolean setWakeOnProximity(boolean isEnable) throws RemoteException;
        boolean startScreenRecorder(int width, int height, int bitRate, String location) throws RemoteException;
        boolean stopScreenRecorder() throws RemoteException;
        boolean unRegisterSystemListener(ISystemListener listener) throws RemoteException;
        boolean updateSystem(String file_path_name, boolean isSkipVerify, boolean isSkipBootcommand) throws RemoteException;
    }

    public interface IDeviceInterface {
        boolean feedHardWdg() throws RemoteException;
        boolean feedSoftWdg(int wdgId) throws RemoteException;
        int getAdcData(int index) throws RemoteException;
        boolean getGpioData(int index) throws RemoteException;
        int getHardWdgTimeOut() throws RemoteException;
        int[] getI2CData(int index, int[] data, int size) throws RemoteException;
        int getNfcSupport() throws RemoteException;
        int getPanelIndex() throws RemoteException;
        boolean getPanelPower() throws RemoteException;
        boolean getSupportEnable(int inf) throws RemoteException;
        int set4gPower(int enable) throws RemoteException;
        int set4gRST(int enable) throws RemoteException;
        boolean setGpioData(int index, boolean level) throws RemoteException;
        boolean setGpioInput(int index) throws RemoteException;
        boolean setHardWdg(boolean isEnable) throws RemoteException;
        boolean setHardWdgManualMode(boolean isEnable) throws RemoteException;
        boolean setHardWdgTimeOut(int time) throws RemoteException;
        boolean setI2CData(int index, int[] data, int[] num) throws RemoteException;
        boolean setLcdTestMode(int color) throws RemoteException;
        boolean setPanelPower(boolean enable) throws RemoteException;
        boolean setSoftWdg(int wdgId, boolean isEnable) throws RemoteException;
        boolean setSoftWdgTimeOut(int wdgId, int time) throws RemoteException;
        int setUsbPower(int usb, int port, int mode) throws RemoteException;
    }

    public interface IDatabaseInterface {
        boolean getDataFromProviderByBool(String key, boolean defaultValue) throws RemoteException;
        float getDataFromProviderByFloat(String key, float defaultValue) throws RemoteException;
        int getDataFromProviderByInt(String key, int defaultValue) throws RemoteException;
        String getDataFromProviderByString(String key, String defaultValue) throws RemoteException;
        String getSystemProperties(String key, String defaultValue) throws RemoteException;
        void registerConfigListener(String name, IConfigListener listener) throws RemoteException;
        boolean setDataFromProviderByBool(String key, boolean value) throws RemoteException;
        boolean setDataFromProviderByFloat(String key, float value) throws RemoteException;
        boolean setDataFromProviderByInt(String key, int value) throws RemoteException;
        boolean setDataFromProviderByString(String key, String value) throws RemoteException;
        boolean setSystemProperties(String key, String value) throws RemoteException;
        void unRegisterConfigListener(String name, IConfigListener listener) throws RemoteException;
    }

    public interface IAppCommInterface {
        void clearApplicationCacheData(String packageName) throws RemoteException;
        boolean clearApplicationUserData(String packageName) throws RemoteException;
        String getAppProtectPackageName() throws RemoteException;
        String getAppProtectTime() throws RemoteException;
        String getAppTaskThumbnail(int taskId, boolean save) throws RemoteException;
        boolean getForbidInstallAppsStatus() throws RemoteException;
        String getPowerProtect() throws RemoteException;
        void killRunningApp(String packageName) throws RemoteException;
        boolean removeAppTask(int taskId) throws RemoteException;
        void setAppProtect(String pkg, int time) throws RemoteException;
        boolean setForbidInstallAppsStatus(boolean forbid) throws RemoteException;
        void setPowerProtect(String pkg) throws RemoteException;
        void silentInstallApp(String packageFilePath) throws RemoteException;
        boolean silentInstallAppStart(String packageFilePath, boolean launchApp) throws RemoteException;
        void silentUninstallApp(String packageName) throws RemoteException;
        boolean startAppByPackageName(String packageName) throws RemoteException;
        boolean updateTaskSnapshot() throws RemoteException;
    }

    public interface IAirSensorInterface {
        boolean getAirSensorEnable() throws RemoteException;
        int getHumidity() throws RemoteException;
        int getPm10SensorValue() throws RemoteException;
        int getPm1p0SensorValue() throws RemoteException;
        int getPm2p5SensorValue() throws RemoteException;
        int getTemperatureSensorValue() throws RemoteException;
        int getTvocSensorValue() throws RemoteException;
        boolean initSensor() throws RemoteException;
        boolean isSensorExist() throws RemoteException;
        boolean registerAirSensorListener(IAirSensorListener callback) throws RemoteException;
        boolean setAirSensorEnable(boolean enable) throws RemoteException;
        boolean unRegisterAirSensorListener(IAirSensorListener callback) throws RemoteException;
    }
}
