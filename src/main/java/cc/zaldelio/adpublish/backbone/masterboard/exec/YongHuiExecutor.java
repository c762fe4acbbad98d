/*
 * Power schedule handling for one board family, sent as broadcasts under the
 * "android.56iq.intent.action.setpoweronoff" action. Shutdown, reboot, install, screenshot and USB
 * path all delegate straight to BaseExecutor. addPowerTimer builds year/month/day/hour/minute
 * arrays from the Calendars that getTimerTaskParam returns under "openTime" and "closeTime".
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class YongHuiExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        super.shutdown(context);
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        if (null == adTimedtasks || adTimedtasks.isEmpty()) {
            return;
        }
        // Any exception, including a NullPointerException from a missing map key, is logged and
        // dropped, so no broadcast is sent.
        try {
            Map<String, Calendar> paramMap = getTimerTaskParam(adTimedtasks);
            Calendar closeTime = paramMap.get("closeTime");
            Calendar openTime = paramMap.get("openTime");
            Intent powerTimerIntent = new Intent("android.56iq.intent.action.setpoweronoff");
            // The +1 corrects Calendar's zero-based MONTH. Month index 6, day 3, 07:45 becomes
            // {year, 7, 3, 7, 45}.
            int[] timeon = {openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) +1, openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY), openTime.get(Calendar.MINUTE)};
            int[] timeoff = {closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) +1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY), closeTime.get(Calendar.MINUTE)};
            powerTimerIntent.putExtra("timeon", timeon);
            powerTimerIntent.putExtra("timeoff", timeoff);
            powerTimerIntent.putExtra("enable", true);
            context.sendBroadcast(powerTimerIntent);
        } catch (Exception e) {
            Log.e("YishengM3Executor", "addPowerTimer"+" ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        // The clear broadcast carries only "enable" false, with no time arrays, and it ignores
        // adTimedtasks.
        Intent intent = new Intent("android.56iq.intent.action.setpoweronoff");
        intent.putExtra("enable", false);
        context.sendBroadcast(intent);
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
        return super.getUsbPath(sdcard);
    }
}
