/*
 * Declares the requests the board's sdkapiservice accepts, from device info and display through
 * hardware, shell and system control to timed power. Every call may throw RemoteException, and
 * results come one of two ways: a method with a return value answers at once, while each method
 * taking an ISdkApiCallback returns void and reports status, boolean, int, text and bytes through
 * that callback's onCallback. getInstance hands back whatever SdkApiConnection holds at the
 * moment, so callers need a null check or a catch, as ApiTimerOnoff's catch-all shows.
 */
package com.bribevel.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.bribevel.objects.CustomTiming;
import com.bribevel.sdkapiservice.ISdkApiCallback;

/**
 * The requests that the sdkapiservice takes (bound by SdkApi through SdkApiConnection). Calls with
 * an ISdkApiCallback get their answer through it.
 */
public interface SdkApiInterface extends IInterface {
    /**
     * SdkApiConnection passes this key to queryLocalInterface, so the service binder must attach
     * its interface under the same string.
     */
    String DESCRIPTOR = "com.bribevel.service.SdkApiInterface";

    /**
     * The connected service, or null while SdkApiConnection has none.
     */
    static SdkApiInterface getInstance() {
        // Null before onServiceConnected, after onServiceDisconnected, and when the binder gave no
        // local interface.
        return SdkApiConnection.getService();
    }

    // DeviceInfo
    String getApiSdkServiceVersion() throws RemoteException;
    String getFirmwareVersion() throws RemoteException;
    String getChipName() throws RemoteException;
    String getSerialNumber() throws RemoteException;
    boolean setSerialNumber(String serialNumber) throws RemoteException;
    String getDDRSize() throws RemoteException;
    String getEMMCSize() throws RemoteException;
    /**
     * Unlike the version getters around it, which return text at once, the MCU version comes back
     * only through the callback.
     */
    void getMcuVersion(ISdkApiCallback cb) throws RemoteException;
    void setLcdDensity(int density) throws RemoteException;
    int getLcdDensity() throws RemoteException;
    void setProperty(String key, String value) throws RemoteException;
    String getProperty(String key, String def) throws RemoteException;
    boolean setEthMac(String mac) throws RemoteException;
    String getEthMac() throws RemoteException;

