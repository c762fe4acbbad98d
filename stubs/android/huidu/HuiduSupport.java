package android.huidu;

/**
 * Stands in for the board's system service "fenvinor" (android.huidu.HuiduSupport, got with
 * getSystemService("fenvinor")) that cn.fenvinor.toolkit.FenvinorTech calls on Android 10 and later. An instance for a
 * test: standin.DeviceLog.proxy(HuiduSupport.class, null); every call is recorded there, a setter
 * keeps its value and the getter returns it, anything else gets the plain default.
 */
public interface HuiduSupport {
    boolean alarmPowerOn(int milliseconds);
    String getAndroidVersion();
    int getApiVersion();
    long getAvailableMemory();
    int getBrightness();
    int getCameraRotation();
    String getDeviceID();
    String getDeviceModel();
    int getDisplayDensity();
    IpConfig getEthIpConfig();
    String getEthMac();
    String getExternalSdPath();
    String getFirmwareVersion();
    String getInternalSdPath();
    String getKernelVersion();
    int getScreenRotation();
    long getTotalMemory();
    String getUsbStoragePath();
    String getWifiMac();
    boolean install(String apkPath);
    void reboot();
    boolean screenCapture(String path);
    void setBrightness(int brightness);
    boolean setCameraRotation(int rotation);
    boolean setDisplayDensity(int dpi);
    boolean setEthIpConfig(IpConfig config);
    boolean setScreenRotation(int rotation);
    void setSystemTime(long milliseconds);
    void setSystemTimeZone(String timeZoneId);
    void showNavigationBar(boolean shown);
    void showStatusBar(boolean shown);
    void shutdown();
    String suExec(String... command);
    boolean uninstall(String packageName);
}
