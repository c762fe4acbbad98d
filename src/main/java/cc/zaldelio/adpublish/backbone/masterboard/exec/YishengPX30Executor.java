/*
 * Carries out power and install actions on one board family through MyManager, sets the power
 * schedule with a "setpoweronoff" broadcast, and clears it with a separate "ClearOnOffTime"
 * broadcast. addPowerTimer packs the open and close Calendars from getTimerTaskParam into five-int
 * arrays. Screenshots fall back to BaseExecutor. getUsbPath picks the USB root from Build.PRODUCT
 * alone, with no BoardFilter lookup.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import com.ys.rkapi.MyManager;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class YishengPX30Executor extends BaseExecutor {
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
        // A null or empty list leaves any existing schedule in place, because nothing is
        // broadcast.
        if (null == adTimedtasks || adTimedtasks.isEmpty()) {
            return;
        }
        try {
            Map<String, Calendar> paramMap = getTimerTaskParam(adTimedtasks);
            Calendar closeTime = paramMap.get("closeTime");
            Calendar openTime = paramMap.get("openTime");
            // The broadcast carries "timeon", "timeoff" and "enable" extras, which a receiver on
            // the board must read.
            Intent powerTimerIntent = new Intent("android.intent.action.setpoweronoff");
            // Calendar.MONTH is zero-based, hence the +1. A Calendar at month index 0, day 15,
            // 22:00 gives {year, 1, 15, 22, 0}.
            int[] timeon = {openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) +1, openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY), openTime.get(Calendar.MINUTE)};
            int[] timeoff = {closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) +1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY), closeTime.get(Calendar.MINUTE)};
            powerTimerIntent.putExtra("timeon", timeon);
            powerTimerIntent.putExtra("timeoff", timeoff);
            powerTimerIntent.putExtra("enable", true);
            context.sendBroadcast(powerTimerIntent);
        } catch (Exception e) {
            Log.e("YishengPX30Executor", "addPowerTimer"+" ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        // Clearing uses its own action with no extras and ignores the task list, unlike the M3
        // variant, which resends setpoweronoff with enable false.
        context.sendBroadcast(new Intent("android.intent.ClearOnOffTime"));
    }

    @Override
    public void installApk(Context context, String filePath) {
        MyManager.getInstance(context).silentInstallApk(filePath);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }


    @Override
    public String getUsbPath(String sdcard) {
        // Exact string comparisons on Build.PRODUCT. Only the two listed product names get
        // "/udisk0" appended; every other product, including "sugar_ref001", gets sdcard
        // unchanged.
        if (Build.PRODUCT.equals("sugar_ref001")) {
            return sdcard;
        } else if (Build.PRODUCT.equals("rk3368_box") || Build.PRODUCT.equals("rk312x#")) {
            return sdcard+"/"+"udisk0";
        } else {
            return sdcard;
        }
    }
}
