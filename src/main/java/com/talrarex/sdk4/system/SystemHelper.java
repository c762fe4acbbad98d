/*
 * Exposes device and system controls through one helper that picks a backend per call. Where a
 * method asks UserAPI.isSupprotMW3() and gets true, it calls the UNFSystem (or UNFNetwork)
 * singleton; otherwise it calls the system or device interface from XbhAidlApi. Most methods have
 * only the XbhAidlApi path, while some work only through UNFSystem and return false or an empty
 * string elsewhere. RemoteException is mostly printed and mapped to false, -1, 0 or null, but
 * setTime rethrows it. Notify listeners share one internal UNFSystemNotifyListener under a static
 * lock, and log settings are parsed by LogConfiguration before the raw JSON goes out by intent.
 */
package com.talrarex.sdk4.system;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.RemoteException;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.talrarex.sdk4.client.UserAPI;
import com.talrarex.sdk4.database.DatabaseHelper;
import com.talrarex.unf4.Network.UNFNetwork;
import com.talrarex.unf4.PlatformLogUtil;
import com.talrarex.unf4.System.UNFSystem;
import com.talrarex.unf4.System.UNFSystemNotifyListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import xbh.platform.aidl.XbhAidlApi;
import xbh.platform.aidl.listener.ISystemListener;

public class SystemHelper {
    /**
     * Prefix for the Log and PlatformLogUtil messages written by getLogConfiguartion and
     * unregisterNotifyListener.
     */
    private static final String TAG = "XBH-SDK-" + SystemHelper.class.getSimpleName();
    /**
     * Static, so one lock is shared by every SystemHelper instance even though each instance has
     * its own listener list. Registration, unregistration and both dispatch branches of the
     * internal UNF listener synchronize on it, so list changes and iteration never overlap.
     */
    private static final Object object = new Object();
    /**
     * Read only by getLogConfiguartion. setLogConfiguration does not write this file; it hands the
     * JSON to the log service instead.
     */
    private static final String CONFIG_FILE_PATH = "/sdcard/.xbh_log_service_config.json";
    /**
     * Static but assigned in the constructor, so each new SystemHelper replaces the DatabaseHelper
     * seen through this field by all instances.
     */
    private static DatabaseHelper mDatabaseHelper;
    /**
     * Holds the callbacks fed by mUNFSystemNotifyListener. registerNotifyListener and
     * unregisterNotifyListener change it only while holding the static lock. Its size drives
     * unregistration: the internal UNF listener is removed only when the list becomes empty.
     */
    private List<SystemNotifyListener> mSystemNotifyListenerList = new ArrayList<>();

    /**
     * Each construction creates a fresh DatabaseHelper and stores it in the shared static field,
     * so the most recently built instance decides what that field holds.
     */
    public SystemHelper() {
        mDatabaseHelper = new DatabaseHelper();

    }

