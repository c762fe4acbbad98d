/*
 * Implements the executor operations for a board driven through the SDK class, whose calls report
 * back through Callback1 listeners. Every listener here is empty, so SDK results are never
 * checked. Power timers enable timed switching and then send the close and open Calendars from
 * getTimerTaskParam as epoch milliseconds. takeScreenShot asks the SDK to write a PNG into a temp
 * folder and sleeps. It then takes the last file FileUtil.getFiles collects there, compresses it
 * into the screenshot directory if it is recent, and deletes the temp copy.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 3288主板
 **/
public class DS3288Executor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        SDK.systemAPI().setPowerShallowStandby(false, new Callback1<SDKResult<Boolean>>() {
            @Override
            public void onMsg(SDKResult<Boolean> booleanSDKResult) {
            }
        });
    }

    @Override
    public void reboot(Context context) {
        SDK.systemAPI().setAndroidReboot(new Callback1<SDKResult<Boolean>>() {
            @Override
            public void onMsg(SDKResult<Boolean> booleanSDKResult) {

            }
        });
    }

    /**
     * 开关机时间按 yyyy-MM-dd HH:mm 格式解析
     */
    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        if (timerTasks == null || timerTasks.isEmpty())
            return;

        // The pattern has no seconds field, so the parsed Dates are whole minutes in the default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Map<String, Calendar> timerTaskParam = getTimerTaskParam(timerTasks);
            Calendar closeTime = timerTaskParam.get("closeTime");
            Calendar openTime = timerTaskParam.get("openTime");
            // Fields are joined without zero padding, e.g. hour 8 and minute 7 give "8:7".
            // SimpleDateFormat still reads that back as 08:07 because each number ends at a
            // delimiter.
            String openTimestr = openTime.get(Calendar.YEAR) + "-" + (openTime.get(Calendar.MONTH) + 1) + "-" +
                    openTime.get(Calendar.DAY_OF_MONTH) + " " +
                    openTime.get(Calendar.HOUR_OF_DAY) + ":" +
                    openTime.get(Calendar.MINUTE);
            String closeTimestr =
                    closeTime.get(Calendar.YEAR) + "-" +
                            (closeTime.get(Calendar.MONTH) + 1) + "-" +
                            closeTime.get(Calendar.DAY_OF_MONTH) + " " +
                            closeTime.get(Calendar.HOUR_OF_DAY) + ":" +
                            closeTime.get(Calendar.MINUTE);
            Date openParam = sdf.parse(openTimestr);
            Date closeParam = sdf.parse(closeTimestr);
            // Timed switching is turned on first (argument 1). The off time and then the on time
            // are sent after it.
            SDK.timerOnoffAPI().setTimeSwitchOnoff(1, new Callback1<SDKResult<Boolean>>() {
                @Override
                public void onMsg(SDKResult<Boolean> booleanSDKResult) {

                }
            });

            // getTime() gives milliseconds since the epoch, which is the value these setters
            // receive here.
            SDK.timerOnoffAPI().setSwitchOffTime(closeParam.getTime(), new Callback1<SDKResult<Boolean>>() {
                @Override
                public void onMsg(SDKResult<Boolean> booleanSDKResult) {

                }
            });
            SDK.timerOnoffAPI().setSwitchOnTime(openParam.getTime(), new Callback1<SDKResult<Boolean>>() {
                @Override
                public void onMsg(SDKResult<Boolean> booleanSDKResult) {

                }
            });

        } catch (Exception e) {
            // Parse errors or a missing map entry end here. Nothing is rethrown, and SDK calls
            // made before the failure are not undone.
            Log.e("DS3288Executor", "addPowerTimer ---" + e.getMessage());
        }

    }

    /**
     * Clears the off and on times without calling setTimeSwitchOnoff, so the switch enabled in
     * addPowerTimer is left as it was. The timerTasks argument is unused.
     */
    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        SDK.timerOnoffAPI().clearSwitchOffTime(new Callback1<SDKResult<Boolean>>() {
            @Override
            public void onMsg(SDKResult<Boolean> booleanSDKResult) {

            }
        });

        SDK.timerOnoffAPI().clearSwitchOnTime(new Callback1<SDKResult<Boolean>>() {
            @Override
            public void onMsg(SDKResult<Boolean> booleanSDKResult) {

            }
        });
    }

    @Override
    public void installApk(Context context, String apkPath) {
        SDK.systemAPI().silentInstallApk(apkPath, true, new Callback1<SDKResult<Boolean>>() {
            @Override
            public void onMsg(SDKResult<Boolean> booleanSDKResult) {

            }
        });
    }


    @Override
    public String takeScreenShot(Context context) {
        final String pname = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".png";
        //保存截屏的路径
        final String screenshotDir = Parameters.screenshotDir + "/temp/";
        // The request's outcome goes to an empty callback, so the code below relies only on
        // waiting and on listing the folder.
        SDK.systemAPI().shotScreen(screenshotDir + pname, 0, new Callback1<SDKResult<Boolean>>() {
            @Override
            public void onMsg(SDKResult<Boolean> booleanSDKResult) {

            }
        });
        // Fixed 10-second wait for the capture to be written.
        AppUtil.sleep(10_000);
        //取截屏目录中最后一个文件
        File file;
        List<String> paths = new ArrayList<>();
        // The new capture is taken to be the last entry getFiles appends. If nothing is collected,
        // an empty string is returned.
        FileUtil.getFiles(screenshotDir, paths);
        if (paths.size() > 0) {
            file = new File(paths.get(paths.size() - 1));
        } else {
            return "";
        }
        // A freshness check filters out leftovers from earlier captures. After the 10 s sleep, a
        // file modified under 15 s ago was written no more than about 5 s before shotScreen was
        // called.
        if (file.exists() && (System.currentTimeMillis() - file.lastModified()) < 15 * 1000) {
            ImageFactory imageFactory = new ImageFactory();
            String oldFilePath = file.getAbsolutePath();
            String newFilePath = Parameters.screenshotDir + "/" + file.getName();
            try {
                int maxSize = 400;
                // The compressed copy keeps the temp file's name in the screenshot directory. On
                // success the temp original is deleted and the new path is returned.
                imageFactory.compressAndGenImage(oldFilePath, newFilePath, maxSize, true);//等比压缩
                new File(oldFilePath).delete();
                return newFilePath;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("screenshot", e.getMessage(), e.getCause());
                // If compression throws, the uncompressed temp path is returned instead, and that
                // file is kept.
                return oldFilePath;
            }

        }
        // A stale or missing file yields an empty string, not null.
        return "";
    }

    @Override
    public String getUsbPath(String usbPath) {
        return usbPath;
    }


}
