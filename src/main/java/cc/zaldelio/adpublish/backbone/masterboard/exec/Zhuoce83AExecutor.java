/*
 * Power control for a third board type. Immediate shutdown and reboot are single broadcasts, and
 * timed power on and off are sent as comma-separated strings built from the times
 * getTimerTaskParam picks out of the task list. powerTimer writes a value to a serial port and
 * then triggers shutdown, with cleanup done in a finally block. Installing, screenshots and USB
 * paths are left to BaseExecutor.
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

/**
 * 卓策 83A 主板 执行器
 */
public class Zhuoce83AExecutor extends BaseExecutor {


    @Override
    public void shutdown(Context context) {
        Intent intent = new Intent("wits.com.simahuan.shutdown");
        context.sendBroadcast(intent);
    }

    @Override
    public void reboot(Context context) {
        // This board uses its own reboot action, not the one the 328S executor sends.
        Intent intent = new Intent("android.intent.action.pubds_reboot");
        context.sendBroadcast(intent);
    }


    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> list) {

        // A null or empty list returns before any broadcast is sent.
        if ((list == null || list.isEmpty())) return;
        Map<String, Calendar> param = getTimerTaskParam(list);
        Calendar closeTime = (Calendar) param.get("closeTime");
        Calendar bootTime = (Calendar) param.get("openTime");
        // The fields are switch, 0, 0, hour in 24-hour form, minute, year, month and day. An open
        // time of 6:00 gives a string starting "1,0,0,6,0,", and Calendar's zero-based month is
        // shifted up by one.
        String poweronCmdStr = "1,0,0," + bootTime.get(Calendar.HOUR_OF_DAY) + "," + bootTime.get(Calendar.MINUTE) + "," + bootTime.get(Calendar.YEAR) + "," + DutyTimeUtil.Fill(bootTime.get(Calendar.MONTH) + 1) + "," + bootTime.get(Calendar.DATE);
        Intent poweronIntent = new Intent("com.example.jt.boottime");
        poweronIntent.putExtra("message", poweronCmdStr);
        context.sendBroadcast(poweronIntent);
        Log.e("poweron", poweronCmdStr);

        String poweroffCmdStr = "1,0,0," + closeTime.get(Calendar.HOUR_OF_DAY) + "," + closeTime.get(Calendar.MINUTE) + "," + closeTime.get(Calendar.YEAR) + "," + (closeTime.get(Calendar.MONTH) + 1) + "," + closeTime.get(Calendar.DATE);
        Intent poweroffIntent = new Intent("com.example.jt.shutdowntime");
        poweroffIntent.putExtra("message", poweroffCmdStr);
        context.sendBroadcast(poweroffIntent);
        Log.e("poweroff", poweroffCmdStr);
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> list) {
        // Sends the same open and close times as addPowerTimer, but with the switch field set to 0
        // so the receiver disables the timers.
        if ((list == null || list.isEmpty())) return;
        Map<String, Calendar> param = getTimerTaskParam(list);
        Calendar closeTime = (Calendar) param.get("closeTime");
        Calendar bootTime = (Calendar) param.get("openTime");
        String poweronCmdStr = "0,0,0," + bootTime.get(Calendar.HOUR_OF_DAY) + "," + bootTime.get(Calendar.MINUTE) + "," + bootTime.get(Calendar.YEAR) + "," + DutyTimeUtil.Fill(bootTime.get(Calendar.MONTH) + 1) + "," + bootTime.get(Calendar.DATE);
        Intent poweronIntent = new Intent("com.example.jt.boottime");
        poweronIntent.putExtra("message", poweronCmdStr);
        context.sendBroadcast(poweronIntent);
        Log.e("poweron", poweronCmdStr);

        String poweroffCmdStr = "0,0,0," + closeTime.get(Calendar.HOUR_OF_DAY) + "," + closeTime.get(Calendar.MINUTE) + "," + closeTime.get(Calendar.YEAR) + "," + (closeTime.get(Calendar.MONTH) + 1) + "," + closeTime.get(Calendar.DATE);
        Intent poweroffIntent = new Intent("com.example.jt.shutdowntime");
        poweroffIntent.putExtra("message", poweroffCmdStr);
        context.sendBroadcast(poweroffIntent);

    }

    @Override
    public void installApk(Context context, String apkName) {
        super.installApk(context, apkName);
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
     * The current moment moved forward one calendar day, keeping the clock time.
     */
    public Date getTomorrow() {
        Calendar cd = new GregorianCalendar();
        cd.add(Calendar.DATE, 1);//设置为后一天
        return cd.getTime();
    }


    @Override
    public void powerTimer(Object obj) {
        // The argument is unboxed outside the try, so a null or non-Integer argument throws to the
        // caller.
        int power = (int) obj;
        SerialPort serial = null;
        try {
            // The port is opened, the encoded value is written and the port is closed, all before
            // the shutdown broadcast, so any failure here skips the shutdown.
            serial = new SerialPort(new File("/dev/ttyS2"), 9600, 0);
            OutputStream os = serial.getOutputStream();
            byte[] ccc = SerialPort.longToByteArray(1, power);
            os.write(ccc);
            os.close();
            serial.close();
            // Nulling the port after a successful close lets the finally block skip a second
            // close.
            serial = null;
            shutdown(AppUtil.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ZhuoCe power error", e.getMessage());
        } finally {
            // The port is still non-null here only if an exception came after it was opened.
            // Errors from this close are ignored.
            if (serial != null) {
                try {
                    serial.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
