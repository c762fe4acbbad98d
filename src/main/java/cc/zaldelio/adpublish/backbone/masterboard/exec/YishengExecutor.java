/*
 * Sends fixed broadcasts to shut down, reboot, set a power on/off schedule or clear it, and
 * adjusts USB mount paths by device product. addPowerTimer gets the open and close Calendars from
 * the inherited getTimerTaskParam and sends them as five-int arrays with enable true. Clearing
 * uses a separate action with no extras. Install and screenshots fall through to BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class YishengExecutor extends BaseExecutor {

    /**
     * Action strings used by the reboot and shutdown broadcasts.
     */
    public final String ACTION_REBOOT = "android.intent.action.reboot";
    public final String ACTION_SHUTDOWN = "android.intent.action.shutdown";

    @Override
    public void shutdown(Context context) {
        context.sendBroadcast(new Intent(ACTION_SHUTDOWN));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent(ACTION_REBOOT));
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

            Intent intent = new Intent("android.intent.action.setpoweronoff");
            // The layout is year, month, day, hour, minute; Calendar.MONTH is 0-based, so the +1
            // sends July (6) as 7.
            int[] openCalendar  = new int[]{openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) + 1, openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY), openTime.get(Calendar.MINUTE)};
            int[] closeCalendar = new int []{closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) + 1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY), closeTime.get(Calendar.MINUTE)};

            intent.putExtra("timeon",openCalendar);
            intent.putExtra("timeoff",closeCalendar);
            intent.putExtra("enable",true);
            context.sendBroadcast(intent);
        }catch (Exception e){
            // Any failure, such as a missing map key leaving a Calendar null, is logged and no
            // broadcast is sent.
            Log.e("YishengExecutor","addPowerTimer ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {
        // Clearing uses its own action and carries no times and no enable flag.
        context.sendBroadcast(new Intent("android.intent.action.clearpoweronoff"));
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
    public String getUsbPath(String mountPoint) {
        String rtn = "";
        // Build.PRODUCT decides the path. Only the second product string appends "/udisk0", so
        // "/mnt/usb" becomes "/mnt/usb/udisk0". The first product and every other product get the
        // mount point unchanged.
        if (Build.PRODUCT.equals("sugar_ref001")){
            rtn = mountPoint;
        } else if (Build.PRODUCT.equals("rk3368_box")){
            rtn = mountPoint + "/udisk0";
        }else{
            rtn = mountPoint;
        }
        return rtn;
    }
}
