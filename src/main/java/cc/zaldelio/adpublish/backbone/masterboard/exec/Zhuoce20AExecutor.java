/*
 * Drives a board through broadcasts. addPowerTimer and clearPowerTimer each get an on and an off
 * Calendar from getTimerTaskParam and send two comma-separated "message" strings, power-on first.
 * The first field is 1 to set and 0 to cancel. Shutdown, reboot, install, screenshot and USB path
 * all defer to BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.DutyTimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class Zhuoce20AExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        super.shutdown(context);
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasklist) {

        // A null "closeTime" or "openTime" entry throws NullPointerException to the caller,
        // because nothing here catches it.
        if(tasklist == null || tasklist.isEmpty()) return;

        Map<String, Calendar> calendar = getTimerTaskParam(tasklist);

        Calendar shutdownHour = calendar.get("closeTime");
        Calendar powerOnHour = calendar.get("openTime");

        //开机设置
        String message = "1,0,0," + powerOnHour.get(Calendar.HOUR_OF_DAY) + "," + powerOnHour.get(Calendar.MINUTE) + "," + powerOnHour.get(Calendar.YEAR) + "," + DutyTimeUtil.Fill((powerOnHour.get(Calendar.MONTH) + 1))+ "," + powerOnHour.get(Calendar.DATE);
        // The message fields are "1,0,0,hour,minute,year,month,day", so 07:05 starts "1,0,0,7,5,".
        // Only this power-on message passes its month through DutyTimeUtil.Fill.
        Intent powerOn = new Intent("com.example.jt.boottime");
        powerOn.putExtra("message", message);
        context.sendBroadcast(powerOn);
        // Log.e is used for normal output, so each set is logged at error level.
        Log.e("poweron", message);

        //关机设置
        message = "1,0,0," + shutdownHour.get(Calendar.HOUR_OF_DAY) + "," + shutdownHour.get(Calendar.MINUTE) + "," + shutdownHour.get(Calendar.YEAR) + "," + (shutdownHour.get(Calendar.MONTH) + 1) + "," + shutdownHour.get(Calendar.DATE);
        Intent powerOff = new Intent("com.example.jt.shutdowntime");
        powerOff.putExtra("message", message);
        context.sendBroadcast(powerOff);
        Log.e("poweroff", message);
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> tasklist) {

        // Cancelling needs the same task list, because the cancel messages carry the same times
        // and dates with the first field 0. An empty list cancels nothing.
        if(tasklist == null || tasklist.isEmpty()) return;
        Map<String, Calendar> calendar = getTimerTaskParam(tasklist);

        Calendar shutdownHour = calendar.get("closeTime");
        Calendar powerOnHour = calendar.get("openTime");

        //开机取消设置
        String message = "0,0,0," + powerOnHour.get(Calendar.HOUR_OF_DAY) + "," + powerOnHour.get(Calendar.MINUTE) + "," + powerOnHour.get(Calendar.YEAR) + "," + (powerOnHour.get(Calendar.MONTH) + 1) + "," + powerOnHour.get(Calendar.DATE);
        Intent power = new Intent("com.example.jt.boottime");
        power.putExtra("message", message);
        context.sendBroadcast(power);
        Log.e("poweron", message);

        //关机取消设置
        message = "0,0,0," + shutdownHour.get(Calendar.HOUR_OF_DAY) + "," + shutdownHour.get(Calendar.MINUTE) + "," + shutdownHour.get(Calendar.YEAR) + "," + (shutdownHour.get(Calendar.MONTH) + 1) + "," + shutdownHour.get(Calendar.DATE);
        Intent powerOff = new Intent("com.example.jt.shutdowntime");
        powerOff.putExtra("message", message);
        context.sendBroadcast(powerOff);
    }

    @Override
    public void installApk(Context context, String filePath) {
        super.installApk(context, filePath);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    @Override
    public String getUsbPath(String usbPath) {
        return super.getUsbPath(usbPath);
    }

    /**
     * Returns the current time of day one calendar day ahead. Calendar.add rolls over month and
     * year ends.
     */
    public Date getTomorrow() {
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 1); //把日期往后增加一天,整数  往后推,负数往前移动
        return calendar.getTime(); //这个时间就是日期往后推一天的结果
    }
}
