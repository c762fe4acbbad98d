/*
 * Controls a board only through action-string broadcasts and never checks a reply. addPowerTimer
 * reduces the tasks to an off and an on Calendar with getTimerTaskParam and sends two broadcasts,
 * power-off first, each carrying a day extra and a time extra. clearPowerTimer sends one cancel
 * broadcast. Install, screenshot and USB path come from BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.DutyTimeUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ZhoYunExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        Intent shutdowntime = new Intent("shutdown.zysd.now");
        context.sendBroadcast(shutdowntime);
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent("reboot.zysd.now"));
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasklist){

        // Null or empty lists return without sending anything, including any cancel.
        if(tasklist == null || tasklist.isEmpty()) return;

        // Any exception is logged. A failure after the power-off broadcast leaves power-on
        // unsent.
        try {
            Map<String, Calendar> calendar = getTimerTaskParam(tasklist);

            Calendar shutdownHour = calendar.get("closeTime");
            Calendar powerOnHour = calendar.get("openTime");

            Intent poweroff = new Intent("zysd.alarm.poweroff.time");
            // The day is "Y-M-D" with MONTH plus one, because Calendar months start at zero. Only
            // the power-on day runs its month through DutyTimeUtil.Fill. Times are unpadded, e.g.
            // "7:5".
            poweroff.putExtra("poweroffday", shutdownHour.get(Calendar.YEAR) + "-" + (shutdownHour.get(Calendar.MONTH) + 1) + "-" + shutdownHour.get(Calendar.DATE));
            poweroff.putExtra("powerofftime", shutdownHour.get(Calendar.HOUR_OF_DAY) + ":" + shutdownHour.get(Calendar.MINUTE));
            context.sendBroadcast(poweroff);

            Intent poweron = new Intent("zysd.alarm.poweron.time");
            // Same day format as power-off, except the month passes through DutyTimeUtil.Fill.
            String powerOn = powerOnHour.get(Calendar.YEAR) + "-" + DutyTimeUtil.Fill(powerOnHour.get(Calendar.MONTH) + 1) + "-" + powerOnHour.get(Calendar.DATE);
            poweron.putExtra("poweronday", powerOn);
            poweron.putExtra("powerontime", powerOnHour.get(Calendar.HOUR_OF_DAY) + ":" + powerOnHour.get(Calendar.MINUTE));
            context.sendBroadcast(poweron);
        } catch (Exception e) {
            Log.e("ZhoYunExecutor", "addPowerTimer failed", e);
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> tasklist) {
        // Only this one action is sent, and the task list is not read.
        String cancleBroadcast = "zysd.alarm.poweroff.cancel";
        context.sendBroadcast(new Intent(cancleBroadcast));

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
    public String getUsbPath(String usbPath) {
        return super.getUsbPath(usbPath);
    }
}
