/*
 * Drives a display board through system broadcasts: shutdown, reboot, APK install and screenshot
 * each send a single Intent, and the receiver does the work. addPowerTimer turns stored timed
 * tasks into one JSON schedule sent on ACTION_POWERTIMER. clearPowerTimer sends the same action
 * with an empty settings array, so both use the same "data" and "owner" extras. takeScreenShot
 * blocks its caller while the receiver writes the file, and getUsbPath adjusts a mount path by
 * Build.PRODUCT.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZHExecutor extends BaseExecutor {

    public final String ACTION_REBOOT = "android.intent.action.reboot"; //重启广播
    public final String ACTION_SHUTDOWN = "android.intent.action.shutdown"; //关机广播
    public final String ACTION_GOTOSLEEP = "android.intent.action.gotosleep"; //待机广播
    public final String ACTION_EXITSLEEP = "android.intent.action.exitsleep"; //退出待机广播
    /**
     * Shared by addPowerTimer and clearPowerTimer, which differ only in the JSON placed in the
     * "data" extra.
     */
    public final String ACTION_POWERTIMER = "com.zhsd.setting.POWER_ON_OFF_TIMER"; //广告机开关机定时广播
    public final String ROTATION_0 = "android.intent.rotation_0";
    public final String ROTATION_90 = "android.intent.rotation_90";
    public final String ROTATION_180 = "android.intent.rotation_180";
    public final String ROTATION_270 = "android.intent.rotation_270";
    public final String RTC_TIME_UPDATE = "android.tvservice.intent.action.RTC_TIME_UPDATE";

    @Override
    public void shutdown(Context context) {
        context.sendBroadcast(new Intent(ACTION_SHUTDOWN));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent(ACTION_REBOOT));
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasklist) {
        String json = null;
        List<AdTimedtask> filterTask = new ArrayList<>();
        TimerParamBean timerParamBean = null;
        String startDate = "";
        String endDate = "";
        String startClock = "";
        String endClock = "";


        // Any exception while parsing or building JSON lands in the catch below, so one malformed
        // task stops the whole broadcast, not just that task.
        try {
            //最多保留最后5个任务（倒序），为空时按空列表处理
            if (tasklist != null) {
                int size = tasklist.size();
                if (size != 0) {
                    // With more than five tasks, filterTask is filled from the end: for 7 tasks it
                    // holds indexes 6,5,4,3,2, newest first. Lists of one to five tasks keep their
                    // original order.
                    if (size > 5) {
                        for (int i = 0; i < 5; i++) {
                            filterTask.add(tasklist.get(size - 1 - i));
                        }
                        tasklist = filterTask;
                    }
                }
            } else {
                // A null list becomes the empty filterTask, so the code below still runs and
                // broadcasts an empty settings array.
                tasklist = filterTask;
            }

            if (tasklist != null) {
                JSONArray settings = new JSONArray();
                for (AdTimedtask adTimedtask : tasklist) {
                    Gson gson = new Gson();
                    // Each task's params are a JSON TimerParamBean. Of its fields, startClock and
                    // endClock are sent, as wakeupTime and sleepTime.
                    timerParamBean = gson.fromJson(adTimedtask.getTaskParams(), TimerParamBean.class);
                    startDate = timerParamBean.getStartDate();
                    endDate = timerParamBean.getEndDate();
                    startClock = timerParamBean.getStartClock();
                    endClock = timerParamBean.getEndClock();
                    String schedule = timerParamBean.getSchedule();
                    // The schedule is itself a JSON string array, parsed a second time. Position y
                    // maps to Parameters.weekDays[y].
                    String[] strings = gson.fromJson(schedule, String[].class);

                    JSONArray week = new JSONArray();
                    // Only entries equal to "1" select a day, so ["1","0","1"] yields weekDays[0]
                    // and weekDays[2]. A null schedule, or one longer than weekDays, throws and
                    // goes to the catch.
                    for (int y = 0; y < strings.length; y++) {
                        if (strings[y].equals("1")) {
                            week.put(Parameters.weekDays[y]);
                        }
                    }

                    JSONObject setting = new JSONObject();
                    setting.put("switch", true);
                    setting.put("wakeupTime", startClock);
                    setting.put("sleepTime", endClock);
                    setting.put("week", week);
                    settings.put(setting);
                }

                // The payload has the shape
                // {"checkSwitch":true,"type":0,"settings":[{"switch":true,"wakeupTime":…,"sleepTime":…,"week":[…]},…]}.
                JSONObject result = new JSONObject();
                result.put("checkSwitch", true);
                result.put("type", 0);
                result.put("settings", settings);
                json = result.toString();


                Intent intent = new Intent(ACTION_POWERTIMER);
                intent.putExtra("data", json);
                intent.putExtra("owner", "0");
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            Log.e("ZHExecutor", "addPowerTimer" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> tasklist) {
        Intent intent = new Intent(ACTION_POWERTIMER);
        // The payload is a fixed literal with unquoted keys, not one built by JSONObject.
        intent.putExtra("data", "{checkSwitch:true,type:0,settings:[]}");
        intent.putExtra("owner", "0");
        context.sendBroadcast(intent);
    }

    @Override
    public void installApk(Context context, String filePath) {
        File file = new File(filePath);
        // A missing file returns silently, with no broadcast and no error.
        if (!file.exists()) {
            return;
        }
        Intent i = new Intent("com.zhsd.setting.syscmd");
        i.putExtra("cmd", "appinstall");
        i.putExtra("parm", filePath);
        context.sendBroadcast(i);
    }

    @Override
    public String takeScreenShot(Context context) {
        Intent intent = new Intent("com.zhsd.setting.syscmd");
        //设置命令
        intent.putExtra("cmd", "screencap");
        //设置需要截取全屏的参数
        intent.putExtra("fullscreen", true);
        //设置缩放比例
        intent.putExtra("scale", 2.0f);
        //格式化时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String filename = df.format(new Date()) + ".png";
        String fullpath = Parameters.screenshotDir + "/" + filename;
        intent.putExtra("filepath", fullpath);
        context.sendBroadcast(intent);
        // Blocks the calling thread for 10 s so the receiver can write the file. The path is
        // returned without checking that the file exists.
        AppUtil.sleep(10000);
        return fullpath;
    }

    @Override
    public String getUsbPath(String usbPath) {

        // Only the "rk312x" product changes the path, so "/mnt/usb" becomes "/mnt/usb/udisk0".
        // Every other product gets usbPath back unchanged.
        if (Build.PRODUCT.equals("rk312x")) {
            usbPath+="/udisk0";
        } else if (Build.PRODUCT.equals("public_talent_3751V500")) {

        }
        return usbPath;
    }
}
