/*
 * Carries out power and install actions on one board family through MyManager, but sets and clears
 * the power schedule by broadcasting an "android.intent.action.setpoweronoff" intent.
 * addPowerTimer builds year/month/day/hour/minute arrays from the Calendars returned by
 * getTimerTaskParam. takeScreenShot captures into a temp folder, waits, then compresses the
 * capture into the main screenshot folder. getUsbPath chooses between sdcard and sdcard +
 * "/udisk0" by asking BoardFilter in a fixed order.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.masterboard.BoardFilter;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import com.ys.rkapi.MyManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class YishengM3Executor extends BaseExecutor {
    /**
     * DOC 魔数定义
     */
    public final String ACTION_REBOOT = "android.intent.action.reboot";
    public final String ACTION_SHUTDOWN = "android.intent.action.shutdown";

    @Override
    public void shutdown(Context context) {
        MyManager.getInstance(context).shutdown();
    }

    @Override
    public void reboot(Context context) {
        MyManager.getInstance(context).reboot();
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        if (null == adTimedtasks || adTimedtasks.isEmpty()) {
            return;
        }
        try {
            Map<String, Calendar> paramMap = getTimerTaskParam(adTimedtasks);
            Calendar closeTime = paramMap.get("closeTime");
            Calendar openTime = paramMap.get("openTime");
            // On this board the schedule goes out as a broadcast carrying "timeon", "timeoff" and
            // "enable" extras, not as a MyManager call.
            Intent powerTimerIntent = new Intent("android.intent.action.setpoweronoff");
            // Calendar.MONTH counts from 0, so +1 turns it into 1–12. For example, month index 9,
            // day 1, 08:30 becomes {year, 10, 1, 8, 30}.
            int[] timeon = {openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) +1, openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY), openTime.get(Calendar.MINUTE)};
            int[] timeoff = {closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) +1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY), closeTime.get(Calendar.MINUTE)};
            powerTimerIntent.putExtra("timeon", timeon);
            powerTimerIntent.putExtra("timeoff", timeoff);
            // "enable" true tells the receiver to apply the two arrays. clearPowerTimer sends the
            // same action with false.
            powerTimerIntent.putExtra("enable", true);
            context.sendBroadcast(powerTimerIntent);
        } catch (Exception e) {
            Log.e("YishengM3Executor", "addPowerTimer"+" ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        // Clearing reuses the set action with "enable" false. The two arrays are fixed and do not
        // depend on adTimedtasks, which is ignored.
        Intent powerTimerIntent = new Intent("android.intent.action.setpoweronoff");
        powerTimerIntent.putExtra("timeon", new int[]{2014, 10, 1, 8, 30});
        powerTimerIntent.putExtra("timeoff", new int[]{2014, 9, 1, 8, 30});
        powerTimerIntent.putExtra("enable", false);
        context.sendBroadcast(powerTimerIntent);
    }

    @Override
    public void installApk(Context context, String filePath) {
        MyManager.getInstance(context).silentInstallApk(filePath);
    }

    @Override
    public String takeScreenShot(Context context) {
        // The file name is the current date and time to the second plus ".png". Two captures
        // within the same second therefore get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String picName = dateFormat.format(new Date()) + ".png";
        String temppath = Parameters.screenshotDir + "/temp/" + picName;
        String fullpath = Parameters.screenshotDir + "/" + picName;
        // The capture goes to screenshotDir/temp first. The compressed copy under screenshotDir
        // keeps the same file name.
        MyManager.getInstance(context).takeScreenshot(temppath);
        // Waits 10 seconds before checking for the file, giving the capture time to be written.
        // This blocks the calling thread for the whole wait.
        AppUtil.sleep(10000);
        try {
            File file = new File(temppath);
            // A capture still missing after the wait returns null, while an exception during
            // compression returns "". Callers see two different failure values.
            if (!file.exists()) {
                return null;
            } else {
                ImageFactory imageFactory = new ImageFactory();
                imageFactory.compressAndGenImage(temppath, fullpath, 200, true);
            }
        } catch (Exception e) {
            Log.e("YishengM3Executor", e.getMessage(), e);
            e.printStackTrace();
            return "";
        }

        return fullpath;
    }


    @Override
    public String getUsbPath(String sdcard) {

        BoardFilter bf = new BoardFilter();
        // Checked in order: the first filter returns sdcard unchanged, the second appends
        // "/udisk0" (e.g. "/storage" becomes "/storage/udisk0"), and no match falls back to
        // sdcard.
        if (bf.yiShengUsbPathOneFilter()){
            return sdcard;
        }
        if(bf.yiShengUsbPathTwoFilter()){
            return sdcard+"/udisk0";
        }


        return sdcard;
    }
}
