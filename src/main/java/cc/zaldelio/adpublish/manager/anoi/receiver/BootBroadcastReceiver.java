/*
 * Runs the boot-time housekeeping unless the board configuration filter says to skip it. When no
 * manager update is flagged, it deletes leftover APK files from the base directory. When an update
 * is flagged, it checks the downloaded package and hands it to the board helper for install. After
 * either branch it clears expired programs and materials and refreshes the timed power on/off
 * tasks, all driven by one Settings object read at the start.
 */
package cc.zaldelio.adpublish.manager.anoi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;
import cc.zaldelio.adpublish.backbone.utils.ApkUtil;

import java.io.File;
import java.util.Map;

/**
 * 开机自启动广播接收器
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 主板配置过滤
        if (new MasterboardHelper().initConfigurationFilter()) {
            // A true filter result skips everything below, including the material cleanup and the
            // power task refresh.
            return;
        }
        Log.e("Broadcast", intent.getAction());

        Settings settings = SettingHelper.getClassInstance().getSettings();

        // Null or any value other than 1 means no update is pending; only 1 takes the install
        // branch.
        if (settings.getUpdateStatus() == null || settings.getUpdateStatus().intValue() != 1) {
            // 清理掉可能残留的apk包
            File parent = new File(Parameters.baseDir);
            // listFiles gives null for a missing or unreadable directory, so cleanup is skipped
            // then; only direct children are scanned.
            File[] files = parent.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        String filename = file.getName();
                        // The extension is the text after the last dot, compared ignoring case:
                        // player.APK yields APK and is deleted.
                        String filetype = filename.substring(filename.lastIndexOf(".") + 1);
                        if (filetype.equalsIgnoreCase("apk")) {
                            file.delete();
                        }
                    }
                }
            }
        } else {
            android.util.Log.i("update", "clear update status to 0");
            // The flag is cleared in memory and persisted before any install attempt, so the next
            // boot takes the cleanup branch whatever happens here.
            settings.setUpdateStatus(0);
            SettingHelper.getClassInstance().singleSetting("updateStatus", "0");
            int managerVersionCode = settings.getManagerVersionCode();
            int newManagerVersionCode = settings.getNewManagerVersionCode();
            String newManagerVersionPath = settings.getNewManagerVersionPath();

            boolean install = false;

            if (newManagerVersionCode > managerVersionCode) {
                // The local copy is found by the last segment of the stored path: a/b/app.apk
                // resolves to baseDir/app.apk.
                Map map = ApkUtil.readAPK(Parameters.baseDir + "/" + newManagerVersionPath.substring(newManagerVersionPath.lastIndexOf("/") + 1));
                android.util.Log.i("update", "Manager: " + newManagerVersionCode + ", " + newManagerVersionPath);
                if (map.get("package") != null && map.get("package").equals("cc.zaldelio.adpublish.app")) {
                    // versionCode is compared as text, so a new code of 12 must read back as "12".
                    if (map.get("versionCode") != null && map.get("versionCode").equals(String.valueOf(newManagerVersionCode))) {
                        install = true;
                    }
                }

                if (install) {
                    android.util.Log.i("update", "Manager apk begin to be install.");
                    MasterboardHelper.getClassInstance().update(newManagerVersionPath);
                }
            }
        }

        // 清理掉过期程序和素材
        ProgramManager.getClassInstance().clearMaterials();
        ProgramManager.getClassInstance().clearDfsMaterials(settings.getStoragePath());

        // 刷新定时开关机任务
        TimedTaskManager.getClassInstance().flushPowerTimedtask();
    }
}
