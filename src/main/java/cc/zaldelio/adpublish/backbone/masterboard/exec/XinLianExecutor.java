/*
 * Controls a board by broadcasts: fixed actions for shutdown and reboot, and a power schedule sent
 * as five-int on and off arrays with an enable flag. addPowerTimer derives the open and close
 * Calendars from the inherited getTimerTaskParam, and clearPowerTimer resends the same action with
 * enable false. Install, screenshot and USB paths fall through to BaseExecutor. No state is shared
 * between calls.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class XinLianExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        context.sendBroadcast(new Intent("android.xl.shutdown"));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent("android.xl.reboot"));
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timedlist) {

        // A null or empty task list returns early and sends nothing.
        if(timedlist == null || timedlist.isEmpty()){
            return;
        }

        try{
            Map<String,Calendar> timerParam = getTimerTaskParam(timedlist);
            Calendar closeTime = timerParam.get("closeTime");
            Calendar openTime = timerParam.get("openTime");

            Intent intent = new Intent("android.56iq.intent.action.setpoweronoff");
            // Each array is year, month, day, hour, minute; month gets +1 because Calendar counts
            // from 0, so an open time of 7:30 in January is sent with month 1, hour 7 and minute
            // 30.
            int[] openCalendar  = new int[]{openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) + 1, openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY), openTime.get(Calendar.MINUTE)};
            int[] closeCalendar = new int []{closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) + 1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY), closeTime.get(Calendar.MINUTE)};

            intent.putExtra("timeon",openCalendar);
            intent.putExtra("timeoff",closeCalendar);
            intent.putExtra("enable",true);
            context.sendBroadcast(intent);
        }catch (Exception e){
            // A null Calendar from a missing key, or any other failure, is logged and the
            // broadcast is skipped.
            Log.e("Shizhan3288Executor","addPowerTimer ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {
        Intent intent = new Intent("android.56iq.intent.action.setpoweronoff");
        // Sends fixed arrays in the same five-int shape, together with enable false.
        intent.putExtra("timeon",new int[]{2014,10,1,8,30});
        intent.putExtra("timeoff",new int[]{2014,9,1,8,30});
        intent.putExtra("enable",false);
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
        return super.getUsbPath(path);
    }

}
