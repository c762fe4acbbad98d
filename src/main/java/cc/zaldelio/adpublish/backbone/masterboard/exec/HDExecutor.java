/*
 * Controls one board through root shell commands run by HDCommandLine. Shutdown runs reboot -p.
 * powerTimer writes the system time to /dev/rtc1, programs the next power-on with setalarm_pwron,
 * then powers off if that command exited 0. Reboot, install and screenshot use BaseExecutor, and
 * getUsbPath returns its argument unchanged.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HDExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        // The exit code is ignored; the -p option makes reboot power the device off instead of
        // restarting it.
        HDCommandLine.executeSu("reboot -p");
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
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
     * 设置定时开机：先把系统时间写入rtc1，再设定开机闹钟，成功后关机
     *
     * @param paramJsonObject TimerParamBean，含开机日期 startDate 和开机时间 startClock
     */
    @Override
    public void powerTimer(Object paramJsonObject) {
        // The cast sits outside the try, so a non-TimerParamBean argument throws to the caller;
        // null passes the cast and returns on the next line.
        TimerParamBean serverItem = (TimerParamBean) paramJsonObject;
        if (serverItem == null) return;
        String startDate = serverItem.getStartDate();
        String startClock = serverItem.getStartClock();
        try {
            // The pattern has no seconds field, so seconds is always 0.
            String format = "yyyy-MM-dd HH:mm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            String dateString = startDate + " " + startClock;
            Date nowDate = simpleDateFormat.parse(dateString);
            int ys = nowDate.getYear() + 1900;
            int month = nowDate.getMonth(); //从0开始，所以会少一个月份
            int day = nowDate.getDate();//日期范围1到31。
            int hour = nowDate.getHours();//时间范围0到23。
            int minutes = nowDate.getMinutes();//显示分钟0-59
            int seconds = nowDate.getSeconds();//秒0-59

            String setalarmPwronCMD = "hwclock -w -f /dev/rtc1"; // 先将系统时间写到rtc1中
            HDCommandLine.executeSu(setalarmPwronCMD);
            // Fields go smallest unit first, with month left zero-based and the full year last; a
            // startClock of 07:30 gives seconds 0, minutes 30, hour 7.
            setalarmPwronCMD = "setalarm_pwron " + seconds + " " + minutes + " " + hour + " " + day + " " + month + " " + ys;
            Log.e("HDExecutor", "定时开关机执行：" + setalarmPwronCMD);
            HDCommandLine.ExecuteResult executeResult = HDCommandLine.executeSu(setalarmPwronCMD);
            int exitCode = executeResult.exitCode;
            // A nonzero exit from the alarm command leaves the device running; the earlier hwclock
            // result is never checked.
            if (0 == exitCode) {
                HDCommandLine.executeSu("reboot -p");
            }
        } catch (Exception e) {
            Log.e("HDExecutor", "addPowerTimer" + e.getMessage());
        }
    }

}
