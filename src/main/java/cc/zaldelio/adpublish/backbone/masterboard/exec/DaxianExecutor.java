/*
 * Implements the executor operations for a board controlled by broadcast intents, plus one
 * CusExImpl call for screen capture. addPowerTimer keeps at most five tasks and lets the inherited
 * getNextTimer pick one TimerParamBean. It turns that bean's clock strings and JSON day schedule
 * into two ordered broadcasts, power-on then power-off, which share a weekday bitmask.
 * takeScreenShot triggers the capture, finds a recent file in the external storage root,
 * compresses it into the screenshot directory and deletes the source. showToast lets callers on
 * any thread display a message.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;
import com.selnelor.android.tvapi.impl.CusExImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大显主板
 **/
public class DaxianExecutor extends BaseExecutor {
    /**
     * Bound to the main looper so posted work runs on the UI thread, which Toast requires.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts the toast so it can be called from background threads. It shows through the
     * application context of the given context.
     */
    public void showToast(final Context context, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void shutdown(Context context) {
        //发送命令关机
        Intent shutdownintent = new Intent("com.soniq.cybercast.powerdown");
        context.sendBroadcast(shutdownintent);

    }

    @Override
    public void reboot(Context context) {
        // 发送命令重启
        Intent restartintent = new Intent("com.soniq.cybercast.reboot");
        context.sendBroadcast(restartintent);
    }

    /**
     * 通过有序广播 com.soniq.cybercast.time 设置定时开关机：
     * hour、minute 为定时的时分，mAttribute 1 开机 2 关机，
     * daysOfWeek 为星期位掩码（schedule 第一项对应 64）。
     * 最多取最后 5 个定时任务。
     */
    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        List<AdTimedtask> shengxianTasks = new ArrayList<>();
        try {
            if (timerTasks != null) {
                int size = timerTasks.size();
                if (size != 0) {
                    // With more than five tasks, the last five are copied in reverse, so element 0
                    // is the final task. For example, seven tasks contribute indices 6, 5, 4, 3, 2
                    // in that order.
                    if (size > 5) {
                        for (int i = 0; i < 5; i++) {
                            shengxianTasks.add(i, timerTasks.get(size - 1 - i));
                        }
                    } else {
                        // Five or fewer tasks reuse the caller's list itself rather than a copy.
                        shengxianTasks = timerTasks;
                    }
                }
            }
            if (shengxianTasks != null && shengxianTasks.size() > 0) {
                String startClock;
                String endClock;
                Gson gson = new Gson();
                // A null bean means there is no timer to set, and nothing is broadcast.
                TimerParamBean timerParamBean = getNextTimer(shengxianTasks);
                if (timerParamBean == null)
                    return;
                startClock = timerParamBean.getStartClock();
                endClock = timerParamBean.getEndClock();
                int startHour;
                int startMunite;
                int endHour;
                int endmunite;
                int week = 0;
                // Each clock is split on ':' and its first two parts are parsed as hour and
                // minute. A malformed clock throws into the catch below before any broadcast is
                // sent.
                String[] start = startClock.split(":");
                startHour = Integer.parseInt(start[0]);
                startMunite = Integer.parseInt(start[1]);
                String[] end = endClock.split(":");
                endHour = Integer.parseInt(end[0]);
                endmunite = Integer.parseInt(end[1]);
                // The schedule is a JSON string array of "1"/"0" flags. Index 0 maps to 64 and
                // index i to 2^(6-i), so ["1","0","1","0","0","0","1"] gives 64+16+1 = 81. Entries
                // past index 6 add 0 after the int cast.
                String[] schedules = gson.fromJson(timerParamBean.getSchedule(), String[].class);
                if (schedules[0].equals("1")) {
                    week = 64;
                }
                for (int i = schedules.length - 1; i > 0; i--) {
                    if (schedules[i].equals("1")) {
                        double weeks = Math.pow(2, 6 - i);
                        week = week + (int) weeks;
                    }
                }
                // Power-on is broadcast first with mAttribute 1, then power-off with 2. Both carry
                // the same day mask.
                Intent intent = new Intent("com.soniq.cybercast.time");
                int mAttribute = 1;//1 开机 2 关机
                intent.putExtra("hour", startHour);
                intent.putExtra("minute", startMunite);
                intent.putExtra("mAttribute", mAttribute);
                intent.putExtra("daysOfWeek", week);
                // An ordered broadcast with no required permission, delivered to receivers one at
                // a time.
                context.sendOrderedBroadcast(intent, null);


                mAttribute = 2;  //关机
                Intent offtimeintent = new Intent("com.soniq.cybercast.time");
                offtimeintent.putExtra("hour", endHour);
                offtimeintent.putExtra("minute", endmunite);
                offtimeintent.putExtra("mAttribute", mAttribute);
                offtimeintent.putExtra("daysOfWeek", week);
                context.sendOrderedBroadcast(offtimeintent, null);
            }
        } catch (Exception e) {
            Log.e("DAxianExecutor", "addPowerTimer" + e.getMessage());
        }

    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timerTasks) {
        // A single ordered broadcast with delete_all set to true clears every timer at once. The
        // timerTasks argument is unused.
        Intent dintent = new Intent("com.soniq.cybercast.time_delete");
        dintent.putExtra("delete_all", true);
        context.sendOrderedBroadcast(dintent, null);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        //静默安装指定 App
        Intent intent = new Intent("com.histar.installsilent");

        intent.putExtra("filePath", apkPath);

        context.sendBroadcast(intent);
    }

    /**
     * Synchronized so that two captures on this instance cannot both pick the same newest file
     * from the shared folder.
     */
    @Override
    public synchronized String takeScreenShot(Context context) {
        CusExImpl.getInstance().cus_snapPicture();
        // Waits 5 seconds for the capture file to appear.
        AppUtil.sleep(5_000);
        //截图保存在 /storage/emulated/0，取其中最后一个文件
        List<String> paths = new ArrayList<>();
        FileUtil.getFiles("/storage/emulated/0", paths);
        if (paths.size() > 0) {
            File file = new File(paths.get(paths.size() - 1));
            // The last collected path must be under 7 s old. After the 5 s sleep, that admits
            // files written up to about 2 s before the capture call and rejects older ones.
            if (file.exists() && (System.currentTimeMillis() - file.lastModified()) < 7 * 1000) {
                ImageFactory imageFactory = new ImageFactory();
                String oldFilePath = file.getAbsolutePath();
                String newFilePath = Parameters.screenshotDir + "/" + file.getName();
                try {
                    int maxSize = 400;
                    imageFactory.compressAndGenImage(oldFilePath, newFilePath, maxSize, true);//等比压缩
                    // The source is removed after compression. If compression throws, the original
                    // path is returned and the source is kept.
                    new File(oldFilePath).delete();
                    return newFilePath;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("screenshot", e.getMessage(), e.getCause());
                    return oldFilePath;
                }

            }
        }
        // No file, or only a stale one, returns an empty string.
        return "";
    }

    @Override
    public String getUsbPath(String usbPath) {
        return usbPath;
    }


}
