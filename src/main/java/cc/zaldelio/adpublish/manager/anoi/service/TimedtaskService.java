/*
 * Runs timed task upkeep every 50 seconds on one background thread. onCreate builds the manager
 * and thread, and the first onStartCommand starts the thread. Each pass removes invalid tasks,
 * runs due tasks and runs hardware power tasks, in that order, until onDestroy sets the stop flag.
 * From API 26 it runs in the foreground with a silent notification.
 */
package cc.zaldelio.adpublish.manager.anoi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

/**
 * 定时任务服务
 */
public class TimedtaskService extends Service {
    /**
     * Set by onDestroy and read at the top of each loop, so a stop lands after the current 50 s
     * sleep.
     */
    private boolean threadDisable;
    private Thread thread;
    private TimedTaskManager timedTaskManager;
    @Override
    public void onCreate() {
        super.onCreate();
        // 启动守护服务
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "cc.zaldelio.adpublish.app";
            String channelName = "TimedtaskService";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
        timedTaskManager = new TimedTaskManager();
        threadDisable = false;
        // The thread is created but not started; onStartCommand does that.
        thread = new TimedtaskThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A thread that is already running is left alone by repeated start commands.
        if (thread == null) {
            thread = new TimedtaskThread();
            thread.start();
        } else if (!thread.isAlive()) {
            thread.start();
        }
        return START_STICKY;   // 如果被系统强杀，就主动再次重启
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        threadDisable = true;
        Log.i("TimedtaskService", "timed task service is stopped.");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 定时任务处理守护线程
     */
    private class TimedtaskThread extends Thread {

        @Override
        public void run() {
            while (!threadDisable) {
                // Deletion runs first in each pass, before tasks are executed.
                timedTaskManager.delInvalidTimedtask();  // 自动删除无效的定时任务
                timedTaskManager.execTimedtask(); // 执行任务
                timedTaskManager.execPowerTimedtask(); // 执行硬件定时开关机任务
                //休眠50s
                AppUtil.sleep(50000);
            }
        }
    }
}
