/*
 * Works through the shared queue with two looping threads that each poll every 5 seconds. One
 * takes single program or material entries (types 1 and 4) and gives the parsed package to the
 * program manager. The other drains batches of message packages (type 2) and timed tasks (type 3).
 * After downloads, DataProvider notifies observers of program or message changes. onCreate builds
 * the threads, onStartCommand starts them, and both loops end once onDestroy sets the shared flag.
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
import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.manager.MessageManager;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.manager.QueueManager;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;
import cc.zaldelio.adpublish.backbone.provider.DataProvider;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMaterialPackage;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMessagePackage;
import cc.zaldelio.adpublish.manager.usermodel.PublishingProgramPackage;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 下载服务
 */
public class DownloadService extends Service {
    /**
     * Read by both worker threads and written by onDestroy on another thread, hence volatile.
     */
    private volatile boolean threadDisable;
    private Thread downloadProgramThread;   // 下载员
    private Thread downloadThread;
    private ProgramManager programManager;
    private MessageManager messageManager; // 消息包下载管理
    private TimedTaskManager timedTaskManager; // 定时任务管理
    private QueueManager queueManager;
    private Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        // 启动守护服务
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification needs a channel; IMPORTANCE_NONE keeps the notification
            // that startForeground requires from being shown.
            String channelId = "cc.zaldelio.adpublish.app";
            String channelName = "DownloadService";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
        // 下载员
        threadDisable = false;
        // The threads are only constructed here; the first onStartCommand is what starts them.
        downloadProgramThread = new DownloadProgramThread();
        downloadThread = new DownloadThread();
        programManager = new ProgramManager();
        messageManager = new MessageManager();
        timedTaskManager = new TimedTaskManager();
        queueManager = new QueueManager();
        gson = new Gson();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands only start a thread that is not already running.
        if (downloadProgramThread == null) {
            downloadProgramThread = new DownloadProgramThread();
            downloadProgramThread.start();
        } else if (!downloadProgramThread.isAlive()) {
            downloadProgramThread.start();
        }

        if (downloadThread == null) {
            downloadThread = new DownloadThread();
            downloadThread.start();
        } else if (!downloadThread.isAlive()) {
            downloadThread.start();
        }

        return START_STICKY;   // 如果被系统强杀，就主动再次重启
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loops notice the flag only at the top of an iteration, so each stops after its current
        // item and 5 s sleep.
        threadDisable = true;
        Log.i("DownloadService", "downloadPublishing service is stopped.");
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
     * 专门负责下载程序的线程
     */
    private class DownloadProgramThread extends Thread {

        @Override
        public void run() {
            while (!threadDisable) {
                // Only types 1 and 4 are asked for, and one entry at most is taken per pass.
                Integer[] types = {1, 4};
                AdQueue queue = queueManager.popQueue(types);
                if (queue != null) {
                    // Anything not type 1 is treated as a material package, which here can only be
                    // type 4.
                    if (queue.getType().intValue() == 1) {
                        PublishingProgramPackage publishingProgramPackage = gson.fromJson(queue.getContent(), PublishingProgramPackage.class);
                        programManager.downloadPublishing(publishingProgramPackage);
                    } else {
                        PublishingMaterialPackage pmp = gson.fromJson(queue.getContent(), PublishingMaterialPackage.class);
                        programManager.downloadPublishing(pmp);
                    }
                    // 当下载且下载完之后，存储成功之后 调用此方法
                    DataProvider.notifyProgramChangeToObserver(getApplicationContext());
                }
                // The sleep follows every pass, so this thread handles at most one queue entry per
                // 5 s plus download time.
                AppUtil.sleep(5000);
            }
        }
    }

    /**
     * 专门负责下载消息包和形如定时任务的线程
     */
    private class DownloadThread extends Thread {

        @Override
        public void run() {
            while (!threadDisable) {
                Integer[] types = {2, 3};
                // The whole batch of types 2 and 3 is taken at once and handled in one pass.
                ArrayList<AdQueue> queue = queueManager.popQueueList(types);
                if (queue != null && !queue.isEmpty()) {
                    // Tracks whether the batch held a message, so observers get one notification
                    // per batch rather than one per message.
                    boolean messageUpdate = false;
                    for (AdQueue item : queue) {
                        // 下载消息包
                        if (item.getType().intValue() == 2) {
                            PublishingMessagePackage publishingMessagePackage = gson.fromJson(item.getContent(), PublishingMessagePackage.class);
                            messageManager.download(publishingMessagePackage);
                            messageUpdate = true;
                        }
                        // 添加定时任务
                        else if (item.getType().intValue() == 3) {
                            AdTimedtask task = gson.fromJson(item.getContent(), AdTimedtask.class);
                            timedTaskManager.AddTimedtask(task);
                        }
                    }
                    if (messageUpdate) {
                        DataProvider.notifyMessageChangeToObserver(getApplicationContext());
                    }
                }
                AppUtil.sleep(5000);
            }
        }
    }
}
