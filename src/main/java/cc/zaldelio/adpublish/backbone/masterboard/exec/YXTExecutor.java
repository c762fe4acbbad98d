/*
 * Controls a board with broadcasts for shutdown and reboot, and programs power-on by writing a
 * Unix time to the kernel RTC wake alarm through a root shell. powerTimer parses the start date
 * and clock of a TimerParamBean and arms the alarm through setPowerOnAlarm. It then waits two
 * seconds and broadcasts shutdown. clearPowerTimer writes 0 to disarm the alarm. The list-based
 * addPowerTimer passes the task chosen by getNextTimer to its TimerParamBean overload.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import java.io.DataOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;

public class YXTExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        Intent intent = new Intent("com.yql.ad.shutdown");
        // Sent through the application context from AppUtil rather than the context argument.
        AppUtil.getContext().sendBroadcast(intent);
    }

    @Override
    public void reboot(Context context) {
        Intent intent = new Intent("com.yql.ad.reboot");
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
    public void addPowerTimer(Context context, List<AdTimedtask> timedlist) {

        if(timedlist != null && !timedlist.isEmpty()){
            addPowerTimer(context, getNextTimer(timedlist));
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {
        executeAlarmOnTime(0);
    }

    public void addPowerTimer(Context context, TimerParamBean param){

    }

    @Override
    public void powerTimer(Object object) {
        // Any type other than TimerParamBean throws here, outside the try; null passes the cast
        // and returns.
        TimerParamBean param = (TimerParamBean)object;
        if (param == null){
            return;
        }

        String date = param.getStartDate();
        String startClock = param.getStartClock();

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Date and clock are joined into one string in the form "yyyy-MM-dd HH:mm" and parsed
            // in the default time zone. A mismatch throws and is caught, so no alarm is set and no
            // shutdown follows.
            long time = dateFormat.parse(date+" "+startClock).getTime();
            // The wake alarm takes seconds since the epoch, so the milliseconds are divided by
            // 1000.
            setPowerOnAlarm(time/1000);

            // 设置好开机时间后立即关机
            AppUtil.sleep(2000);
            Intent intent = new Intent("com.yql.ad.shutdown");
            AppUtil.getContext().sendBroadcast(intent);
        }catch (Exception e){
            Log.e("YXTException","powerTimer ---" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Writes 0 before the new value because the kernel rejects a new wake alarm while one is still
     * armed.
     */
    public void setPowerOnAlarm(long timeStamp) {
        executeAlarmOnTime(0);
        executeAlarmOnTime(timeStamp);
    }

    public void executeAlarmOnTime(long timeStamp){
        DataOutputStream os = null;
        Process process = null;
        try{
            // Writing 0 to wakealarm disarms it; a positive value arms it for that second.
            String command = "echo " + timeStamp + " > /sys/class/rtc/rtc0/wakealarm";
            // Starts su and feeds the command on its standard input, followed by exit so the shell
            // ends and waitFor can return.
            process = Runtime.getRuntime().exec("su");// 切换到root帐号
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();// 等待命令执行完成

        } catch (Exception e) {
            // Failures, including su being unavailable, are only logged, so callers cannot tell
            // whether the alarm was written.
            Log.d("runtime_exception:", e.getMessage());
        } finally{
            try {
                // The stream and the process are released whether or not the command succeeded.
                if (os != null) {
                    os.close();
                }
                if(process != null){
                    process.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getUsbPath(String path) {
        return super.getUsbPath(path);
    }
}
