/*
 * Sets and cancels power timers with the same "1,0,0,…" and "0,0,0,…" broadcast messages as
 * Zhuoce20AExecutor, but uses its own shutdown and reboot actions. powerTimer takes a second
 * count, writes it to a serial device, and calls shutdown only when that write succeeds. Install,
 * screenshot and USB path come from BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.DutyTimeUtil;

import com.calrorix.serialport.SerialPort;

import java.io.File;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class Zhuoce328Executor extends BaseExecutor {


    @Override
    public void shutdown(Context context) {
        context.sendBroadcast(new Intent("wits.com.simahuan.shutdown"));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent("android.intent.action.pubds_reboot"));
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasklist) {

        // Null or empty input returns early. Missing map entries still throw, uncaught.
        if(tasklist == null || tasklist.isEmpty()) return;

        Map<String, Calendar> calendar = getTimerTaskParam(tasklist);

            Calendar shutdownHour = calendar.get("closeTime");
            Calendar powerOnHour = calendar.get("openTime");

        //开机设置
        String message = "1,0,0," + powerOnHour.get(Calendar.HOUR_OF_DAY) + "," + powerOnHour.get(Calendar.MINUTE) + "," + powerOnHour.get(Calendar.YEAR) + "," + DutyTimeUtil.Fill((powerOnHour.get(Calendar.MONTH) + 1))+ "," + powerOnHour.get(Calendar.DATE);
        Intent powerOn = new Intent("com.example.jt.boottime");
        powerOn.putExtra("message", message);
        context.sendBroadcast(powerOn);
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

        // The cancel broadcasts reuse the stored times, so they need the same task list that set
        // them.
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
     * Returns now plus one calendar day; month and year ends roll over.
     */
    public Date getTomorrow() {
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 1); //把日期往后增加一天,整数  往后推,负数往前移动
        return calendar.getTime(); //这个时间就是日期往后推一天的结果
    }

    @Override
    public void powerTimer(Object data) {
        // data must be an Integer. Anything else throws ClassCastException before the try,
        // straight to the caller.
        int seconds = (Integer) data;
        try {
            // The nested finally blocks close the stream and then the port, even when the write
            // fails.
            SerialPort serialPort = new SerialPort(new File("/dev/ttyS2"), 9600, 0);
            try {
                OutputStream os = serialPort.getOutputStream();
                try {
                    // The bytes come from SerialPort.longToByteArray and go out in one write.
                    byte[] buf = SerialPort.longToByteArray(1, seconds);
                    os.write(buf);
                } finally {
                    os.close();
                }
            } finally {
                serialPort.close();
            }
            // Runs only after the write and both closes succeed. Any exception skips shutdown and
            // is only logged.
            shutdown(AppUtil.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ZhuoCe power error", e.getMessage());
        }
    }
}
