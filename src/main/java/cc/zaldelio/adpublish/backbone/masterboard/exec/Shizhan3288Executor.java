/*
 * Adds main-thread toast notices to the inherited shutdown and reboot, programs the power schedule
 * by broadcasting five-int on and off arrays, and returns USB paths unchanged. The Handler bound
 * to the main Looper is the only state, and it lets showToast be called from any thread.
 * addPowerTimer gets its open and close Calendars from getTimerTaskParam, and clearPowerTimer
 * resends the same action with enable false.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Shizhan3288Executor extends BaseExecutor{

    /**
     * Bound to the main Looper so Runnables posted from worker threads run on the UI thread, where
     * the Toast is shown.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void showToast(final Context context, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the toast does not depend on the caller's
                // context staying alive.
                Toast.makeText(context.getApplicationContext(), message,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void shutdown(Context context) {
        super.shutdown(context);
        // The toast is only posted after the base call returns, so it shows only if the main
        // thread still runs it.
        showToast(context, "关机啦");
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
        showToast(context, "重启啦");
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timedlist) {
        if(timedlist == null || timedlist.isEmpty()){
            return;
        }

        try{
            Map<String,Calendar> timerParam = getTimerTaskParam(timedlist);
            Calendar closeTime = timerParam.get("closeTime");
            Calendar openTime = timerParam.get("openTime");

            Intent intent = new Intent("android.56iq.intent.action.setpoweronoff");
            // Calendar months are 0-based, so adding 1 sends December (11) as 12; the layout is
            // year, month, day, hour, minute.
            int[] openCalendar  = new int[]{openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) + 1, openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY), openTime.get(Calendar.MINUTE)};
            int[] closeCalendar = new int []{closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) + 1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY), closeTime.get(Calendar.MINUTE)};

            intent.putExtra("timeon",openCalendar);
            intent.putExtra("timeoff",closeCalendar);
            intent.putExtra("enable",true);
            context.sendBroadcast(intent);
        }catch (Exception e){
            // Any failure, including a null Calendar from a missing map key, is logged and no
            // broadcast is sent.
            Log.e("Shizhan3288Executor","addPowerTimer ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {
        Intent intent = new Intent("android.56iq.intent.action.setpoweronoff");
        // Clearing reuses the action with enable false; the arrays are fixed values in the same
        // five-int layout.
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
        // Returns the mount point unchanged instead of the base class result.
        return path;
    }

}
