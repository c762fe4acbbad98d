/*
 * Carries out board actions for one board family purely through broadcasts: plain shutdown and
 * reboot intents, and an "android.intent.action.setpoweronoff" intent for the power schedule.
 * addPowerTimer converts the "openTime" and "closeTime" Calendars from getTimerTaskParam into
 * year/month/day/hour/minute arrays. Install and screenshot go to BaseExecutor, and getUsbPath
 * maps getTFSDCardPath the same way as YuXian3399Executor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class YuXianExecutor extends BaseExecutor {
    @Override
    public void shutdown(Context context) {
        // No extras are attached, so the broadcast only has an effect if a receiver on the board
        // handles this action.
        context.sendBroadcast(new Intent("android.intent.action.shutdown"));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent("android.intent.action.reboot"));
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        // A null or empty list returns early, leaving any prior schedule in place.
        if (null == adTimedtasks || adTimedtasks.isEmpty()) {
            return;
        }
        // Exceptions, such as a null Calendar from a missing key, are logged under
        // "YuXianExecutor" and not rethrown.
        try {
            Map<String, Calendar> paramMap = getTimerTaskParam(adTimedtasks);
            Calendar closeTime = paramMap.get("closeTime");
            Calendar openTime = paramMap.get("openTime");
            Intent powerTimerIntent = new Intent("android.intent.action.setpoweronoff");
            // Calendar.MONTH is zero-based; +1 gives 1–12. Month index 1, day 10, 09:15 becomes
            // {year, 2, 10, 9, 15}.
            int[] timeon = {openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) +1, openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY), openTime.get(Calendar.MINUTE)};
            int[] timeoff = {closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) +1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY), closeTime.get(Calendar.MINUTE)};
            powerTimerIntent.putExtra("timeon", timeon);
            powerTimerIntent.putExtra("timeoff", timeoff);
            powerTimerIntent.putExtra("enable", true);
            context.sendBroadcast(powerTimerIntent);
        } catch (Exception e) {
            Log.e("YuXianExecutor", "addPowerTimer"+" ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        Intent powerTimerIntent = new Intent("android.intent.action.setpoweronoff");
        // Clearing sends fixed, identical arrays with "enable" false and ignores adTimedtasks.
        int[] timeon = {2018,7,28,0,0};
        int[] timeoff = {2018,7,28,0,0};
        powerTimerIntent.putExtra("timeon", timeon);
        powerTimerIntent.putExtra("timeoff", timeoff);
        powerTimerIntent.putExtra("enable", false);
        context.sendBroadcast(powerTimerIntent);
    }

    @Override
    public void installApk(Context context, String filePath) {
        super.installApk(context, filePath);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    @Override
    public String getUsbPath(String sdcard) {
        // A getTFSDCardPath result equal to Parameters.sdcard is replaced by the sdcard argument;
        // any other value, null included, is returned as is.
        String temp_path = getTFSDCardPath();
        if (Parameters.sdcard.equals(temp_path)){
            return sdcard;
        }
        return temp_path;
    }
}