    // Display
    boolean setScreenRotate(int id, int direction) throws RemoteException;
    /**
     * Each display getter pairs with the setter above it: the setter answers with a boolean at
     * once, the getter through the callback, both keyed by screen id.
     */
    void getScreenRotate(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setScreenOnoff(int id, boolean onoff) throws RemoteException;
    void getScreenOnoff(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setBrightness(int id, int value) throws RemoteException;
    void getBrightness(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setBacklightInverse(int id, boolean inverse) throws RemoteException;
    void getBacklightInverse(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setResolution(int id, String resolution) throws RemoteException;
    void getResolution(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setLvdsMode(int id, int mode) throws RemoteException;
    void getLvdsMode(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setLvdsSwap(int id, int swap) throws RemoteException;
    void getLvdsSwap(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setLvdsChannel(int id, int channel) throws RemoteException;
    void getLvdsChannel(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setBacklightPWM(int id, int frequency, int duty) throws RemoteException;
    void getBacklightPWM(int id, ISdkApiCallback cb) throws RemoteException;
    boolean setScreenGraphicDisplay(int id, int x, int y, int width, int height) throws RemoteException;
    /**
     * Takes no screen id, unlike setScreenGraphicDisplay just above.
     */
    void getScreenGraphicDisplay(ISdkApiCallback cb) throws RemoteException;
    String getSupportedResolutionsList(int id) throws RemoteException;
    boolean setCustomTiming(CustomTiming timing) throws RemoteException;
    /**
     * length travels apart from cmds, so the interface itself does not tie it to cmds.length.
     */
    boolean setCustomMipiCmds(int[] cmds, int length) throws RemoteException;
    /**
     * Returns an int, where the other display setters return a boolean.
     */
    int setBacklightParams(int id, int mode, int value) throws RemoteException;
    void getBacklightParams(int id, int mode, ISdkApiCallback cb) throws RemoteException;

    // Hardware
    int getGpioInput(int group, int id) throws RemoteException;
    boolean setGpioOutput(int group, int id, boolean status) throws RemoteException;
    /**
     * The bytes of a read arrive in the callback's data argument; size is passed on its own.
     */
    void flashRead(int flashId, int size, ISdkApiCallback cb) throws RemoteException;
    void flashWrite(int flashId, int size, byte[] data, ISdkApiCallback cb) throws RemoteException;
    void flashReadByAddr(int flashId, int offset, int size, ISdkApiCallback cb) throws RemoteException;
    /**
     * The ByAddr forms add an offset, and size again travels apart from data rather than being
     * taken from data.length.
     */
    void flashWriteByAddr(int flashId, int offset, int size, byte[] data, ISdkApiCallback cb) throws RemoteException;
    void setRunningLedOnoff(boolean status, ISdkApiCallback cb) throws RemoteException;
    void getRunningLedOnoff(ISdkApiCallback cb) throws RemoteException;
    void setKeyBoardLedROnoff(boolean status, ISdkApiCallback cb) throws RemoteException;
    void getKeyBoardLedROnoff(ISdkApiCallback cb) throws RemoteException;
    void setKeyBoardLedGOnoff(boolean status, ISdkApiCallback cb) throws RemoteException;
    void getKeyBoardLedGOnoff(ISdkApiCallback cb) throws RemoteException;
    boolean setUsbPortPowerOnoff(int usbPort, boolean status) throws RemoteException;
    int getUsbPortPowerOnoff(int usbPort) throws RemoteException;
    boolean setSpeakerPowerConfigs(boolean status, int power, int ohm) throws RemoteException;
    void getSpeakerPowerConfigs(ISdkApiCallback cb) throws RemoteException;
    /**
     * The int returned is what readSerial, writeSerial and closeSerial take as their serial
     * argument.
     */
    int openSerialDevice(String device, int baudRate) throws RemoteException;
    int readSerial(int serial, byte[] data, int len) throws RemoteException;
    int writeSerial(int serial, byte[] data, int len) throws RemoteException;
    int closeSerial(int serial) throws RemoteException;
    int canBugConfigUp(int bitRate) throws RemoteException;
    /**
     * Likewise, the int from canOpen is the socket that canSend, canRecv and canClose take.
     */
    int canOpen(int canId) throws RemoteException;
    int canSend(int socket, int frameFlag, int frameId, byte[] data, int len) throws RemoteException;
    int canRecv(int socket, int[] read) throws RemoteException;
    int canClose(int socket) throws RemoteException;
    void getExternalKeyStatus(int gpio, ISdkApiCallback cb) throws RemoteException;
    /**
     * Pairs with unregisterExternalKeyStatusCallback, which takes the same gpio and callback
     * object.
     */
    void registerExternalKeyStatusCallback(int gpio, ISdkApiCallback cb) throws RemoteException;
    void unregisterExternalKeyStatusCallback(int gpio, ISdkApiCallback cb) throws RemoteException;
    void setEthernetPowerOnOff(boolean status, ISdkApiCallback cb) throws RemoteException;
    void getEthernetPowerOnOff(ISdkApiCallback cb) throws RemoteException;
    void setAudioMuteStatus(boolean status, ISdkApiCallback cb) throws RemoteException;
    void getAudioMuteStatus(ISdkApiCallback cb) throws RemoteException;
    void setMasterAudioMuteStatue(boolean status, ISdkApiCallback cb) throws RemoteException;
    void getMasterAudioMuteStatue(ISdkApiCallback cb) throws RemoteException;

    // Other
    String getSimICCID() throws RemoteException;
    String getModemIMEI() throws RemoteException;
    /**
     * Returns void, so the command's output and exit status cannot be had through this call.
     */
    void execShellCommand(String command) throws RemoteException;
    int setCTEI(String ctei) throws RemoteException;
    String getCTEI() throws RemoteException;
    String getIpInfo() throws RemoteException;

    // SystemCtrl
    void setDeviceReboot() throws RemoteException;
    void shotScreen(String picPath, int type, ISdkApiCallback cb) throws RemoteException;
    void setStatusBarDisplay(boolean display) throws RemoteException;
    boolean getStatusBarDisplay() throws RemoteException;
    void setDeviceShallowOnoff(boolean status) throws RemoteException;
    boolean getDeviceShallowOnoff() throws RemoteException;
    void setDeviceDeepStandby(int autoWakeUp, int delayTime) throws RemoteException;
    boolean setFanOnoff(boolean status) throws RemoteException;
    boolean getFanOnoff() throws RemoteException;
    /**
     * Install and uninstall report their outcome only through the callback.
     */
    void silentInstallApk(String apkPath, boolean isAuto, ISdkApiCallback cb) throws RemoteException;
    void silentUninstallApk(String packName, ISdkApiCallback cb) throws RemoteException;
    long getTPLastTouchTime() throws RemoteException;
    void formatStorageDevice(int dev, ISdkApiCallback cb) throws RemoteException;
    void mcuFirmwareUpgrade(String binPath, ISdkApiCallback cb) throws RemoteException;
    void registerMcuFirmwareUpgradeCallback(String binPath, ISdkApiCallback cb) throws RemoteException;
    void unregisterMcuFirmwareUpgradeCallback(ISdkApiCallback cb) throws RemoteException;
    void setEthernetOnoff(boolean status, ISdkApiCallback cb) throws RemoteException;
    void getEthernetOnoff(ISdkApiCallback cb) throws RemoteException;
    void setEthernetMode(int mode, String ip, String mask, String gateway, String dns1, String dns2, ISdkApiCallback cb) throws RemoteException;
    void getEthernetMode(int type, ISdkApiCallback cb) throws RemoteException;

    // TimerOnoff: times are "H:m"
    void setTimerSwitchOnoff(boolean onoff) throws RemoteException;
    /**
     * ApiTimerOnoff passes its string through unchanged and drops any exception, so a bad time or
     * a missing service fails without notice.
     */
    void setTimerOffTime(String time) throws RemoteException;
    void setTimerOnTime(String time) throws RemoteException;
    void clearTimerOffTime() throws RemoteException;
    void clearTimerOnTime() throws RemoteException;
}
