/*
 * Implements the executor for one board type using plain broadcasts without extra flags.
 * addPowerTimer reads the open and close Calendars produced by the inherited getTimerTaskParam. It
 * sends them as [year, month, day, hour, minute] int arrays in one "setpoweronoff" broadcast with
 * enable true, and clearing sends the same action with enable false. Install and screen capture
 * fall through to the base class.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class QingJiA40Executor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        Intent intent = new Intent("android.intent.action.shutdown");
        context.sendBroadcast(intent);
    }

    @Override
    public void reboot(Context context) {
        Intent intent = new Intent("android.intent.action.reboot");
        context.sendBroadcast(intent);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> list) {
        // An empty or null list returns before getTimerTaskParam is called, so no broadcast is
        // sent.
        if (list==null || list.isEmpty()){
            return;
        }
        try{
            Map<String, Calendar> timerTaskParam = getTimerTaskParam(list);

            Calendar closeCalendar = timerTaskParam.get("closeTime");
            Calendar openCalendar = timerTaskParam.get("openTime");

            Intent intent = new Intent("android.intent.action.setpoweronoff");
            // Calendar.MONTH is zero-based, so +1 gives months 1 to 12; HOUR_OF_DAY gives 0 to 23.
            int[] openTime = new int[]{openCalendar.get(Calendar.YEAR), openCalendar.get(Calendar.MONTH) + 1,
                    openCalendar.get(Calendar.DATE), openCalendar.get(Calendar.HOUR_OF_DAY), openCalendar.get(Calendar.MINUTE)};
            int[] closeTime = new int[]{closeCalendar.get(Calendar.YEAR), closeCalendar.get(Calendar.MONTH) + 1,
                    closeCalendar.get(Calendar.DATE), closeCalendar.get(Calendar.HOUR_OF_DAY), closeCalendar.get(Calendar.MINUTE)};
            intent.putExtra("timeon", openTime);
            intent.putExtra("timeoff", closeTime);
            intent.putExtra("enable", true);
            context.sendBroadcast(intent);

        } catch (Exception e) {
            Log.e("QingJiA40Executor", "addPowerTimer ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> list) {
        // Clearing ignores the list and sends fixed arrays with enable false.
        Intent intent = new Intent("android.intent.action.setpoweronoff");
        intent.putExtra("timeon", new int[]{2018, 7, 28, 0, 0});
        intent.putExtra("timeoff", new int[]{2018, 7, 28, 0, 0});
        intent.putExtra("enable", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        super.installApk(context, apkPath);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    @Override
    public String getUsbPath(String path) {
        // 清技A40的路径直接写就可以了
        return path;
    }
}
