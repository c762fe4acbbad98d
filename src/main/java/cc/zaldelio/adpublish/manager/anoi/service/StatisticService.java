/*
 * Runs the statistics report every ten minutes on one background thread. onCreate builds the
 * reporter and the thread, and the first onStartCommand starts the thread. The loop calls report
 * and then sleeps 600000 ms until onDestroy sets the stop flag. The flag is checked only after
 * each sleep, so stopping can take up to ten minutes. From API 26 the service runs in the
 * foreground with a silent notification.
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
import cc.zaldelio.adpublish.backbone.reportor.IReportor;
import cc.zaldelio.adpublish.backbone.reportor.StatisticsReportor;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

/**
 * 信息发布统计上报服务
 */
public class StatisticService extends Service {
    /**
     * Written by onDestroy and read by the worker thread at the top of each loop.
     */
    private boolean threadDisable;
    private Thread thread;
    IReportor statisticsReportor;
    @Override
    public void onCreate() {
        super.onCreate();
        // 启动守护服务
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "cc.zaldelio.adpublish.app";
            String channelName = "StatisticService";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
        threadDisable = false;
        statisticsReportor = new StatisticsReportor();  // 初始化统计统计上报类
        // The thread is only built here; onStartCommand starts it.
        thread = new StatisticThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands leave a running thread alone.
        if (thread == null) {
            thread = new StatisticThread();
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
        Log.i("StatisticService", "statistic service is stopped.");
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
     * 信息发布情况统计上报线程
     */
    private class StatisticThread extends Thread {

        @Override
        public void run() {
            while (!threadDisable) {
                // The report runs at once when the thread starts, before the first ten-minute
                // wait.
                statisticsReportor.report();
                AppUtil.sleep(600000); // 十分钟轮询
            }
        }
    }
}
