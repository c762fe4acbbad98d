/*
 * Uses the SmdtManager API to program timed power switching and to install APKs silently, and
 * inherits shutdown, reboot, screenshot and USB path handling from BaseExecutor. addPowerTimer
 * reduces the open and close Calendars from getTimerTaskParam to hour:minute strings.
 * clearPowerTimer sends zero times with the switch flag off.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.app.smdt.SmdtManager;
import android.content.Context;

import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ShiMeiTaiExecutor extends BaseExecutor {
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

        // There is no try block here, so a missing map entry or a manager failure propagates to
        // the caller.
        Map<String,Calendar> timerParam = getTimerTaskParam(timedlist);
        Calendar closeTime = timerParam.get("closeTime");
        Calendar openTime = timerParam.get("openTime");

        String closeClock = closeTime.get(Calendar.HOUR_OF_DAY) + ":" + closeTime.get(Calendar.MINUTE);
        String openClock = openTime.get(Calendar.HOUR_OF_DAY) + ":" + openTime.get(Calendar.MINUTE);

        SmdtManager manager = SmdtManager.create(context);
        // The manager takes the off time first, then the on time, then "1" to enable. Clocks are
        // not zero padded, so 21:00 is sent as "21:0".
        manager.smdtSetTimingSwitchMachine(closeClock, openClock, String.valueOf(1));
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {
        SmdtManager manager = SmdtManager.create(context);
        // Flag "0" disables timed switching; both clocks are sent as "00:00".
        manager.smdtSetTimingSwitchMachine("00:00", "00:00", String.valueOf(0));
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
