/*
 * Drives power control for one board family through broadcast intents. shutdown and reboot each
 * send a single action, powerTimer turns a start clock and an end clock into two alarm-update
 * broadcasts, and clearPowerTimer sends an empty schedule. Screenshots and APK installs go to
 * BaseExecutor, and getUsbPath picks a mount path from Build.PRODUCT. No state is kept between
 * calls.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.masterboard.BoardType;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BTFExecutor extends BaseExecutor {
    /**
     * These are instance fields, not static constants; reboot, shutdown and clearPowerTimer read
     * them to build their intents.
     */
    public final String ACTION_REBOOT = "android.intent.action.reboot";
    public final String ACTION_SHUTDOWN = "android.intent.action.shutdown";
    public final String ACTION_POWERTIMER = "com.zhsd.setting.POWER_ON_OFF_TIMER";

    @Override
    public void shutdown(Context context) {
        // sendBroadcast returns at once and no result is checked, so the device powers off only if
        // something on it handles this action.
        Intent itShutdown = new Intent();
        itShutdown.setAction(ACTION_SHUTDOWN);
        context.sendBroadcast(itShutdown);
    }

    @Override
    public void reboot(Context context) {
        Intent itReboot = new Intent();
        itReboot.setAction(ACTION_REBOOT);
        context.sendBroadcast(itReboot);
    }

    @Override
    public void powerTimer(Object object) {
        // The cast runs before the null check: an argument that is not a TimerParamBean throws
        // ClassCastException, while null passes the cast and returns on the next line.
        TimerParamBean mbean = (TimerParamBean) object;
        if(mbean==null)return;
            String tranPowerStart = mbean.getStartClock();
            String tranPowerEnd = mbean.getEndClock();

            String tranCycle = mbean.getSchedule();
            // The schedule is split outside the try, so a null schedule throws
            // NullPointerException to the caller instead of being logged.
            String cycleList[] = tranCycle.split(",");

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
            int startHour, startMin, endHour, endMin;
            Date startTime = null, endTime = null;
            try {
                Date currentTime = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = sdf.format(currentTime);

                // Clocks must be "H:mm" text. Today's date is prefixed so df can parse them, and a
                // malformed clock jumps to the catch block.
                startTime = df.parse(dateString + " "  + tranPowerStart);
                Calendar startCalendar = new GregorianCalendar();
                startCalendar.setTime(startTime);
                String endtime[] = tranPowerEnd.split(":");
                String starttime[] = tranPowerStart.split(":");
                // Moves the start a day ahead when it is earlier in the day than the end. With
                // start 08:00 and end 20:00, the start becomes tomorrow at 08:00. With start 22:00
                // and end 06:00, or with equal times, it stays today.
                if(Integer.parseInt(starttime[0]) == Integer.parseInt(endtime[0]) ) {
                    if(Integer.parseInt(starttime[1]) < Integer.parseInt(endtime[1]))
                    {
                        startCalendar.add(Calendar.DATE, 1);
                    }
                }
                else if(Integer.parseInt(starttime[0]) < Integer.parseInt(endtime[0])) {
                    startCalendar.add(Calendar.DATE, 1);
                }

                // Only the hour and minute are read into the broadcasts, so the day shift above
                // does not change what is sent.
                startTime = startCalendar.getTime();
                @SuppressWarnings("deprecation")
                int startYear = startTime.getYear();
                @SuppressWarnings("deprecation")
                int startMonth = startTime.getMonth();
                @SuppressWarnings("deprecation")
                int startDay = startTime.getDate();
                @SuppressWarnings("deprecation")
                int startHours = startTime.getHours();
                @SuppressWarnings("deprecation")
                int startMinutes = startTime.getMinutes();
                startHour = startHours;
                startMin = startMinutes;

                endTime = df.parse(dateString + " " + tranPowerEnd);
                @SuppressWarnings("deprecation")
                int endYear = endTime.getYear();
                @SuppressWarnings("deprecation")
                int endMonth = endTime.getMonth();
                @SuppressWarnings("deprecation")
                int endDay = endTime.getDate();
                @SuppressWarnings("deprecation")
                int endHours = endTime.getHours();
                @SuppressWarnings("deprecation")
                int endMinutes = endTime.getMinutes();
                endHour = endHours;
                endMin = endMinutes;

                String weeks = "127";

                // Both broadcasts use the same action: flag "1" carries the start hour and minute,
                // and flag "2" carries the end. They go through AppUtil's context, not a context
                // passed in.
                Intent intent = new Intent("com.byteflyer.updatealarm");
                intent.putExtra("flag", "1");
                intent.putExtra("weeks", weeks);
                intent.putExtra("hour", startHour);
                intent.putExtra("minutes", startMin);
                AppUtil.getContext().sendBroadcast(intent);

                Intent intent1 = new Intent("com.byteflyer.updatealarm");
                intent1.putExtra("flag", "2");
                intent1.putExtra("weeks", weeks);
                intent1.putExtra("hour", endHour);
                intent1.putExtra("minutes", endMin);
                AppUtil.getContext().sendBroadcast(intent1);

            } catch (Exception e) {
                Log.e("BTFExecutor", "addPowerTimer ---" + e.getMessage());
            }
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasks) {
        // Null or empty task lists return early; otherwise BaseExecutor's getNextTimer chooses the
        // timer that is handed to the TimerParamBean overload.
        if (tasks == null || tasks.isEmpty()) return;
        addPowerTimer(context, getNextTimer(tasks));
    }

    public void addPowerTimer(Context context, TimerParamBean tpb) {
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> tasks) {
        // Sends an empty settings array with checkSwitch true, type 0 and owner "0"; the contents
        // of tasks are not read.
        Intent intent = new Intent();
        intent.setAction(ACTION_POWERTIMER);
        intent.putExtra("data", "{checkSwitch:true,type:0,settings:[]}");
        intent.putExtra("owner", "0");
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
    public String getUsbPath(String root) {
        // Build.PRODUCT must match exactly. For "rk312x", a root of "/mnt/usb" becomes
        // "/mnt/usb/udisk0"; every other product, ZH_T50 included, gets the root back unchanged.
        if (Build.PRODUCT.equals(BoardType.ZH_T20)) {
            return root + "/udisk0";
        }
        if (Build.PRODUCT.equals(BoardType.ZH_T50)) {
            return root;
        }
        return root;
    }
}
