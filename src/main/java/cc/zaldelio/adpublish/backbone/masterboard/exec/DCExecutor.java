/*
 * Implements the executor operations for another board family by calling the ZtlManager singleton
 * directly instead of broadcasting. Power timers use the close and open Calendars from
 * getTimerTaskParam, each split into year, one-based month, day, hour and minute. takeScreenShot
 * asks ZtlManager to write the capture into a temp subfolder and waits. It then compresses the
 * capture into the screenshot directory and returns that path, or returns null on any failure.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import ZtlApi.ZtlManager;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * DC主板
 */
public class DCExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        ZtlManager.GetInstance().shutdown();
    }

    @Override
    public void reboot(Context context) {
        ZtlManager.GetInstance().reboot(0);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // A null or empty list returns before any alarm is touched.
        if (timerTasks == null || timerTasks.isEmpty())
            return;
        try {
            Map<String, Calendar> timerTaskParam = getTimerTaskParam(timerTasks);
            Calendar closeTime = timerTaskParam.get("closeTime");
            Calendar openTime = timerTaskParam.get("openTime");
            // The power-off alarm is set before the power-on alarm. The trailing true is the
            // enable flag, and the month gets +1 because Calendar.MONTH counts from zero.
            ZtlManager.GetInstance().setPowerOffAlarm(closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) + 1,
                    closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY),
                    closeTime.get(Calendar.MINUTE), true);
            ZtlManager.GetInstance().setPowerOnAlarm(openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) + 1,
                    openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY),
                    openTime.get(Calendar.MINUTE), true);
        } catch (Exception e) {
            // A null map entry or an exception from ZtlManager is only logged. If the first alarm
            // was already set when the error occurs, it is not undone.
            Log.e("DCExecutor", "addPowerTimer ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // Clearing reuses the two alarm setters with the enable flag false and fixed date fields.
        // The timerTasks argument is ignored.
        ZtlManager.GetInstance().setPowerOffAlarm(2020, 7, 12,
                12, 12, false);
        ZtlManager.GetInstance().setPowerOnAlarm(2020, 7, 12,
                12, 13, false);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        ZtlManager.GetInstance().installAppSilent(apkPath);
    }

    @Override
    public String takeScreenShot(Context context) {
        String pname = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".png";
        //保存截屏的路径
        String screenshotDir = Parameters.screenshotDir + "/temp/";
        // The raw capture goes to temp/pname, and the compressed copy goes to the top-level
        // directory under the same name.
        String filepath = Parameters.screenshotDir + "/" + pname;
        try {
            ZtlManager.GetInstance().startScreenShot(screenshotDir, pname);
            // Waits 5 seconds so the capture can be written before it is read.
            AppUtil.sleep(5000);
            File file = new File(screenshotDir);
            // Only the temp directory's existence is tested. When it exists, the file inside it is
            // compressed into filepath with a max size of 200.
            if (file.exists()) {
                screenshotDir = screenshotDir + pname;
                ImageFactory imageFactory = new ImageFactory();
                imageFactory.compressAndGenImage(screenshotDir, filepath, 200, true);
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any exception, including one from compression, leads to a null return. Executors
            // that list the folder instead return an empty string.
            Log.e("DCExecutor", "DCExecutor.takeScreenShot---" + e.getMessage());
            e.printStackTrace();
            return null;
        }
        return filepath;
    }

    @Override
    public String getUsbPath(String usbPath) {
        return usbPath;
    }

}
