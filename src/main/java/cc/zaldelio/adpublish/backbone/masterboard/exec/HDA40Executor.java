/*
 * Sends shutdown, reboot and timed power-on for one board through a toolkit object created for
 * each call. Install and screenshot use BaseExecutor, and getUsbPath returns its argument
 * unchanged. powerTimer hands an integer to alarmPowerOn, then shuts down, and logs any failure.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

import cn.fenvinor.toolkit.FenvinorTech;

import java.util.List;

/**
 * Shutdown and reboot go through FenvinorTech instead of BaseExecutor.
 */
public class HDA40Executor extends BaseExecutor{

    @Override
    public void shutdown(Context context) {
        new FenvinorTech(context).shutdown();
    }

    @Override
    public void reboot(Context context) {
        new FenvinorTech(context).reboot();
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> taskList) {
        if (taskList != null && !taskList.isEmpty()) this.addPowerTimer(context, taskList, true);
    }

    public void addPowerTimer(Context context, List<AdTimedtask> taskList, boolean flag) {

    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> taskList) {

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
        return path;
    }

    /**
     * 设置定时开机后关机
     *
     * @param paramObject 传给 alarmPowerOn 的整数值
     */
    @Override
    public void powerTimer(Object paramObject) {
        // Unboxing happens before the try, so a null or non-Integer argument throws to the caller
        // instead of being logged.
        int paramInt = (Integer) paramObject;
        try {
            // The application context from AppUtil is used because powerTimer receives no Context.
            FenvinorTech fenvinorTech = new FenvinorTech(AppUtil.getContext());
            fenvinorTech.alarmPowerOn(paramInt);
            // Shutdown follows the alarm call in the same try, so an exception from alarmPowerOn
            // skips the shutdown.
            fenvinorTech.shutdown();
        } catch (Exception e) {
            Log.e("HDA40Executor", "addPowerTimer" + e.getMessage());
        }

    }
}
