/*
 * Implements the executor for one board type using "com.fise" broadcasts. addPowerTimer sends two
 * broadcasts of one action, separated by a "fisecode" flag, each carrying only an hour and a
 * minute. clearPowerTimer cancels with a separate action. installApk passes just the file path.
 * Screen capture uses the base class.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class RuiYinExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        context.sendBroadcast(new Intent("com.fise.system.shutdown"));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent("com.fise.system.reboot"));
    }

    /**
     * This overload has no null or empty check and no try block. Whatever getTimerTaskParam does
     * with the list, and any exception from a missing map key, reaches the caller directly.
     */
    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> list) {
        Map<String, Calendar> timerTaskParam = getTimerTaskParam(list);

        Calendar closeCalendar = timerTaskParam.get("closeTime");
        Calendar openCalendar = timerTaskParam.get("openTime");

        // 开机时刻
        Intent intent = new Intent("com.fise.shutdown.time");
        // fisecode 1 goes with the open time and 0 with the close time. Only HOUR_OF_DAY and
        // MINUTE are sent, so the dates computed in the Calendars are dropped.
        intent.putExtra("fisecode", 1);
        intent.putExtra("fisehour", openCalendar.get(Calendar.HOUR_OF_DAY));
        intent.putExtra("fiseminute", openCalendar.get(Calendar.MINUTE));
        context.sendBroadcast(intent);

        // 关机时刻
        Intent oIntent = new Intent("com.fise.shutdown.time");
        oIntent.putExtra("fisecode", 0);
        oIntent.putExtra("fisehour", closeCalendar.get(Calendar.HOUR_OF_DAY));
        oIntent.putExtra("fiseminute", closeCalendar.get(Calendar.MINUTE));
        context.sendBroadcast(oIntent);

        // Blocks the calling thread for one second after both broadcasts.
        AppUtil.sleep(1000);
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> list) {
        context.sendBroadcast(new Intent("com.fise.shutdown.timecancel"));
    }

    @Override
    public void installApk(Context context, String apkPath) {
        // Only the path is sent; unlike QiYiExecutor, no package name is read from the APK.
        Intent intent = new Intent("com.fise.silence.install");
        intent.putExtra("fisepath", apkPath);   //app文件路径
        context.sendBroadcast(intent);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    @Override
    public String getUsbPath(String path) {
        // 瑞银, 写什么就用什么
        return path;
    }
}
