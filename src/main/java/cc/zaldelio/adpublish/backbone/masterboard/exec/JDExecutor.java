/*
 * Each operation is a one-way broadcast, so no method learns whether the board acted. The
 * exception is takeScreenShot, which waits and then checks the screenshot folder for a result.
 * Both timer methods use the same action. addPowerTimer fills the on and off arrays from
 * getTimerTaskParam with enable true. clearPowerTimer sends fixed arrays with enable false.
 * getUsbPath returns its argument unchanged.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

// 板子通过广播提供截屏、重启、关机、设置音量（volume）、静默安装（path）和定时开关机（timeon/timeoff/enable）接口
public class JDExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        Intent it = new Intent("android.intent.action.qt.shutdown");
        context.sendBroadcast(it);
    }

    @Override
    public void reboot(Context context) {
        Intent it = new Intent("android.intent.action.qt.reboot");
        context.sendBroadcast(it);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> taskList) {
        if (taskList == null || taskList.isEmpty()) return;
        try {
            Map<String, Calendar> timeTaskMap = getTimerTaskParam(taskList);
            Calendar endTime = timeTaskMap.get("closeTime"); //关机
            Calendar startTime = timeTaskMap.get("openTime"); //开机
            Intent intent = new Intent("android.intent.action.setpoweronoff");
            // Calendar.MONTH is zero-based, hence +1; 21:30 on day 9 of the fourth month gives
            // {year, 4, 9, 21, 30}.
            int[] timeon = {startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH) + 1, startTime.get(Calendar.DAY_OF_MONTH), startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE)};//{y，m，d，h，mi}//表示设置开机时间
            int[] timeoff = {endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH) + 1, endTime.get(Calendar.DAY_OF_MONTH), endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE)};//{y，m，d，h，mi}//表示设置关机时间
            intent.putExtra("timeon", timeon);//{y，m，d，h，mi}//表示设置开机时间
            intent.putExtra("timeoff", timeoff);//{y，m，d，h，mi}//表示设置关机时间
            intent.putExtra("enable", true);                      //表示使能定时开关机,true表示使用 false表示不使用
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e("BenShiExecutor", "addPowerTimer ---" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> taskList) {
        Intent intent = new Intent("android.intent.action.setpoweronoff");
        // These arrays are fixed values rather than derived from taskList, which is never read
        // here; enable false is what sets this request apart from addPowerTimer.
        int[] timeon = {2018, 7, 28, 0, 0};
        int[] timeoff = {2018, 7, 28, 0, 0};//{y，m，d，h，mi}//表示设置关机时间
        intent.putExtra("timeon", timeon);//{y，m，d，h，mi}
        intent.putExtra("timeoff", timeoff);//{y，m，d，h，mi}
        intent.putExtra("enable", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        Intent it = new Intent("com.b2cshow.silenceinstall");
        it.putExtra("path", apkPath);
        context.sendBroadcast(it);
    }

    @Override
    public String takeScreenShot(Context context) {
        //板子有专门截图的广播
        Intent intent = new Intent("android.intent.action.qt.screenshot");
        context.sendBroadcast(intent);
        // Blocks the calling thread for 10 seconds so the board can write the file; on Android's
        // main thread that long a block freezes the UI.
        AppUtil.sleep(10000);
        String string = Parameters.sdcard + "/Pictures/Screenshots";
        List<String> list = new ArrayList<>();
        FileUtil.getFiles(string, list);
        if (list.size() > 0) {
            // The last path FileUtil.getFiles added to the list is the only one checked.
            String filePath = list.get(list.size() - 1);
            File file = new File(filePath);
            if (file.exists()) {
                // 15秒之内的文件
                if (System.currentTimeMillis() - file.lastModified() < 15000) {
                    ImageFactory factory = new ImageFactory();
                    String imgPath = file.getAbsolutePath();
                    String desImgPath = Parameters.screenshotDir + "/" + file.getName();
                    try {
                        // The copy goes to Parameters.screenshotDir under the same file name, and
                        // the original is deleted only on success; on failure the uncompressed
                        // path is returned instead.
                        factory.compressAndGenImage(imgPath, desImgPath, 400, true);
                        new File(imgPath).delete();
                        return desImgPath;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("screenshot", e.getMessage(), e.getCause());
                        return imgPath;
                    }
                }
            }
        }
        // An empty string means no fresh screenshot was found.
        return "";
    }

    @Override
    public void setVolume(Context context, int volume) {
        Intent intent = new Intent("android.intent.action.qt.setvolume");
        // The volume int is passed through unchecked; any range limit is up to the receiver.
        intent.putExtra("volume", volume);
        context.sendBroadcast(intent);
    }

    @Override
    public String getUsbPath(String path) {
        return path;
    }
}
