/*
 * Wraps application management calls (install, uninstall, kill, cache and data clearing, task
 * thumbnails, and boot and idle-start package protection) over two backends, chosen on each call
 * by UserAPI.isSupprotMW3(). When it returns true, calls go to UNFAppCommon or to system
 * properties read and written through DatabaseHelper. Otherwise they go to the XbhAidlApi app
 * interface. The task, launch and install-forbid methods use only the AIDL backend. Each method
 * catches RemoteException, prints it and returns false, null or an empty string, so a failed
 * remote call looks like a refused operation.
 */
package com.talrarex.sdk4.appcomm;

import android.os.RemoteException;

import com.talrarex.sdk4.client.UserAPI;
import com.talrarex.sdk4.database.DatabaseHelper;
import com.talrarex.unf4.AppComm.UNFAppCommon;

import xbh.platform.aidl.XbhAidlApi;

public class AppCommHelper {
    private static final String TAG = "XBH-SDK-" + AppCommHelper.class.getSimpleName();
    private DatabaseHelper databaseHelper = new DatabaseHelper();

    /**
     * 静默安装应用
     *
     * @param packageFilePath apk包文件路径
     * @return true 成功 false 失败
     */
    public boolean silentInstallApp(String packageFilePath) {
        // The backend check runs on every call and is not cached, so the chosen path follows
        // whatever UserAPI reports at that moment.
        boolean isSupportMW3 = UserAPI.isSupprotMW3();
        try {
            if (isSupportMW3) {
                return UNFAppCommon.getInstance().UNFSilentInstallApp(packageFilePath);
            }
            // The AIDL result, if any, is not used, so true only means that no RemoteException was
            // thrown, not that the install finished. Only the MW3 branch reports the backend's own
            // result. The same holds for the uninstall, kill and cache-clearing methods below.
            XbhAidlApi.getInstance().getAppCommInterface().silentInstallApp(packageFilePath);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 静默卸载应用
     *
     * @param packageName 包名
     * @return true 成功 false 失败
     */
    public boolean silentUninstallApp(String packageName) {
        boolean isSupportMW3 = UserAPI.isSupprotMW3();
        try {
            if (isSupportMW3) {
                return UNFAppCommon.getInstance().UNFSilentUninstallApp(packageName);
            }
            XbhAidlApi.getInstance().getAppCommInterface().silentUninstallApp(packageName);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 杀掉后台运行应用
     *
     * @param packageName 应用包名
     */
    public boolean killRunningApp(String packageName) {
        boolean isSupportMW3 = UserAPI.isSupprotMW3();
        try {
            if (isSupportMW3) {
                return UNFAppCommon.getInstance().UNFKillRunningApp(packageName);
            }
            XbhAidlApi.getInstance().getAppCommInterface().killRunningApp(packageName);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除应用缓存数据
     */
    public boolean clearApplicationCacheData(String packageName) {
        boolean isSupportMW3 = UserAPI.isSupprotMW3();
        try {
            if (isSupportMW3) {
                return UNFAppCommon.getInstance().UNFClearApplicationCacheData(packageName);
            }
            XbhAidlApi.getInstance().getAppCommInterface().clearApplicationCacheData(packageName);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清除应用数据
     */
    public boolean clearApplicationUserData(String packageName) {
        boolean isSupportMW3 = UserAPI.isSupprotMW3();
        try {
            boolean isSuccess = false;
            if (isSupportMW3) {
                // Unlike the four methods above, both branches return the backend's own answer. On
                // the AIDL path, false can mean either refusal or a remote error.
                isSuccess = UNFAppCommon.getInstance().UNFClearApplicationUserData(packageName);
            } else {
                isSuccess = XbhAidlApi.getInstance().getAppCommInterface().clearApplicationUserData(packageName);
            }
            return isSuccess;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取应用任务缩略图（最近应用列表图）
     */
    public String getAppTaskThumbnail(int taskId, boolean save) {
        try {
            // AIDL only, with no MW3 branch. Null is returned on a remote error, so callers must
            // check for it before using the result.
            return XbhAidlApi.getInstance().getAppCommInterface().getAppTaskThumbnail(taskId, save);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 移除任务 return true 成功
     */
    public boolean removeAppTask(int taskId) {
        try {
            return XbhAidlApi.getInstance().getAppCommInterface().removeAppTask(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * just update task snapshot
     */
    public boolean updateTaskSnapshot() {

        try {
            return XbhAidlApi.getInstance().getAppCommInterface().updateTaskSnapshot();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * start app by package name
     */
    public boolean startAppByPackageName(String packageName) {
        try {
            return XbhAidlApi.getInstance().getAppCommInterface().startAppByPackageName(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置是否禁止安装软件状态
     * @param forbid 是否禁止安装
     */
    public boolean setForbidInstallAppsStatus(boolean forbid) {
        try {
            return XbhAidlApi.getInstance().getAppCommInterface().setForbidInstallAppsStatus(forbid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取是否禁止安装软件状态
     */
    public boolean getForbidInstallAppsStatus() {
        try {
            return XbhAidlApi.getInstance().getAppCommInterface().getForbidInstallAppsStatus();
        } catch (RemoteException e) {

            // A failed call returns false, so it cannot be told apart from a false status.
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 获取保护开机启动的APK包名
     */
    public String getPowerProtect() {
        try {
            boolean isSupportMW3 = UserAPI.isSupprotMW3();
            if (isSupportMW3) {
                // On MW3 the boot-protected package is kept in the persist.sys.bootApk system
                // property, which setPowerProtect writes. When no value is set, the empty default
                // comes back, the same as the error result.
                return DatabaseHelper.getStringSystemProperties("persist.sys.bootApk", "");
            }
            return XbhAidlApi.getInstance().getAppCommInterface().getPowerProtect();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 保护开机启动的APK包名
     *
     * @param pkg 包名
     */
    public void setPowerProtect(String pkg) {
        try {
            boolean isSupportMW3 = UserAPI.isSupprotMW3();
            if (isSupportMW3) {
                // Returns right after writing, so the AIDL call below runs only on non-MW3
                // devices. Unlike setAppProtect, pkg is written with no null check.
                DatabaseHelper.setSystemProperties("persist.sys.bootApk", pkg);
                return;
            }
            XbhAidlApi.getInstance().getAppCommInterface().setPowerProtect(pkg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取保护无操作自启的APK包名
     */
    public String getAppProtectPackageName() {
        try {
            boolean isSupportMW3 = UserAPI.isSupprotMW3();
            if (isSupportMW3) {
                // Reads the same property that setAppProtect writes on MW3 devices whose model
                // does not contain 2381.
                return DatabaseHelper.getStringSystemProperties("persist.lgo.nooperateStartPkg", "");
            }
            return XbhAidlApi.getInstance().getAppCommInterface().getAppProtectPackageName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * 保护无操作自启的APK包名,并且设置保持存活时间
     */
    public void setAppProtect(String pkg, int time) {
        try {
            boolean isSupportMW3 = UserAPI.isSupprotMW3();
            if (isSupportMW3) {
                // Models whose ro.product.customer.model contains 2381 hand both values to
                // UNFAppCommon and skip the properties entirely. Any other MW3 model stores them
                // as system properties.
                String model = DatabaseHelper.getStringSystemProperties("ro.product.customer.model", "");
                if (model.contains("2381")) {
                    UNFAppCommon.getInstance().UNFSetAppProtect(pkg, time);
                    return;
                }

                // A null pkg or a time of 0 leaves the stored value untouched, so this path cannot
                // clear either value. For example, setAppProtect(null, 600) changes only the time
                // property, writing the text 600.
                if (pkg != null) {
                    DatabaseHelper.setSystemProperties("persist.lgo.nooperateStartPkg", pkg);
                }

                if (time != 0) {
                    DatabaseHelper.setSystemProperties("persist.lgo.keepNopAliveTimeSec", Integer.toString(time));
                }
                return;
            }
            // The non-MW3 path forwards pkg and time unchanged, including null and 0, and leaves
            // their meaning to the service.
            XbhAidlApi.getInstance().getAppCommInterface().setAppProtect(pkg, time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保护无操作自启的APK保持存活时间
     */
    public String getAppProtectTime() {
        try {
            boolean isSupportMW3 = UserAPI.isSupprotMW3();
            if (isSupportMW3) {
                // The time comes back as the decimal text written by setAppProtect, such as 600,
                // or as an empty string when unset or on error, so callers must parse it
                // themselves.
                return DatabaseHelper.getStringSystemProperties("persist.lgo.keepNopAliveTimeSec", "");
            }
            return XbhAidlApi.getInstance().getAppCommInterface().getAppProtectTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 静默安装应用 并 决策是否启动
     *
     * @param packageFilePath apk包文件路径
     * @param launchApp 是否启动app
     * @return true 成功 false 失败
     */
    public boolean silentInstallAppStart(String packageFilePath, boolean launchApp) {
        boolean isSupportMW3 = UserAPI.isSupprotMW3();
        try {
            if (isSupportMW3) {
                // Both branches return the backend's own result, unlike silentInstallApp, whose
                // AIDL path reports true after any call that does not throw.
                return UNFAppCommon.getInstance().UNFSilentInstallAppStart(packageFilePath, launchApp);
            }
            return XbhAidlApi.getInstance().getAppCommInterface().silentInstallAppStart(packageFilePath, launchApp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

}
