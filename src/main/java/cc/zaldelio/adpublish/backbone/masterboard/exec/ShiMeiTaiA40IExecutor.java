/*
 * Drives a board through the SmdtManager API for silent install and through A40IDatafor for the
 * power schedule. Shutdown, reboot, screenshots and USB paths are left to BaseExecutor. Both
 * power-timer methods build a three-string array of state, on clock and off clock, but each entry
 * is first looked up in the "timer" SharedPreferences. The computed or literal value is only the
 * fallback, so a saved entry takes precedence over the timed tasks.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.app.smdt.SmdtManager;
import android.content.Context;
import android.content.SharedPreferences;

import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.A40IDatafor;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ShiMeiTaiA40IExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        super.shutdown(context);
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timedlist) {
        if(timedlist == null || timedlist.isEmpty()){
            return;
        }

        Map<String,Calendar> timerParam = getTimerTaskParam(timedlist);
        Calendar closeTime = timerParam.get("closeTime");
        Calendar openTime = timerParam.get("openTime");

        // Hours and minutes are joined without zero padding, so 6:05 becomes "6:5".
        String closeClock = closeTime.get(Calendar.HOUR_OF_DAY) + ":" + closeTime.get(Calendar.MINUTE);
        String openClock = openTime.get(Calendar.HOUR_OF_DAY) + ":" + openTime.get(Calendar.MINUTE);
        // The default state "1" enables the timer; a saved timer_state replaces it.
        String status = getspvalue(context,"timer_state","1");
        String on = getspvalue(context,"timer_on",openClock);
        String off = getspvalue(context, "timer_off", closeClock);
        // The array order is state, on, off.
        new A40IDatafor().setonoff(context, new String[]{status, on, off});

    }
    /**
     * Returns the string stored under key in the "timer" preferences opened with mode 0, or value
     * when the key is absent.
     */
    public String getspvalue(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("timer", 0);
        return sp.getString(key, value);
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {
        // The default state "0" turns the timer off; the clocks are still passed, so 6:00 and
        // 21:00 fill in when nothing is saved.
        String status = getspvalue(context,"timer_state","0");
        String on = getspvalue(context,"timer_on","6:00");
        String off = getspvalue(context, "timer_off", "21:00");
        new A40IDatafor().setonoff(context,new String[]{status, on, off});
    }

    @Override
    public void installApk(Context context, String apkPath) {
        SmdtManager mSmdtManager = SmdtManager.create(context);
        mSmdtManager.smdtSilentInstall(apkPath, context);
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
