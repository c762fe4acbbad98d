/*
 * Implements the executor operations for a board controlled by broadcasts. Shutdown, reboot and
 * timer clearing are sent explicitly to receiver classes in the com.android.settings package.
 * Power timers use the same extras layout as BenShiExecutor under a different action: five-int
 * arrays built from the close and open Calendars of getTimerTaskParam. Install, screen capture and
 * USB path resolution are left to BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 德锐主板
 **/
public class DeRuiExecutor extends BaseExecutor {

    /**
     * 发送广播关机
     */
    @Override
    public void shutdown(Context context) {
        Intent intent = new Intent("com.android.drcc.poweroff");
        // The explicit component delivers the intent to this one receiver class rather than to
        // every receiver registered for the action.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.PoweroffReceiver"));
        context.sendBroadcast(intent);

    }

    /**
     * 发送广播重启
     */
    @Override
    public void reboot(Context context) {
        Intent restartintent = new Intent("com.android.drcc.reboot");
        restartintent.setComponent(new ComponentName("com.android.settings", "com.android.settings.RebootReceiver"));
        context.sendBroadcast(restartintent);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // A null or empty list sends nothing.
        if (timerTasks == null || timerTasks.isEmpty())
            return;

        try {
            Map<String, Calendar> timerTaskParam = getTimerTaskParam(timerTasks);
            Calendar closeTime = timerTaskParam.get("closeTime");
            Calendar openTime = timerTaskParam.get("openTime");
            Intent intent = new Intent("android.56iq.intent.action.setpoweronoff");
            // Arrays are {year, month+1, day, hour, minute}. Calendar.MONTH is zero-based, so
            // December (11) is sent as 12.
            int[] timeon = {openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) + 1,
                    openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY),
                    openTime.get(Calendar.MINUTE)};
            int[] timeoff = {closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) + 1,
                    closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY),
                    closeTime.get(Calendar.MINUTE)};
            intent.putExtra("timeon", timeon);
            intent.putExtra("timeoff", timeoff);
            intent.putExtra("enable", true);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // Errors are only logged; a missing map key shows up here as a NullPointerException.
            Log.e("BenShiExecutor", "addPowerTimer ---" + e.getMessage());
        }
    }

    /**
     * 发送无参数广播清除所有定时开关机
     */
    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // The broadcast carries no extras and ignores timerTasks.
        Intent intent = new Intent("com.szdrcc.cancle.timeoffon");
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.CancelTimeOFFOn"));
        context.sendBroadcast(intent);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        // Delegates to BaseExecutor, so install, capture and USB path behave as the base class
        // defines them.
        super.installApk(context, apkPath);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    @Override
    public String getUsbPath(String usbPath) {
        return super.getUsbPath(usbPath);
    }

}
