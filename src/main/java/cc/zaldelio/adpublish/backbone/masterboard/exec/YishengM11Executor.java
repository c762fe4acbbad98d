/*
 * Carries out power, install and power-schedule actions on one board family through the MyManager
 * API from com.ys.rkapi; screenshots are left to the BaseExecutor implementation. addPowerTimer
 * turns the open and close Calendars from getTimerTaskParam into five-field arrays for
 * setPowerOnOff. clearPowerTimer drops the schedule without reading its task list, and getUsbPath
 * asks BoardFilter in a fixed order which USB root to use.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.masterboard.BoardFilter;

import com.ys.rkapi.MyManager;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class YishengM11Executor extends BaseExecutor {
    /**
     * DOC 魔数定义
     */
    public final String ACTION_REBOOT = "android.intent.action.reboot";
    public final String ACTION_SHUTDOWN = "android.intent.action.shutdown";

    @Override
    public void shutdown(Context context) {
        MyManager.getInstance(context).shutdown();
    }

    @Override
    public void reboot(Context context) {
        MyManager.getInstance(context).reboot();
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        // A null or empty task list returns at once, so the board's current schedule is left as it
        // is.
        if (null == adTimedtasks || adTimedtasks.isEmpty()) {
            return;
        }
        // Any exception here, such as a NullPointerException when the map lacks "openTime" or
        // "closeTime", is logged and swallowed: nothing is scheduled and the caller is not told.
        try {
            Map<String, Calendar> paramMap = getTimerTaskParam(adTimedtasks);
            Calendar closeTime = paramMap.get("closeTime");
            Calendar openTime = paramMap.get("openTime");
            // Calendar.MONTH counts from 0, hence the +1. A Calendar set to the third month, day
            // 5, at 08:30 gives {year, 3, 5, 8, 30}.
            int[] timeon = {openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) +1, openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY), openTime.get(Calendar.MINUTE)};
            int[] timeoff = {closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) +1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY), closeTime.get(Calendar.MINUTE)};
            MyManager.getInstance(context).setPowerOnOff(timeon, timeoff);
        } catch (Exception e) {
            Log.e("YishengM11PowerTimer", "addPowerTimer"+" ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> adTimedtasks) {
        // The adTimedtasks argument is not read; the whole stored power-on/off time is cleared.
        MyManager.getInstance(context).clearPowerOnOffTime();
    }

    @Override
    public void installApk(Context context, String filePath) {
        MyManager.getInstance(context).silentInstallApk(filePath);
    }

    @Override
    public String takeScreenShot(Context context) {
         return super.takeScreenShot(context);
    }


    @Override
    public String getUsbPath(String sdcard) {
        BoardFilter bf = new BoardFilter();
        // The first filter is checked first, so if both filters match, the plain sdcard path wins.
        if (bf.yiShengUsbPathOneFilter()){
            return sdcard;
        }
        if(bf.yiShengUsbPathTwoFilter()){
            return sdcard+"/udisk0";
        }

        return sdcard;
    }
}
