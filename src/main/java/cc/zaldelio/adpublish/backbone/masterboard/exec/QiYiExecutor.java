/*
 * Implements the board executor for one board family, mostly by sending Android broadcasts.
 * Shutdown, reboot, clearing timers, APK installs and screen capture each send one broadcast. The
 * list form of addPowerTimer picks the next timer through the inherited getNextTimer and passes it
 * to the TimerParamBean overload, which sends separate open and close broadcasts. powerTimer
 * instead drives the MCU SDK directly. getCurrentTimeByte and getOnTimeByte encode times as arrays
 * holding one decimal digit per byte.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.ApkUtil;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;
import cc.zaldelio.adpublish.backbone.utils.QiYiMcuUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.elvoro.sdk.McuSDK;
import com.elvoro.sdk.internal.McuService;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class QiYiExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        context.sendBroadcast(new Intent("android.intent.action.shutdown"));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent("com.intent.ops.reboot"));
    }

    /**
     * Parses the "HH:mm" start and end clocks onto today's date, moving the open time to tomorrow
     * when start is earlier than end. For start 08:00 and end 22:00, 8 < 22, so the open time is
     * tomorrow 08:00 and the close time is today 22:00. For start 22:00 and end 08:00, both stay
     * on today. Only the open time is ever shifted.
     */
    public void addPowerTimer(Context context, TimerParamBean currentTimer) {
        if (currentTimer == null) {
            return;
        }
        String startClock = currentTimer.getStartClock();
        String endClock = currentTimer.getEndClock();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date now = new Date();
            SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd");
            Date openDate = sdf.parse(daySdf.format(now) + " " + startClock);
            Calendar openCalendar = new GregorianCalendar();
            openCalendar.setTime(openDate);
            String[] endtmp = endClock.split(":");
            String[] starttmp = startClock.split(":");
            // 开机时刻早于关机时刻时, 下次开机在第二天
            if (Integer.parseInt(starttmp[0]) == Integer.parseInt(endtmp[0])) {
                if (Integer.parseInt(starttmp[1]) < Integer.parseInt(endtmp[1])) {
                    openCalendar.add(Calendar.DATE, 1);
                }
            } else if (Integer.parseInt(starttmp[0]) < Integer.parseInt(endtmp[0])) {
                openCalendar.add(Calendar.DATE, 1);
            }
            Date openTime = openCalendar.getTime();
            // The deprecated Date getters return years since 1900 and zero-based months, so these
            // are converted to the calendar year and a 1-based month. They read fields in the
            // default time zone.
            int openYear = openTime.getYear() + 1900;
            int openMonth = openTime.getMonth() + 1;
            int openDay = openTime.getDate();
            int openHour = openTime.getHours();
            int openMinute = openTime.getMinutes();

            Date closeTime = sdf.parse(daySdf.format(now) + " " + endClock);
            int closeYear = closeTime.getYear() + 1900;
            int closeMonth = closeTime.getMonth() + 1;
            int closeDay = closeTime.getDate();
            int closeHour = closeTime.getHours();
            int closeMinute = closeTime.getMinutes();

            // Both broadcasts use the same action; the "attribute" extra is 1 for the open time
            // and 2 for the close time.
            Intent it = new Intent("android.intent.action.setpoweronoff");
            it.putExtra("year", openYear);
            it.putExtra("month", openMonth);
            it.putExtra("day", openDay);
            it.putExtra("hour", openHour);
            it.putExtra("minute", openMinute);
            it.putExtra("attribute", 1);
            context.sendBroadcast(it);

            Intent closeIntent = new Intent("android.intent.action.setpoweronoff");
            closeIntent.putExtra("year", closeYear);
            closeIntent.putExtra("month", closeMonth);
            closeIntent.putExtra("day", closeDay);
            closeIntent.putExtra("hour", closeHour);
            closeIntent.putExtra("minute", closeMinute);
            closeIntent.putExtra("attribute", 2);
            context.sendBroadcast(closeIntent);
        } catch (Exception e) {
            Log.e("QiYiExecutor", "addPowerTimer ---"+e.getMessage());
        }
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        TimerParamBean timer = getNextTimer(list);
        this.addPowerTimer(context, timer);
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> list) {
        // The task list is not used; one broadcast clears the timers.
        context.sendBroadcast(new Intent("android.intent.action.clearpoweronoff"));
    }

    @Override
    public void installApk(Context context, String apkPath) {
        // The package name comes from the APK itself. If the map has no "package" entry, toString
        // throws and nothing is broadcast.
        Map map = ApkUtil.readAPK(apkPath);
        Intent intent = new Intent("com.intent.ops.apk.install");
        intent.putExtra("pkg", map.get("package").toString());//应用包名
        intent.putExtra("path", apkPath);//apk文件路径
        context.sendBroadcast(intent);
    }

    @Override
    public String takeScreenShot(Context context) {
        // File names have one-second resolution, so two captures in the same second share a name.
        String ts = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
        String tmpFileName = ts + ".png";
        String shotPath = Parameters.screenshotDir + "/temp/" + tmpFileName;
        String resultPath = Parameters.screenshotDir + "/" + tmpFileName;
        try {
            Intent mIntent = new Intent("com.intent.ops.screen.capture");
            mIntent.putExtra("path", shotPath);
            context.sendBroadcast(mIntent);
            // The capture runs asynchronously in another component, so this waits a fixed 10
            // seconds and then checks for the file. A missing file returns null.
            AppUtil.sleep(10*1000);
            if (!new File(shotPath).exists()) {
                return null;
            }
            ImageFactory imageFactory = new ImageFactory();
            imageFactory.compressAndGenImage(shotPath, resultPath, 200, true);
            return resultPath;
        } catch (Exception ex) {
            Log.e("QiYiA40Executor", "BaseExecutor.takeScreenShot"+"---"+ex.getMessage());
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Steps run in this order: sync the MCU clock, send the day/week setting, set the power-on
     * time, then command power-off. There are 800 ms pauses between steps. The power-off comes
     * last so the MCU already holds the wake time. A null timer throws inside the try and is only
     * logged.
     */
    public void powerTimer(Context context, TimerParamBean currentTimer) {
        try {
            String starttime = currentTimer.getStartClock();
            String endTime = currentTimer.getEndClock();

            QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SendInitRtcTimeAndData(McuService.DEVICE.MCU1, getCurrentTimeByte());//校验时间
            AppUtil.sleep(800);

            byte[] dateweek = new byte[]{1};
            QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SendDayAndWeekSet(McuService.DEVICE.MCU1, dateweek);
            AppUtil.sleep(800);

            QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SystemSetMcuPowerOnTime(McuService.DEVICE.MCU1, getOnTimeByte(starttime,endTime));
            AppUtil.sleep(800);

            QiYiMcuUtil.gMcuSDK.getMcuService().qiyi_SendPowerOffCmd(McuService.DEVICE.MCU1);

        } catch (Exception ex) {
            Log.e("QiYiExecutor", "addPowerTimer" + ex.getMessage());
        }
    }

    /**
     * Builds "yyMMddwHHmm" in GMT+8, then stores each digit's value, not its character code, in
     * one byte.
     */
    public byte[] getCurrentTimeByte() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar=null;
        calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        sdf.setTimeZone(calendar.getTimeZone());
        String str = sdf.format(calendar.getTime());
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so w runs from Sunday 0 to Saturday 6.
        // getOnTimeByte maps Sunday to 7 instead.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int hour;
        String strhour = "";
        // Field 10 is the 12-hour Calendar.HOUR, 0 to 11. Adding 12 after noon yields 0 to 23. At
        // 14:05 on a Tuesday: w=2, hour=2+12=14, and the tail "21405" becomes bytes 2,1,4,0,5.
        if (calendar.get(Calendar.AM_PM) == 0){
            hour = calendar.get(10);//上午
        } else{
            hour = calendar.get(10) + 12;//下午
        }
        int minute = calendar.get(Calendar.MINUTE);
        String min = "";
        // Zero-padding keeps hour and minute at two digits each, so the string is 11 characters.
        if (hour < 10){
            strhour = "0"+hour;
        } else{
            strhour = hour+"";
        }
        if (minute < 10){
            min = "0"+minute;
        } else{
            min = minute+"";
        }
        str =str.substring(2,8) + w+strhour+min ;//yyMMddwHHmm
        android.util.Log.i("Applic","str" + str);
        byte[] buffer = new byte[str.length()];
        for(int x = 0; x < str.length(); x++) {
            Character c = str.charAt(x);
            buffer[x] =  Byte.parseByte(c.toString());
        }
        return buffer;
    }

    /**
     * Builds "ddwHHmm" for the next power-on. It uses the same next-day rule as addPowerTimer, the
     * default time zone, and Monday=1 through Sunday=7. Hour and minute are copied as text from
     * starttime, so "8:5" gives fewer digits. Example: start 07:30, end 22:00, and tomorrow is day
     * 10, a Friday. The string is "1050730" and the bytes are 1,0,5,0,7,3,0.
     */
    public byte[] getOnTimeByte(String starttime,String endtime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Calendar calendar = Calendar.getInstance();

        String[] endtmp = endtime.split(":");
        String[] starttmp = starttime.split(":");

        if (Integer.parseInt(starttmp[0])==Integer.parseInt(endtmp[0])){//小时相等
            if (Integer.parseInt(starttmp[1])<Integer.parseInt(endtmp[1])){//比较分钟
                calendar.add(calendar.DATE, 1);//开机分钟早于关机分钟, 下次开机在第二天
            }
        } else if (Integer.parseInt(starttmp[0])<Integer.parseInt(endtmp[0])){//开机小时早于关机小时, 下次开机在第二天
            calendar.add(calendar.DATE, 1);
        }
        String str = sdf.format(calendar.getTime());

        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;//星期: 周一为1, 周日为7
        if (w==0){
            w=7;
        }
        String[] tmptime = starttime.split(":");
        str =str+ w+tmptime[0]+tmptime[1] ;//ddwHHmm
        byte[] buffer = new byte[str.length()];
        for(int x = 0; x < str.length(); x++) {
            Character c = str.charAt(x);
            buffer[x] =  Byte.parseByte(c.toString());
        }
        return buffer;
    }

    @Override
    public String getUsbPath(String usbRootDir) {
        // U 盘路径直接使用传入的根目录
        return usbRootDir;
    }
}
