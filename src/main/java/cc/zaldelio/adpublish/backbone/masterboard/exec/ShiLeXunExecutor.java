/*
 * Controls a board by sending Android broadcasts. Shutdown, reboot and silent install use fixed
 * action strings. A screenshot is a capture request, a fixed wait, and then compression of the
 * captured image. The power on/off schedule is built from the timed tasks: addPowerTimer takes the
 * open and close Calendars from the inherited getTimerTaskParam and flattens each into a five-int
 * array, and clearPowerTimer sends the same action with enable set to false. No state is kept
 * between calls.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ShiLeXunExecutor extends BaseExecutor{

    @Override
    public void shutdown(Context context) {
        context.sendBroadcast(new Intent("com.hf.shutdown"));
    }

    @Override
    public void reboot(Context context) {
        context.sendBroadcast(new Intent("com.hf.reboot"));
    }

    @Override
    public void installApk(Context context, String apkPath) {
        Intent intent = new Intent("com.slx.InstallSlient");
        intent.putExtra("path", apkPath);
        context.sendBroadcast(intent);
    }

    /**
     * 截屏
     */
    @Override
    public String takeScreenShot(Context context) {
        // The name is the current local time in the pattern yyyy-MM-dd_HH-mm-ss plus ".png", so
        // two captures in the same second share a name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String fileName = dateFormat.format(new Date()) + ".png";
        String dirs   = Parameters.screenshotDir + "/" +fileName;
        try {
            // The broadcast only requests a capture; the code then waits ten seconds and expects
            // the image to be at /mnt/sdcard/screen.jpg by then.
            Intent intent = new Intent("com.slx.screencap");
            context.sendBroadcast(intent);
            AppUtil.sleep(1000*10);
            ImageFactory factory = new ImageFactory();
            // Compresses the fixed capture file into the timestamped path under
            // Parameters.screenshotDir and returns that path; any exception here or during the
            // wait returns null instead.
            factory.compressAndGenImage("/mnt/sdcard/screen.jpg",dirs,200,true);
            return dirs;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUsbPath(String path) {
        return super.getUsbPath(path);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timedlist) {
        if(timedlist == null || timedlist.isEmpty()){
            return;
        }

        try{
            Map<String,Calendar> timerParam = getTimerTaskParam(timedlist);
            Calendar closeTime = timerParam.get("closeTime");
            Calendar openTime = timerParam.get("openTime");

            Intent intent = new Intent("android.56iq.intent.action.setpoweronoff");
            // Each array is year, month, day, hour, minute; Calendar months start at 0, so March
            // (2) is sent as 3.
            int[] openCalendar  = new int[]{openTime.get(Calendar.YEAR), openTime.get(Calendar.MONTH) + 1,openTime.get(Calendar.DAY_OF_MONTH), openTime.get(Calendar.HOUR_OF_DAY),openTime.get(Calendar.MINUTE)};
            int[] closeCalendar = new int []{closeTime.get(Calendar.YEAR), closeTime.get(Calendar.MONTH) + 1, closeTime.get(Calendar.DAY_OF_MONTH), closeTime.get(Calendar.HOUR_OF_DAY),closeTime.get(Calendar.MINUTE)};

            intent.putExtra("timeon",openCalendar);
            intent.putExtra("timeoff",closeCalendar);
            intent.putExtra("enable",true);
            context.sendBroadcast(intent);
        }catch (Exception e){
            // A missing key in the map leaves openTime or closeTime null, and the resulting
            // exception ends here without any broadcast.
            Log.e("ShiLeXunExecutor","addPowerTimer ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {
        // Uses the same action and the same five-int array layout, with fixed array values and
        // enable set to false.
        Intent intent = new Intent("android.56iq.intent.action.setpoweronoff");
        intent.putExtra("timeon",new int[]{2014,10,1,8,30});
        intent.putExtra("timeoff",new int[]{2014,9,1,8,30});
        intent.putExtra("enable",false);
        context.sendBroadcast(intent);
    }
}
