/*
 * Implements the executor operations for one board family by sending broadcast intents with fixed
 * action strings and extras for shutdown, reboot, power timers, silent install and screen capture.
 * No receiver result is ever read back. addPowerTimer gets its close and open Calendars from the
 * inherited getTimerTaskParam and packs each one into a five-int array. takeScreenShot names the
 * file from the current time, requests the capture by broadcast and returns the expected path
 * after a fixed wait. getUsbPath passes its argument through unchanged.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 奔视主板
 */
public class BenShiExecutor extends BaseExecutor {
    @Override
    public void shutdown(Context context) {
        Intent shutdownIntent = new Intent("android.intent.action.shutdown");
        context.sendBroadcast(shutdownIntent);

    }

    @Override
    public void reboot(Context context) {
        Intent rebootIntent = new Intent("android.intent.action.reboot");
        context.sendBroadcast(rebootIntent);

    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // A null or empty task list returns before any broadcast, so this call leaves timers
        // untouched.
        if (timerTasks == null || timerTasks.isEmpty())
            return;

        try {
            Map<String, Calendar> timerTaskParam = getTimerTaskParam(timerTasks);
            Calendar closeTime = timerTaskParam.get("closeTime");
            Calendar openTime = timerTaskParam.get("openTime");
            Intent intent = new Intent("android.intent.action.setpoweronoff");
            // Calendar.MONTH is zero-based, so one is added. For example, a March open time is
            // sent as {year, 3, day, hour, minute}.
            int[] timeon = {openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) + 1,
                    openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY),
                    openTime.get(Calendar.MINUTE)};
            int[] timeoff = {closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) + 1,
                    closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY),
                    closeTime.get(Calendar.MINUTE)};
            intent.putExtra("timeon", timeon);
            intent.putExtra("timeoff", timeoff);
            intent.putExtra("enable", true);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // A missing map key yields null, and the resulting NullPointerException lands here.
            // Errors are only logged and never rethrown.
            Log.e("BenShiExecutor", "addPowerTimer ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // Clearing ignores timerTasks and sends a bare broadcast with no extras.
        Intent clearIntent = new Intent("android.intent.action.clearpoweronoff");
        context.sendBroadcast(clearIntent);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        Intent intent = new Intent("android.intent.action.installapp");
        intent.putExtra("apppath", apkPath);
        context.sendBroadcast(intent);
    }

    @Override
    public String takeScreenShot(Context context) {
        // The file name is the local time in yyyy-MM-dd_HH-mm-ss plus .png, so two calls within
        // the same second produce the same path.
        String pname = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".png";
        String filepath = Parameters.screenshotDir + "/" + pname;
        Intent intent = new Intent("android.intent.action.screencap");
        intent.putExtra("cmd", "screencap");
        intent.putExtra("fullscreen", true);//是否全屏，false或无此参数，表示只截取ANDROID 层
        intent.putExtra("scale", 2.0f);//缩放倍数 float类型
        intent.putExtra("filepath", filepath);//文件完整路径
        context.sendBroadcast(intent);
        // Broadcast delivery is asynchronous, so the thread blocks for 7 seconds to give the
        // receiver time to write. The path is returned without checking that the file exists.
        AppUtil.sleep(7000);
        return filepath;
    }

    @Override
    public String getUsbPath(String usbPath) {
        return usbPath;
    }


}