    /**
     * No MW3 check here, so the binder listener goes to the XbhAidlApi system interface on every
     * device. The returned boolean is the service's answer. A RemoteException gives false. This is
     * separate from registerNotifyListener, which works only on the UNFSystem path.
     */
    public boolean registerSystemListener(final ISystemListener listener)  {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().registerSystemListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Pass the same ISystemListener object that was registered. The service's boolean is returned
     * as is, and a binder failure yields false.
     */
    public boolean unRegisterSystemListener(ISystemListener listener) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().unRegisterSystemListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The backend is decided on every call, not cached: UNFExecuteCommand when isSupprotMW3() is
     * true, otherwise the AIDL executeCommand. Only the AIDL branch can throw RemoteException,
     * which turns into null. Callers therefore have to treat null as "no output or failure".
     */
    public String executeCommand(String command) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFExecuteCommand(command);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().executeCommand(command);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Always goes through the AIDL interface, even on MW3 devices, unlike executeCommand. A
     * RemoteException returns null.
     */
    public String executeCommandWithoutSystem(String command) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().executeCommandWithoutSystem(command);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only. A binder failure reads as false, which cannot be told apart from burn-in mode
     * being off.
     */
    public boolean getBurnInModeState() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getBurnInModeState();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. false means either that the service refused or that the binder call failed.
     */
    public boolean setBurnInModeState(boolean state) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setBurnInModeState(state);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On the MW3 path only the file path is forwarded, so isSkipVerify and isSkipBootcommand have
     * no effect there. The AIDL path passes all three. A RemoteException gives false.
     */
    public boolean updateSystem(String file_path_name, boolean isSkipVerify, boolean isSkipBootcommand) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFUpdateSystem(file_path_name);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().updateSystem(file_path_name, isSkipVerify, isSkipBootcommand);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. The value set here is read back through getCustomOTAServerAddress, which uses the
     * same interface.
     */
    public boolean setCustomOTAServerAddress(String serverAddress) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setCustomOTAServerAddress(serverAddress);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Routes to UNFPowerOff() or to the AIDL powerOff. setAPMCommand(2) calls this and discards
     * the result.
     */
    public boolean powerOff() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFPowerOff();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().powerOff();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * tm goes unchanged to both backends. On MW3 it uses the overloaded UNFPowerOff(int) rather
     * than a separately named method, so the two power-off methods differ only by the argument.
     */
    public boolean powerOffByDelay(int tm) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFPowerOff(tm);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().powerOffByDelay(tm);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On MW3 the request becomes wakeup() or gotoSleep(), and their 1/0 result is mapped back to a
     * boolean. For example, on=false calls gotoSleep(), UNFGotoSleep() returns true, gotoSleep
     * returns 1, and this returns true. isRight and isSendTwoMessage are ignored on that branch.
     * The AIDL branch passes all three flags straight to the service.
     */
    public boolean setScreenBlank(boolean on, boolean isRight, boolean isSendTwoMessage) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                if (on) {
                    // wakeup re-checks the MW3 flag and catches its own RemoteException, so
                    // nothing on this branch reaches the catch below.
                    return wakeup() == 1 ? true : false;
                } else {
                    return gotoSleep() == 1 ? true : false;
                }
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setScreenBlank(on, isRight, isSendTwoMessage);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * UNFReboot() or the AIDL reboot. setAPMCommand(1) lands here.
     */
    public boolean reboot() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFReboot();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().reboot();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only, even on MW3 devices. The int named mode is forwarded untouched, and the service
     * decides what it means.
     */
    public boolean rebootByDelay(int mode) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().rebootByDelay(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A binder failure returns -1, a value kept apart from the modes the service reports.
     */
    public int getPowerOnMode() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetPowerOnMode();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getPowerOnMode();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Forwards mode unchanged to UNFSetPowerOnMode or the AIDL setPowerOnMode. No range check is
     * done here.
     */
    public boolean setPowerOnMode(int mode) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFSetPowerOnMode(mode);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setPowerOnMode(mode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. -1 on a binder failure.
     */
    public int getStandbyMode() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getStandbyMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only. The companion getter getStandbyMode uses the same interface.
     */
    public boolean setStandbyMode(int mode) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setStandbyMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getScreenBlankStatus uses the same UNFGetPowerStatus call on MW3 but returns 0, not -1, when
     * the binder fails. Callers comparing the two should keep that in mind.
     */
    public int getPowerStatus() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetPowerStatus();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getPowerStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The picture path is passed as a string to whichever backend applies. Nothing here checks
     * that the file exists.
     */
    public boolean setBootLogo(String picPath) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFSetBootLogo(picPath);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setBootLogo(picPath);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Like setBootLogo, only the path string crosses the process boundary, and the backend reads
     * the file itself.
     */
    public boolean setBootAnimation(String file_path_name) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFSetBootAnimation(file_path_name);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setBootAnimation(file_path_name);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Routes the enable flag to UNFSetSntpServerEnable or the AIDL setter.
     */
    public boolean setSntpServerEnable(boolean enable) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFSetSntpServerEnable(enable);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setSntpServerEnable(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * false on a binder failure, which looks the same as SNTP being off.
     */
    public boolean getSntpServerEnable() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetSntpServerEnable();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getSntpServerEnable();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only, with no MW3 branch.
     */
    public boolean getMICEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getMICEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. Returns the service's boolean, or false if the binder call fails.
     */
    public boolean setMICEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setMICEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the resolution string exactly as the backend reports it, or null on a binder
     * failure. No parsing happens here.
     */
    public String getPanelResolution() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetPanelResolution();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getPanelResolution();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * format is forwarded unchanged. The return value is the backend's string, or null when the
     * AIDL call throws.
     */
    public String screenShotWithDirectory(String format) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFScreenShotWithDirectory(format);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().screenShotWithDirectory(format);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works only through UNFSystem. No try block is needed because only the AIDL interface throws
     * RemoteException here. On other devices it returns false without calling anything.
     */
    public boolean cleanScreenShot(String picPathName) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFCleanScreenShot(picPathName);
        } else {
            return false;
        }
    }

    /**
     * The two backends return different types. UNFScreenShot yields a Base64 string that is
     * decoded into a Bitmap here, while the AIDL call returns a Bitmap directly. A null result can
     * therefore mean a binder failure, an empty or invalid string, or bytes that BitmapFactory
     * cannot decode.
     */
    public Bitmap screenShot() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return utilConvertStringToBitmap(UNFSystem.getInstance().UNFScreenShot());
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().screenShot();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static, so other classes can decode a Base64 image without an instance. Any exception from
     * decoding, including an invalid Base64 string or a null input, is swallowed and returns null.
     * decodeByteArray itself returns null when the bytes are not a recognisable image.
     */
    public static Bitmap utilConvertStringToBitmap(String base64) {
        byte[] bytes = null;
        try {
            bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Routes to UNFGetWOLStatus or the AIDL getter. A binder failure yields false.
     */
    public boolean getWOLStatus() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetWOLStatus();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getWOLStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Passes status through unchanged. Any failure shows up only as false.
     */
    public boolean setWOLStatus(boolean status) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFSetWOLStatus(status);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setWOLStatus(status);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getDebugEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getDebugEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. The service's boolean is returned directly.
     */
    public boolean setDebugEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setDebugEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. The matching getter is getForbidInstallAppsStatus.
     */
    public boolean setForbidInstallAppsStatus(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setForbidInstallAppsStatus(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. false on a binder failure, which matches the "not forbidden" reading.
     */
    public boolean getForbidInstallAppsStatus() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getForbidInstallAppsStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Float result straight from the service. -1 marks a binder failure, since a real usage figure
     * is not negative.
     */
    public float getCPUUsage() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getCPUUsage();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same -1 failure marker as getCPUUsage.
     */
    public float getMemoryUsage() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getMemoryUsage();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The unit is whatever the service reports. -1 on failure.
     */
    public float getFreeStorageCapacity() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getFreeStorageCapacity();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * -1 on a binder failure. Otherwise the service's float value is returned unchanged.
     */
    public float getEmmcSize() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getEmmcSize();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only. Returns the service's result for switching ADB.
     */
    public boolean setAdbEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setAdbEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getAdbEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getAdbEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. isEnable is forwarded as given.
     */
    public boolean setWakeOnProximity(boolean isEnable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setWakeOnProximity(isEnable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getWakeOnProximity() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getWakeOnProximity();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. On a binder failure it returns -1.
     */
    public int getDeviceTemperature() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getDeviceTemperature();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only. iThresh is forwarded without any range check.
     */
    public boolean setEnvironmentTemperature(int iThresh) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setEnvironmentTemperature(iThresh);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads back the value stored by setEnvironmentTemperature. -1 on a binder failure.
     */
    public int getEnvironmentTemperature() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getEnvironmentTemperature();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only. It is a separate threshold from setEnvironmentTemperature, stored through its own
     * service call.
     */
    public boolean setEnvironmentTemperatureWarnning(int iThresh) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setEnvironmentTemperatureWarnning(iThresh);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 on a binder failure.
     */
    public int getEnvironmentTemperatureWarnning() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getEnvironmentTemperatureWarnning();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Routes to UNFGetCurrentBuildTime or the AIDL getter. null only when the AIDL call throws.
     */
    public String getCurrentBuildTime() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetCurrentBuildTime();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getCurrentBuildTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only, unlike getCurrentBuildTime, so MW3 devices also go through XbhAidlApi here.
     */
    public String getCurrentBuildVersion() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getCurrentBuildVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Routes by the MW3 flag, with null on a binder failure.
     */
    public String getCurrentModelName() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetCurrentModelName();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getCurrentModelName();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Routes by the MW3 flag, with null on a binder failure.
     */
    public String getCurrentUserCode() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetCurrentUserCode();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getCurrentUserCode();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only. -1 on failure.
     */
    public int getSleepTime() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSleepTime();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only. The value is passed unchanged, with no unit conversion here.
     */
    public boolean setSleepTime(int sleepTime) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setSleepTime(sleepTime);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getShutdownEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getShutdownEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. It pairs with setShutdownTime, which stores the time separately.
     */
    public boolean setShutdownEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setShutdownEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 on a binder failure.
     */
    public int getShutdownTime() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getShutdownTime();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The value is forwarded unchanged.
     */
    public boolean setShutdownTime(int shutdownTime) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setShutdownTime(shutdownTime);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. The service does the reset, and this returns its boolean.
     */
    public boolean restoreUserSettings() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().restoreUserSettings();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only, and a separate call from restoreUserSettings.
     */
    public boolean restoreSystemSettings() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().restoreSystemSettings();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * MW3 uses UNFSetSerialNumber; the AIDL path uses setSerialNum. The string is not validated
     * here.
     */
    public boolean setSerialNum(String string) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFSetSerialNumber(string);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setSerialNum(string);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the serial from the same backend that setSerialNum writes to for this device type.
     */
    public String getSerialNum() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetSerialNumber();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getSerialNum();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only. It returns whatever string setCustomPersistentData last stored, or null on a
     * binder failure.
     */
    public String getCustomPersistentData() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getCustomPersistentData();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only. The string is stored by the service as given.
     */
    public boolean setCustomPersistentData(String string) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setCustomPersistentData(string);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Before each call, the "persist.sys.display.4k2k" flag is read from the AIDL database
     * interface, with false as the default, and sent along with the rectangle. Both remote calls
     * share one try block, so a failure in either returns false. There is no MW3 branch.
     */
    public boolean setNonThroughTouchRegion(int index, int x0, int y0, int x1, int y1) {
        try {
            boolean is4K2k = XbhAidlApi.getInstance().getDatabaseInterface().getDataFromProviderByBool("persist.sys.display.4k2k", false);
            return XbhAidlApi.getInstance().getSystemInterface().setNonThroughTouchRegion(index, is4K2k, x0, y0, x1, y1);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the same 4k2k flag as setNonThroughTouchRegion, so a region is removed with the same
     * flag value it was set with, provided the property has not changed in between.
     */
    public boolean removeNonThroughTouchRegion(int index, int x0, int y0, int x1, int y1) {
        try {
            boolean is4K2k = XbhAidlApi.getInstance().getDatabaseInterface().getDataFromProviderByBool("persist.sys.display.4k2k", false);
            return XbhAidlApi.getInstance().getSystemInterface().removeNonThroughTouchRegion(index,is4K2k, x0, y0, x1, y1);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * AIDL only. It clears every region without needing the 4k2k flag.
     */
    public boolean removeAllNonThroughTouchRegion() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().removeAllNonThroughTouchRegion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * AIDL only. runTime is forwarded unchanged.
     */
    public boolean setChipRuntime(int runTime) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setChipRuntime(runTime);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 on a binder failure.
     */
    public int getChipRuntime() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getChipRuntime();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setSystemRuntime(int runTime) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setSystemRuntime(runTime);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 on a binder failure.
     */
    public int getSystemRuntime() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSystemRuntime();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only, and read-only: no setter is offered here.
     */
    public boolean getFattEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getFattEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns nothing, so a binder failure is only printed and the caller cannot see it.
     */
    public void processUSBMountChange(String state) {
        try {
            XbhAidlApi.getInstance().getSystemInterface().processUSBMountChange(state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * AIDL only. Both strings are passed to the service as given.
     */
    public boolean setEnvironment(String variable, String value) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setEnvironment(variable, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * null means either that the variable is not set, if the service returns null, or that the
     * binder call failed.
     */
    public String getEnvironment(String variable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getEnvironment(variable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns nothing, so a failed call only leaves a stack trace.
     */
    public void setBlackBoardTime(int time) {
        try {
            XbhAidlApi.getInstance().getSystemInterface().setBlackBoardTime(time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 on a binder failure.
     */
    public int getBlackBoardTime() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getBlackBoardTime();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getRs232Enable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getRs232Enable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setRs232Enable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setRs232Enable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The x and y offsets are forwarded unchanged to the AIDL interface.
     */
    public boolean setAndoridScreenOffset(int x , int y) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setAndoridScreenOffset(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The same shape as setAndoridScreenOffset, but it targets the source picture.
     */
    public boolean setSourceScreenOffset(int x, int y) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setSourceScreenOffset(x, y);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getWOSStatus() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getWOSStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setWOSStatus(boolean enabled) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setWOSStatus(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns nothing, so errors are visible only in the printed trace.
     */
    public void setWOSSleep(boolean sleep) {
        try {
            XbhAidlApi.getInstance().getSystemInterface().setWOSSleep(sleep);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * AIDL only. false on failure.
     */
    public boolean getWOSSleep() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getWOSSleep();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The list comes back as a single string in whatever format the service uses. null on a binder
     * failure.
     */
    public String getFixedOTAServerList() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getFixedOTAServerList();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the address stored by setCustomOTAServerAddress.
     */
    public String getCustomOTAServerAddress() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getCustomOTAServerAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only. On MW3 devices the UNF equivalent is reached through setUdiskEnable instead.
     */
    public boolean setUsbEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setUsbEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. getUdiskEnable is the UNF counterpart.
     */
    public boolean getUsbEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getUsbEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setTwoFingerGestureEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setTwoFingerGestureEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getTwoFingerGestureEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getTwoFingerGestureEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. It pairs with setChildLockParam, which picks the mode.
     */
    public boolean setChildLockEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setChildLockEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getChildLockEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getChildLockEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * mode is forwarded without a range check.
     */
    public boolean setChildLockParam(int mode) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setChildLockParam(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 on a binder failure.
     */
    public int getChildLockParam() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getChildLockParam();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setTouchInductionEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setTouchInductionEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getTouchInductionEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getTouchInductionEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Codes are stored per type, and getScreenCastActivationCode must be called with the same type
     * to read one back.
     */
    public boolean setScreenCastActivationCode(int type, String code) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setScreenCastActivationCode(type, code);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * null on a binder failure or when the service has no code for that type.
     */
    public String getScreenCastActivationCode(int type) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getScreenCastActivationCode(type);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only. mode is forwarded unchanged.
     */
    public boolean setScreenRecorderSoundMode(int mode) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setScreenRecorderSoundMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The size, bit rate and output location are all forwarded unchanged. The service handles
     * encoding and file writing, and this only reports whether it accepted the start.
     */
    public boolean startScreenRecorder(int width, int height, int bitRate, String location) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().startScreenRecorder(width, height, bitRate, location);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The pause flag goes straight to the service.
     */
    public boolean pauseScreenRecorder(boolean pause) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().pauseScreenRecorder(pause);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only. The result is the service's boolean, or false if the binder call fails.
     */
    public boolean stopScreenRecorder() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().stopScreenRecorder();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the service's list as a single string, not a List. null on failure.
     */
    public String getDigitalMicList() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getDigitalMicList();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * null on a binder failure.
     */
    public String getDefaultDigitalMic() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getDefaultDigitalMic();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects a device string such as one from getDigitalMicList. No check is made here.
     */
    public boolean setDefaultDigitalMic(String micDevice) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setDefaultDigitalMic(micDevice);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setCecEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setCecEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getCecEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getCecEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setCecAutoPowerOffEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setCecAutoPowerOffEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getCecAutoPowerOffEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getCecAutoPowerOffEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setCecAutoWakeUpEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setCecAutoWakeUpEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getCecAutoWakeUpEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getCecAutoWakeUpEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The setter addresses a row by table, id and column. The getter below uses table and name, so
     * the two are keyed differently.
     */
    public boolean setSettingsDatabase(int table, int id, String column, String value) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setSettingsDatabase(table, id, column, value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * null on a binder failure or when the service returns none.
     */
    public String getSettingsDatabase(int table, String name) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSettingsDatabase(table, name);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only. palmType is forwarded unchanged.
     */
    public boolean setPalmType(int palmType) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setPalmType(palmType);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the service's List directly, or null on a binder failure rather than an empty list.
     */
    public List<String> getNotProcessTouchPackageNameWhitelist() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getNotProcessTouchPackageNameWhitelist();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same null-on-failure rule as the package-name whitelist.
     */
    public List<String> getNotProcessTouchClassNameWhitelist() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getNotProcessTouchClassNameWhitelist();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only. -1 on failure.
     */
    public int getHumidity() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getHumidity();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only. -1 on failure.
     */
    public int getLightSensorValue() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getLightSensorValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only. -1 on failure.
     */
    public int getTemperatureSensorValue() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getTemperatureSensorValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each air-quality getter below is a direct AIDL read that returns -1 on a binder failure.
     */
    public int getSensorPM1P0Value() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSensorPM1P0Value();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * -1 on failure.
     */
    public int getSensorPM2P5Value() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSensorPM2P5Value();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * -1 on failure.
     */
    public int getSensorPM10Value() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSensorPM10Value();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * -1 on failure.
     */
    public int getSensorTVOCValue() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSensorTVOCValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * -1 on failure.
     */
    public int getSensorCO2Value() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSensorCO2Value();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Float reading. -1 on a binder failure.
     */
    public float getSensorDistanceEValue() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSensorDistanceEValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Float reading. -1 on a binder failure.
     */
    public float getSensorDistance2EValue() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSensorDistance2EValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Float reading. -1 on a binder failure.
     */
    public float getSensorDistance3EValue() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSensorDistance3EValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * AIDL only. It returns an int status, not a boolean, and -1 on failure.
     */
    public int getAutoWakeUpSwStatus() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getAutoWakeUpSwStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The int status is forwarded unchanged.
     */
    public boolean setAutoWakeUpSwStatus(int status) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setAutoWakeUpSwStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean setAirIonizerEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setAirIonizerEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public boolean getAirIonizerEnable() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getAirIonizerEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * mode is forwarded unchanged.
     */
    public boolean setAirIonizerMode(int mode) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setAirIonizerMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 on a binder failure.
     */
    public int getAirIonizerMode() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getAirIonizerMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * mode picks which codec version the service reports. null on failure.
     */
    public String getCodecVer(int mode) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getCodecVer(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AIDL only.
     */
    public String getProjectIDVersion() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getProjectIDVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the fixed index 1. getTouchControl and setTouchControl use index 0 on the AIDL path, so
     * the two pairs act on different entries of the same service call.
     */
    public boolean getSourceTouchState() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getSourceTouchState(1);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes index 1, the same entry that getSourceTouchState reads.
     */
    public boolean setSourceTouchState(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setSourceTouchState(1, enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Anything the remote call returns is discarded, so true means only that it did not throw
     * RemoteException.
     */
    public boolean mountUsb(String enable) {
        try {
            XbhAidlApi.getInstance().getSystemInterface().mountUsb(enable);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On MW3 this is the same UNFGetPowerStatus call as getPowerStatus. On a binder failure it
     * returns 0, not -1.
     */
    public int getScreenBlankStatus() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetPowerStatus();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getScreenBlankStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * AIDL only. The string is forwarded as given.
     */
    public boolean setPanelId(String panelId) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setPanelId(panelId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL only.
     */
    public String getPanelId() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getPanelId();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The parameter named enable carries the model type string and is forwarded unchanged.
     */
    public boolean setModelType(String enable) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setModelType(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * null on a binder failure.
     */
    public String getModelType() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getModelType();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * state is forwarded unchanged to UNFRotate or the AIDL rotate.
     */
    public boolean rotate(int state) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFRotate(state);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().rotate(state);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On MW3 the value comes from the ro.product.model system property, with an empty string as
     * the default, so no remote call is made. The AIDL branch can still throw, which gives null.
     */
    public String getAndroidModel() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return DatabaseHelper.getStringSystemProperties("ro.product.model", "");
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getAndroidModel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern as getAndroidModel, reading ro.build.display.id on MW3.
     */
    public String getAndroidDisplayId() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return DatabaseHelper.getStringSystemProperties("ro.build.display.id", "");
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getAndroidDisplayId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No remote call. The result depends only on the MW3 flag.
     */
    public String getAPIVersion() {
        // MW3.0--3.0.0 MW4.0--4.0.0
        if (UserAPI.isSupprotMW3()) {
            return "3.0.0";
        } else {
            return "4.0.0";
        }
    }

    /**
     * On MW3 it returns the release string of the platform this process runs on. Elsewhere it
     * returns an empty string, not null.
     */
    public String getAndroidVersion() {
        if (UserAPI.isSupprotMW3()) {
            return Build.VERSION.RELEASE;
        } else {
            return "";
        }
    }

    /**
     * Works only through UNFSystem. Other devices get an empty string.
     */
    public String getKernelVersion() {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFGetKernelVersion();
        } else {
            return "";
        }
    }

    /**
     * Calendar.set takes a zero-based month, so mon = 0 means January and mon = 11 means December.
     * Values out of range roll over under the default lenient Calendar. The milliseconds field is
     * not reset and keeps the value from Calendar.getInstance(). The time is interpreted in the
     * default time zone. Unlike the other AIDL calls, a RemoteException is not caught here.
     */
    public void setTime(int year, int mon, int day, int hour, int min, int sec) throws RemoteException {
        boolean isFlag = UserAPI.isSupprotMW3();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, mon, day, hour, min, sec);
        if (isFlag) {
            UNFSystem.getInstance().UNFSetTime(calendar.getTimeInMillis());
        } else {
            XbhAidlApi.getInstance().getSystemInterface().setTime(calendar.getTimeInMillis());
        }
    }

    /**
     * Returns 1 or 0 rather than a boolean so that setScreenBlank can compare with 1. The AIDL
     * branch calls the interface's setScreenBlank(false, true, true) directly. Calling this
     * class's setScreenBlank would send MW3 devices back here, but this branch is not on MW3 so no
     * loop forms. Any failure gives 0.
     */
    public int gotoSleep() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGotoSleep() ? 1 : 0;
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setScreenBlank(false, true, true) ? 1 : 0;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Mirror of gotoSleep: UNFWakeUP on MW3, otherwise interface setScreenBlank(true, true, true).
     * The result is 1 on success and 0 otherwise.
     */
    public int wakeup() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFWakeUP() ? 1 : 0;
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setScreenBlank(true, true, true) ? 1 : 0;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 1 = reboot, 2 = power off, 3 = sleep, 4 = wake up
    public void setAPMCommand(int cmd) {
        // Codes other than 1 to 4 fall through with no effect, and the results of the four actions
        // are discarded, so callers get no feedback.
        switch (cmd) {
            case 1:
                reboot();
                break;
            case 2:
                powerOff();
                break;
            case 3:
                gotoSleep();
                break;
            case 4:
                wakeup();
                break;
        }
    }

    /**
     * On the AIDL path this reads source touch index 0, while getSourceTouchState reads index 1.
     */
    public boolean getTouchControl() {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFGetTouchControl();
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().getSourceTouchState(0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * AIDL path writes index 0. The MW3 path uses UNFSetTouchControl.
     */
    public boolean setTouchControl(boolean enable) {
        boolean isFlag = UserAPI.isSupprotMW3();
        try {
            if (isFlag) {
                return UNFSystem.getInstance().UNFSetTouchControl(enable);
            } else {
                return XbhAidlApi.getInstance().getSystemInterface().setSourceTouchState(0, enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the device interface rather than the system interface. -1 on failure.
     */
    public int getPanelIndex() {
        try {
            return XbhAidlApi.getInstance().getDeviceInterface().getPanelIndex();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The boolean becomes 1 or 0 for the device interface, and only a reply of exactly 1 counts as
     * success. For example, status=false sends 0, and a reply of 1 returns true, while a reply of
     * 0 or any other number returns false.
     */
    public boolean set4gModulePower(boolean status) {
        int enable = status ? 1 : 0;
        try {
            return XbhAidlApi.getInstance().getDeviceInterface().set4gPower(enable) == 1 ? true : false;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same 1/0 encoding and "reply equals 1" success rule as set4gModulePower, through set4gRST.
     */
    public boolean set4gModuleReset(boolean status) {
        int enable = status ? 1 : 0;
        try {
            return XbhAidlApi.getInstance().getDeviceInterface().set4gRST(enable) == 1 ? true : false;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Calls the interface's getDeviceID. null on a binder failure.
     */
    public String getDeviceId() {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().getDeviceID();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Calls setDeviceID with the string unchanged.
     */
    public boolean setDeviceId(String string) {
        try {
            return XbhAidlApi.getInstance().getSystemInterface().setDeviceID(string);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works only through UNFSystem. Other devices get false without any call.
     */
    public boolean updateSettingsUiDeviceInfo(String string) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFUpdateSettingsUiDeviceInfo(string);
        } else {
            return false;
        }
    }

    /**
     * MW3 only. Pairs with deletePackageToLowRam and getPackagesToLowRam.
     */
    public boolean addPackageToLowRam(String string) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFAddPackageToLowRam(string);
        } else {
            return false;
        }
    }

    /**
     * MW3 only. It removes an entry added by addPackageToLowRam.
     */
    public boolean deletePackageToLowRam(String string) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFDeletePackageToLowRam(string);
        } else {
            return false;
        }
    }

    /**
     * Reads one entry by index through UNFSystem. Other devices get an empty string.
     */
    public String getPackagesToLowRam(int index) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFGetPackagesToLowRam(index);
        } else {
            return "";
        }
    }

    /**
     * MW3 only, with an empty string elsewhere.
     */
    public String getInternalMcuVer() {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFGetInternalMcuVer();
        } else {
            return "";
        }
    }

    /**
     * Static, so it needs no SystemHelper instance. It writes through UNFSystem on MW3 and returns
     * false otherwise.
     */
    public static boolean setMacAddress(String string) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFSetMacAddr(string);
        } else {
            return false;
        }
    }

    /**
     * Reads the Ethernet MAC through UNFNetwork, not UNFSystem. Non-MW3 devices get an empty
     * string.
     */
    public static String getMacAddress() {
        if (UserAPI.isSupprotMW3()) {
            return UNFNetwork.getInstance().UNFGetEthernetMacAddr();
        } else {
            return "";
        }
    }

    /**
     * Static and MW3 only. The panel index is passed as a string here, while getPanelIndex returns
     * an int from the device interface.
     */
    public static boolean updatePanelIndex(String string) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFUpdatePanelIndex(string);
        } else {
            return false;
        }
    }

    /**
     * Static and MW3 only. type selects which factory field the string is written to.
     */
    public static boolean setDeviceInfoToFactory(int type, String string) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFSetDeviceInfoToFactory(type, string);
        } else {
            return false;
        }
    }

    /**
     * Reads the field chosen by type. Non-MW3 devices get an empty string.
     */
    public static String getDeviceInfoFromFactory(int type) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFGetDeviceInfoFromFactory(type);
        } else {
            return "";
        }
    }

    public boolean setLogConfiguration(Context context, String json) {
        LogConfiguration logConfiguration;
        try {
            // A JSON syntax error surfaces as an IOException and returns false before any intent
            // is sent. A known key holding a value of the wrong kind, for example "switch": "yes",
            // makes JsonReader throw IllegalStateException or NumberFormatException, which also
            // return false.
            logConfiguration = LogConfiguration.fromJson(json);
        } catch (IOException | IllegalStateException | NumberFormatException e) {
            return false;
        }
        // Parsing happens only to reject malformed input. The parsed object is not sent anywhere.
        if (logConfiguration == null) {
            return false;
        }
        // The original json string is sent, not a rebuilt one, so keys that parse() skipped still
        // reach the service. The explicit ComponentName targets that one service. A return of true
        // means only that startService was called, not that the configuration was applied.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.talrarex.logservice", "com.talrarex.logservice.XbhLogService");
        intent.setComponent(componentName);
        intent.setAction("ACTION_SET_LOG_CONFIG");
        intent.putExtra("EXTRA_JSON_CONFIG", json);
        context.startService(intent);
        return true;
    }

    /**
     * Returns the file's contents as one string, or null when the file is missing or cannot be
     * read. An empty file yields an empty string.
     */
    public String getLogConfiguartion() {
        File file = new File(CONFIG_FILE_PATH);
        String sysfsStr = "";
        if (!file.exists()) {
            Log.e(TAG, "File not found: " + CONFIG_FILE_PATH);
            return null;
        }
        StringBuilder readSysfs = new StringBuilder();
        String str = null;
        String path = CONFIG_FILE_PATH;
        Log.i(TAG, "readSysfs path:" + path);
        try {
            FileReader reader = new FileReader(path);
            BufferedReader br = new BufferedReader(reader);
            try {
                // readLine strips the line breaks and append adds none back. For example, the
                // lines {"switch": true, and "level": "d"} become {"switch": true,"level": "d"}.
                // That is still valid JSON, because JSON allows no raw line breaks inside strings.
                while ((str = br.readLine()) != null) {
                    if (str != null) {
                        readSysfs.append(str);
                    }
                }
                reader.close();
                br.close();
                sysfsStr = readSysfs.toString();
                return sysfsStr;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works only on MW3. Removing before adding keeps each listener in the list at most once and
     * moves a re-registered one to the end. The listener stays in the list even if the UNF
     * registration below fails. Because of &&, the second event is not registered when the first
     * registration returns false, and the result is then false.
     */
    public boolean registerNotifyListener(SystemNotifyListener listener) {
        boolean isFlag = UserAPI.isSupprotMW3();
        if (isFlag) {
            synchronized (object) {
                mSystemNotifyListenerList.remove(listener);
                mSystemNotifyListenerList.add(listener);
            }
            // 24577: key events, 36864: local OTA check progress
            return (UNFSystem.getInstance().UNFRegisterNotifyListener(24577, mUNFSystemNotifyListener) &&
                    UNFSystem.getInstance().UNFRegisterNotifyListener(36864, mUNFSystemNotifyListener)) ? true : false;
        } else {
            return false;
        }
    }

    /**
     * Returns true even if the listener was not in the list. The shared UNF listener is detached
     * only when the last registered listener is removed, and one call detaches it from both event
     * codes.
     */
    public boolean unregisterNotifyListener(SystemNotifyListener listener) {
        if (UserAPI.isSupprotMW3()) {
            synchronized (object) {
                if (mSystemNotifyListenerList == null) {
                    PlatformLogUtil.d(TAG, "unregisterNotifyListener [ERROR]: mSystemNotifyListenerList is null.");
                    return false;
                }
                mSystemNotifyListenerList.remove(listener);
                if (mSystemNotifyListenerList.size() == 0) {
                    UNFSystem.getInstance().UNFUnregisterNotifyListener(mUNFSystemNotifyListener);
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * One instance per SystemHelper, created when the object is constructed. It fans UNF events
     * out to the registered SystemNotifyListeners: event 24577 passes extra1 and extra2 to
     * onKeyEventCallBack, and event 36864 passes extra1 and objList to onLocalOtaCheckProgress.
     * extra3 and any other event code are ignored.
     */
    private UNFSystemNotifyListener mUNFSystemNotifyListener = new UNFSystemNotifyListener() {
        @Override
        public void notifyMessage(int event, int extra1, int extra2, int extra3, List<String> objList) {
            if (UserAPI.isSupprotMW3()) {
                switch (event) {
                    case 24577:
                        // Callbacks run while the listener lock is held. A listener that blocks
                        // here delays every later dispatch on the same list.
                        synchronized (object) {
                            if (!mSystemNotifyListenerList.isEmpty()) {
                                // The monitor is reentrant, so a callback on this thread that
                                // calls registerNotifyListener or unregisterNotifyListener on the
                                // same instance would change the list during this for-each and
                                // cause a ConcurrentModificationException.
                                for (SystemNotifyListener listener : mSystemNotifyListenerList) {
                                    listener.onKeyEventCallBack(extra1, extra2);
                                }
                            }
                        }
                        break;
                    case 36864:
                        synchronized (object) {
                            if (!mSystemNotifyListenerList.isEmpty()) {
                                // Same locking as the key-event branch. The objList from UNF is
                                // passed to each listener as is, not copied.
                                for (SystemNotifyListener listener : mSystemNotifyListenerList) {
                                    listener.onLocalOtaCheckProgress(extra1, objList);
                                }
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * Calls UNFGetUsbEnable on MW3 devices. getUsbEnable is the AIDL-only equivalent for other
     * devices.
     */
    public boolean getUdiskEnable() {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFGetUsbEnable();
        } else {
            return false;
        }
    }

    /**
     * MW3 counterpart of setUsbEnable. Other devices get false.
     */
    public boolean setUdiskEnable(boolean enable) {
        if (UserAPI.isSupprotMW3()) {
            return UNFSystem.getInstance().UNFSetUsbEnable(enable);
        } else {
            return false;
        }
    }

    /**
     * Typed view of a log-service JSON object. JSON keys map to fields as follows: path to
     * storagePath, sizeKb to storageMaxBytes, level to logLevel, switch to enable, netSwitch to
     * radioEnable, and command to externalCommand. A key missing from the JSON leaves its field at
     * the default: false, 0 or null.
     */
    static class LogConfiguration {
        public boolean enable;
        public boolean radioEnable;
        /**
         * Filled from "sizeKb" exactly as given, with no multiplication. For example, "sizeKb":
         * 512 stores 512.
         */
        public long storageMaxBytes;
        public String storagePath;
        public String logLevel;
        public String externalCommand;
        /**
         * Wraps the string in a reader and delegates to parse.
         */
        static LogConfiguration fromJson(String json) throws IOException {
            StringReader reader = new StringReader(json);
            return parse(new JsonReader(reader));
        }
        /**
         * A missing file surfaces as FileNotFoundException, which is an IOException, before
         * parsing starts.
         */
        static LogConfiguration fromFile(String path) throws IOException {
            return parse(new JsonReader(new FileReader(path)));
        }
        /**
         * The input must be a single JSON object. For example, "[]" makes beginObject throw
         * IllegalStateException. Key names are matched case-sensitively, so "Path" is skipped. A
         * repeated key is read again and the last value wins. Unknown keys, including nested
         * objects and arrays, are consumed by skipValue so the reader stays aligned.
         */
        static LogConfiguration parse(JsonReader reader) throws IOException {
            if (reader == null) {
                return null;
            }
            LogConfiguration configuration = new LogConfiguration();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("path")) {
                    configuration.storagePath = reader.nextString();
                } else if (name.equals("sizeKb")) {
                    configuration.storageMaxBytes = reader.nextLong();
                } else if (name.equals("level")) {
                    configuration.logLevel = reader.nextString();
                } else if (name.equals("switch")) {
                    configuration.enable = reader.nextBoolean();
                } else if (name.equals("netSwitch")) {
                    configuration.radioEnable = reader.nextBoolean();
                } else if (name.equals("command")) {
                    configuration.externalCommand = reader.nextString();
                } else
                    reader.skipValue();
            }
            reader.endObject();
            return configuration;
        }
    }
}
