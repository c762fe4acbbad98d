/*
 * Controls one board by system broadcasts. Shutdown and reboot each send a single action.
 * addPowerTimer sends one broadcast for the power-on time and a second for the power-off time,
 * each with a comma-separated "message" extra. clearPowerTimer sends the power-off action with the
 * text cancel. Install, screenshot and USB path use BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HuaCheng3566Executor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        Intent it = new Intent("android.intent.action.shutdown");
        context.sendBroadcast(it);
    }

    @Override
    public void reboot(Context context) {
        Intent intent = new Intent("android.intent.action.pubds_reboot");
        context.sendBroadcast(intent);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> taskList) {
        if (taskList == null || taskList.isEmpty()) return;
        // Any exception, such as a missing open or close time, ends the method silently; if it
        // comes after the first broadcast, only the power-on time has been sent.
        try {
            Map<String, Calendar> timeTaskMap = getTimerTaskParam(taskList);
            Calendar endTime = timeTaskMap.get("closeTime"); //关机
            Calendar startTime = timeTaskMap.get("openTime"); //开机
            // Fields are 1,0,0 then hour, minute, year, month and day; Calendar.MONTH is
            // zero-based, hence +1, so 8:05 on day 3 of month 6 gives "1,0,0,8,5,<year>,6,3".
            String message = "1" + "," + "0" + "," + "0" + "," + startTime.get(Calendar.HOUR_OF_DAY) + "," + startTime.get(Calendar.MINUTE) + "," + startTime.get(Calendar.YEAR) + "," + (startTime.get(Calendar.MONTH) + 1) + "," + startTime.get(Calendar.DAY_OF_MONTH);
            Intent intent = new Intent("com.example.jt.boottime");
            intent.putExtra("message", message);
            context.sendBroadcast(intent);
            Log.e("OKOK", "setPowerOn");
            message = "1" + "," + "0" + "," + "0" + "," + endTime.get(Calendar.HOUR_OF_DAY) + "," + endTime.get(Calendar.MINUTE) + "," + endTime.get(Calendar.YEAR) + "," + (endTime.get(Calendar.MONTH) + 1) + "," + endTime.get(Calendar.DAY_OF_MONTH);
            intent = new Intent("com.example.jt.shutdowntime");
            intent.putExtra("message", message);
            context.sendBroadcast(intent);
            Log.e("OKOK", "setPowerOff");
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> taskList) {
        // Only the power-off action is sent, and the task list is not read, so a null list is
        // accepted.
        Intent intent = new Intent("com.example.jt.shutdowntime");//发广播给关机意图
        intent.putExtra("message", "cancel");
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
