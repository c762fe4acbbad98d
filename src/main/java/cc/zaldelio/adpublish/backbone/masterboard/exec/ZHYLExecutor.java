/*
 * Controls a board through the ZhylManager singleton for power and through SmdtManager for silent
 * APK install. addPowerTimer reduces the tasks to one off time and one on time with
 * getTimerTaskParam and hands them to the manager as "H:M" strings. sys_SetTimingSwitchMachine
 * writes the same kind of times into system settings, then turns them into relative hour and
 * minute offsets for zhylSetPowerOnOff. Screenshot and USB path fall back to BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.app.smdt.SmdtManager;
import android.app.zhyl.ZhylManager;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.time.LocalTime;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ZHYLExecutor extends BaseExecutor{

    @Override
    public void shutdown(Context context){
        ZhylManager manager = ZhylManager.getInstance(context);

        manager.sys_setPowerOff();
    }

    @Override
    public void reboot(Context context) {
        ZhylManager manager = ZhylManager.getInstance(context);

        manager.sys_setReboot();
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasklist) {

        // Null or empty lists return without touching any timer.
        if(tasklist == null || tasklist.isEmpty()) return;

        Map<String, Calendar> calendar = getTimerTaskParam(tasklist);

        Calendar shutdownHour = calendar.get("closeTime");
        Calendar powerOnHour = calendar.get("openTime");

        // Hours and minutes are not zero-padded, so 07:05 is sent as "7:5".
        String offTime = shutdownHour.get(Calendar.HOUR_OF_DAY)+":"+shutdownHour.get(Calendar.MINUTE);
        String OnTime = powerOnHour.get(Calendar.HOUR_OF_DAY)+":"+powerOnHour.get(Calendar.MINUTE);

        ZhylManager.getInstance(context).sys_SetTimingSwitchMachine(offTime, OnTime, "true");
    }

    /**
     * 设置定时任务
     * @param offTime
     * @param OnTime
     * @param enable
     */
    public void sys_SetTimingSwitchMachine(String offTime, String OnTime, String enable, Context context) {
        Log.i("sys_SetTimingSwitchMachine", "sys_SetTimingSwitchMachine, offTime:" + offTime + ", OnTime:" + OnTime + ",enable:" + enable);
        // The Settings.System writes sit outside the try below, so any exception they throw
        // reaches the caller.
        ContentResolver cr = context.getContentResolver();

        //Settings.System.putString需要WRITE_SETTINGS权限
        Settings.System.putString(cr, "zhyl_repeat_switcher", enable.equals("true") ? "1" : "0");
        Settings.System.putString(cr, "zhyl_repeat_on_repeat", "");
        Settings.System.putString(cr, "zhyl_repeat_off_repeat", "");
        Settings.System.putString(cr, "zhyl_repeat_on_time", OnTime ); //参数为字符串
        Settings.System.putString(cr, "zhyl_repeat_off_time",offTime );

        // Both times must be "H:M" with integer parts. Anything else throws outside the try.
        int nextOnTimeHour = Integer.parseInt(OnTime.split(":")[0]);
        int nextOnTimeMin = Integer.parseInt(OnTime.split(":")[1]);
        int nextOffTimeHour = Integer.parseInt(offTime.split(":")[0]);
        int nextOffTimeMin = Integer.parseInt(offTime.split(":")[1]);

        //算出下次关机时间  这是和当前时间差值
        LocalTime now = LocalTime.now();
        int currentHour = now.getHour();
        int currentMin = now.getMinute();

        // Offset to the next power-off, measured from now. At 10:30 with the off time 22:15, hour
        // 12 and minute −15 borrow to 11 h 45 m. A negative hour wraps by 24, so at 23:00 the
        // result is 23 h 15 m.
        int nextHour = nextOffTimeHour - currentHour;
        int nextMin = nextOffTimeMin - currentMin;
        if(nextMin < 0){
            nextMin = 60+nextMin;
            nextHour =  nextHour - 1;
        }

        if(nextHour<0){
            nextHour = nextHour + 24;
        }
        if(nextMin >= 60){
            nextMin = nextMin - 60;
            nextHour = nextHour + 1;
        }

        //算出下次开机时间  这是和关机时间差值
        if(nextOnTimeHour < nextOffTimeHour || (nextOnTimeHour == nextOffTimeHour && nextOnTimeMin < nextOffTimeMin)){
            nextOnTimeHour = nextOnTimeHour + 24; //加24小时
        }
        if(nextOnTimeMin < nextOffTimeMin){
            nextOnTimeMin = nextOnTimeMin + 60; //加60分钟
            nextOnTimeHour = nextOnTimeHour - 1; //上面多加了60分钟,所以时间减少一个小时,总值一样
        }
        int nextStartHour = nextOnTimeHour - nextOffTimeHour;
        int nextStartMin = nextOnTimeMin - nextOffTimeMin;

        System.out.println("下次关机时间是："+nextHour + "小时" + nextMin + "分钟后");
        System.out.println("下次開机时间是："+nextStartHour + "小时" + nextStartMin + "分钟后");

        try {
            if (enable.equals("true")) {
                //参数依次为：开机距关机的时、分，关机距当前的时、分，定时类型
                ZhylManager.getInstance(context).zhylSetPowerOnOff((char) nextStartHour, (char) nextStartMin, (char) nextHour, (char) nextMin, (char) 3);
            } else {
                ZhylManager.getInstance(context).zhylSetPowerOnOff((char) nextStartHour, (char) nextStartMin, (char) nextHour, (char) nextMin, (char) 0);
            }
        } catch (Exception e) {
            Log.e("sys_SetTimingSwitchMachine", "[sys_SetTimingSwitchMachine] RemoteException  " + e.toString());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> tasklist) {

    }

    @Override
    public void installApk(Context context, String filePath) {
        SmdtManager smdt = SmdtManager.create(context);
        // Install is fully delegated; filePath is not checked here.
        smdt.smdtSilentInstall(filePath, context);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    @Override
    public String getUsbPath(String usbPath) {
        return super.getUsbPath(usbPath);
    }
}
