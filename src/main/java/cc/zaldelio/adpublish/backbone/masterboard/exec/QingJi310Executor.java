/*
 * Implements the executor for one board type by sending vendor broadcast actions. addPowerTimer
 * takes the open and close Calendars from the inherited getTimerTaskParam and sends both in a
 * single broadcast with enable true. clearPowerTimer sends the same action with enable false. APK
 * installs use the base class, and screen capture is not supported.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class QingJi310Executor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        context.sendBroadcast(new Intent("android.intent.action.tl.poweroff"));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent("android.intent.action.tl.reboot"));
    }

    /**
     * Null or empty lists return without a broadcast. Any exception, including a missing
     * "openTime" or "closeTime" entry from getTimerTaskParam, is caught and logged.
     */
    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> list) {

        if (list == null || list.isEmpty()) {
            return;
        }

        try {

            Map<String, Calendar> timerTaskParam = getTimerTaskParam(list);

            Calendar closeCalendar = timerTaskParam.get("closeTime");
            Calendar openCalendar = timerTaskParam.get("openTime");

            // One broadcast carries both times as 12-digit strings. Calendar.MONTH is zero-based,
            // hence the +1.
            Intent intent = new Intent("android.intent.action.tl.settimeonoff");
            String startTime="";
            String endTime="";
            // Fields are joined as zero-padded decimal text in yyyyMMddHHmm form. Month 3, day 5 at
            // 08:07 appends 03050807 after the year.
            startTime=startTime+String.format(Locale.US, "%04d%02d%02d%02d%02d", openCalendar.get(Calendar.YEAR), openCalendar.get(Calendar.MONTH)+1, openCalendar.get(Calendar.DATE), openCalendar.get(Calendar.HOUR_OF_DAY), openCalendar.get(Calendar.MINUTE));// 需要设置开机的时间
            endTime=endTime+String.format(Locale.US, "%04d%02d%02d%02d%02d", closeCalendar.get(Calendar.YEAR), closeCalendar.get(Calendar.MONTH)+1, closeCalendar.get(Calendar.DATE), closeCalendar.get(Calendar.HOUR_OF_DAY), closeCalendar.get(Calendar.MINUTE));// 需要设置关机的时间

            intent.putExtra("timeon", startTime);
            intent.putExtra("timeoff", endTime);
            intent.putExtra("enable", true);
            context.sendBroadcast(intent);

        } catch (Exception ex) {
            Log.e("QingJiExecutor",
                    "addPowerTimer ---"+ex.getMessage());
        }
    }

    /**
     * The task list is ignored. Fixed timeon and timeoff strings are sent with enable false on the
     * same action used to set timers.
     */
    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> list) {
        Intent intent = new Intent("android.intent.action.tl.settimeonoff");
        intent.putExtra("timeon", "201908171033");
        intent.putExtra("timeoff", "201908171034");
        intent.putExtra("enable", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        super.installApk(context, apkPath);
    }

    /**
     * Returns an empty string, not null, so a caller checking only for null will not see that no
     * screenshot exists.
     */
    @Override
    public String takeScreenShot(Context context) {
        // 不支持截屏
        return "";
    }

    @Override
    public String getUsbPath(String path) {
        // U 盘路径直接使用传入的路径
        return path;
    }
}
