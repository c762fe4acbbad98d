/*
 * Implements the executor operations for a board controlled through the SdkApi singleton. Its
 * SystemCtrl part handles shutdown, reboot, install and capture, and its TimerSwitch part handles
 * power timers. Only the hour and minute of the close and open Calendars from getTimerTaskParam
 * reach the board, so the date is dropped. takeScreenShot follows the same path as DS3288Executor:
 * request, wait, pick the last listed file, compress it. It returns an empty string when no recent
 * capture is found.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import com.bribevel.api.SdkApi;
import com.bribevel.common.ResultCallback;
import com.bribevel.common.ResultInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 盛显主板
 */
public class DSExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        SdkApi.getInstance().SystemCtrl().setDeviceShallowOnoff(false);
    }

    @Override
    public void reboot(Context context) {
        SdkApi.getInstance().SystemCtrl().deviceReboot();
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // A null or empty list returns before any timer setting changes.
        if (timerTasks == null || timerTasks.isEmpty())
            return;

        try {
            Map<String, Calendar> timerTaskParam = getTimerTaskParam(timerTasks);
            Calendar closeTime = timerTaskParam.get("closeTime");
            Calendar openTime = timerTaskParam.get("openTime");
            // Times are sent as H:m strings without padding, e.g. 22:05 becomes "22:5". No year,
            // month or day is passed.
            String offTime = closeTime.get(Calendar.HOUR_OF_DAY) + ":" +
                    closeTime.get(Calendar.MINUTE);
            String onTime = openTime.get(Calendar.HOUR_OF_DAY) + ":" +
                    openTime.get(Calendar.MINUTE);

            // Timer switching is enabled before the off and on times are written.
            SdkApi.getInstance().TimerSwitch().setTimerSwitchOnoff(true);
            SdkApi.getInstance().TimerSwitch().setTimerOffTime(offTime);
            SdkApi.getInstance().TimerSwitch().setTimerOnTime(onTime);
        } catch (Exception e) {
            // Errors, including a null map entry, are only logged. Setter calls made before the
            // failure remain as issued.
            Log.e("DSExecutor", "addPowerTimer ---" + e.getMessage());
        }


    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // Clears both times without disabling the switch that addPowerTimer enabled. The
        // timerTasks argument is ignored.
        SdkApi.getInstance().TimerSwitch().clearTimerOffTime();
        SdkApi.getInstance().TimerSwitch().clearTimerOnTime();

    }

    @Override
    public void installApk(Context context, String apkPath) {
        // The install result arrives in an empty callback and is not checked.
        SdkApi.getInstance().SystemCtrl().silentInstallApk(apkPath, true, new ResultCallback<ResultInfo<Boolean>>() {
            @Override
            public void onMsg(ResultInfo<Boolean> booleanResultInfo) {

            }
        });
    }


    @Override
    public String takeScreenShot(Context context) {
        final String pname = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".png";
        //保存截屏的路径
        final String screenshotDir = Parameters.screenshotDir + "/temp/";
        SdkApi.getInstance().SystemCtrl().shotScreen(screenshotDir + pname, 0, new ResultCallback<ResultInfo<Boolean>>() {
            @Override
            public void onMsg(ResultInfo<Boolean> screen) {
            }
        });
        // Waits 10 seconds, because shotScreen's outcome is ignored and the file is found by
        // listing the temp folder.
        AppUtil.sleep(10_000);
        //取截屏目录中最后一个文件
        File file;
        List<String> paths = new ArrayList<>();
        // The last path getFiles collects is taken as this call's capture. An empty listing
        // returns an empty string.
        FileUtil.getFiles(screenshotDir, paths);
        if (paths.size() > 0) {
            file = new File(paths.get(paths.size() - 1));
        } else {
            return "";
        }
        // A file changed within the last 15 s counts as this call's capture; anything older
        // returns an empty string.
        if (file.exists() && (System.currentTimeMillis() - file.lastModified()) < 15 * 1000) {
            ImageFactory imageFactory = new ImageFactory();
            String oldFilePath = file.getAbsolutePath();
            String newFilePath = Parameters.screenshotDir + "/" + file.getName();
            try {
                int maxSize = 400;
                imageFactory.compressAndGenImage(oldFilePath, newFilePath, maxSize, true);//等比压缩
                new File(oldFilePath).delete();
                return newFilePath;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("screenshot", e.getMessage(), e.getCause());
                // On compression failure, the uncompressed temp file path is returned and that
                // file is not deleted.
                return oldFilePath;
            }

        }
        return "";
    }

    @Override
    public String getUsbPath(String usbPath) {
        return usbPath;
    }


}
