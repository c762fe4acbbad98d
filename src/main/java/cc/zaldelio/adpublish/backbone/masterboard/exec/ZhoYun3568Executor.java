/*
 * Drives a board through the ZysjSystemManager service, fetched again from
 * getSystemService("zysj") in each method. addPowerTimer turns the off and on Calendars from
 * getTimerTaskParam into date and time strings and writes them with setTimeToRtc, code 1 for
 * power-off and then code 2 for power-on. clearPowerTimer makes a single call with code 3.
 * takeScreenShot captures into a temp folder, waits, then compresses the image into the screenshot
 * directory.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.app.ZysjSystemManager;
import android.content.Context;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.DutyTimeUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ZhoYun3568Executor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        ZysjSystemManager hsense = (ZysjSystemManager) context.getSystemService("zysj");
        hsense.zYShutdownSys();
    }

    @Override
    public void reboot(Context context) {
        ZysjSystemManager hsense = (ZysjSystemManager) context.getSystemService("zysj");
        hsense.zYRebootSys();
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasklist) {

        // Null or empty input returns before the service is touched, so earlier RTC settings stay
        // in place.
        if(tasklist == null || tasklist.isEmpty()) return;

        // Any exception is logged and not rethrown. If the first setTimeToRtc fails, the power-on time is never
        // set.
        try {
            Map<String, Calendar> calendar = getTimerTaskParam(tasklist);

            Calendar shutdownHour = calendar.get("closeTime");
            Calendar powerOnHour = calendar.get("openTime");

            ZysjSystemManager ysManager = (ZysjSystemManager) context.getSystemService("zysj");
            // Dates are year-month-day, with Calendar.MONTH plus one because it counts from zero.
            // The off month is used raw and the on month goes through DutyTimeUtil.Fill. Times are
            // unpadded "H:M", e.g. "7:5".
            String shutdown = shutdownHour.get(Calendar.YEAR) + "-" + (shutdownHour.get(Calendar.MONTH) + 1) + "-" + shutdownHour.get(Calendar.DATE);
            ysManager.setTimeToRtc(1, shutdown, shutdownHour.get(Calendar.HOUR_OF_DAY) + ":" + shutdownHour.get(Calendar.MINUTE));


            String powerOn = powerOnHour.get(Calendar.YEAR) + "-" + DutyTimeUtil.Fill(powerOnHour.get(Calendar.MONTH) + 1) + "-" + powerOnHour.get(Calendar.DATE);
            ysManager.setTimeToRtc(2, powerOn, powerOnHour.get(Calendar.HOUR_OF_DAY) + ":" + powerOnHour.get(Calendar.MINUTE));
        } catch (Exception e) {
            Log.e("ZhoYun3568Executor", "addPowerTimer---" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> tasklist) {

        ZysjSystemManager ysManager = (ZysjSystemManager) context.getSystemService("zysj");
        // The arguments are fixed literals; the task list is not read.
        ysManager.setTimeToRtc(3, "2021-6-13", "16:00");
    }

    @Override
    public void installApk(Context context, String filePath) {
        super.installApk(context, filePath);
    }

    @Override
    public String takeScreenShot(Context context) {
        //格式化时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

        String filename = df.format(new Date()) + ".png";
        // fullpath holds the directory only. The file name is added when compressing and in the
        // return value.
        String fullpath = Parameters.screenshotDir + "/";
        String tempPath = Parameters.screenshotDir + "/temp/";
        ZysjSystemManager ysManager = (ZysjSystemManager) context.getSystemService("zysj");

        //截图先存到临时目录，再压缩保存到截图目录
        try {
            ysManager.zYShotScreen(tempPath, filename, 0);
            // 等待截屏保存文件完成，再进行后续的操作
            AppUtil.sleep(5000);
            File file = new File(tempPath);
            if (file.exists()) {
                ImageFactory factory = new ImageFactory();
                // Compresses from the temp path to the screenshot directory under the same file
                // name.
                factory.compressAndGenImage(tempPath + filename, fullpath + filename, 200, true);
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("ZhoYun3568Executor", "BaseExecutor.takeScreenShot---" + e.getMessage());
            e.printStackTrace();
            return null;
        }
        // Returns the path of the compressed copy, not the temp capture.
        return fullpath + filename;
    }

    @Override
    public String getUsbPath(String usbPath) {
        return super.getUsbPath(usbPath);
    }
}
