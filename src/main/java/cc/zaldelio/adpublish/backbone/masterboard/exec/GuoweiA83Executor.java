/*
 * Only scheduled power on/off is board specific here; shutdown, reboot, APK install, screenshot
 * and USB path all use BaseExecutor. Both timer methods get open and close Calendars from the task
 * list via getTimerTaskParam. They pass DataforHandle.setonoff a three-element string array of
 * open time, close time and status flag.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import com.xboot.stdcall.DataforHandle;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class GuoweiA83Executor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        super.shutdown(context);
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> taskList) {
        // A null or empty list returns before getTimerTaskParam is consulted, so nothing is sent
        // to the board.
        if (taskList == null || taskList.isEmpty()) return;
        Map<String, Calendar> timeTaskMap = getTimerTaskParam(taskList);
        Calendar endTime = timeTaskMap.get("closeTime"); //关机
        Calendar startTime = timeTaskMap.get("openTime"); //开机

        //设置开关机时间
        String[] openCloseTime = new String[3];
        // Array layout is open "H:m", close "H:m", status; values are not zero-padded, so 22:00
        // becomes "22:0".
        openCloseTime[0] = startTime.get(Calendar.HOUR_OF_DAY) + ":" + startTime.get(Calendar.MINUTE);
        openCloseTime[1] = endTime.get(Calendar.HOUR_OF_DAY) + ":" + endTime.get(Calendar.MINUTE);
        openCloseTime[2] = String.valueOf(1); //status 1:enable
        new DataforHandle().setonoff(openCloseTime);
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> taskList) {
        if (taskList == null || taskList.isEmpty()) return;
        Map<String, Calendar> timeTaskMap = getTimerTaskParam(taskList);
        Calendar endTime = timeTaskMap.get("closeTime"); //关机
        Calendar startTime = timeTaskMap.get("openTime"); //开机

        //设置开关机时间
        String[] openCloseTime = new String[3];
        openCloseTime[0] = startTime.get(Calendar.HOUR_OF_DAY) + ":" + startTime.get(Calendar.MINUTE);
        openCloseTime[1] = endTime.get(Calendar.HOUR_OF_DAY) + ":" + endTime.get(Calendar.MINUTE);
        // Status 0 sends the same open/close pair marked disabled, so clearing still needs a
        // non-empty task list.
        openCloseTime[2] = String.valueOf(0); //status 0:disable
        new DataforHandle().setonoff(openCloseTime);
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
