/*
 * Sends heartbeats on a repeating Handler schedule. onCreate queues the first run after 5 seconds,
 * and each run calls the heartbeat manager and then reposts itself with the interval from
 * settings. onDestroy sets the stop flag and removes pending posts, so no further beat is queued.
 * The Handler is created while the service is constructed on the main thread, so every beat runs
 * there.
 */
package cc.zaldelio.adpublish.manager.anoi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.HeartbeatManager;

import com.google.gson.Gson;

/**
 * 心跳上报服务
 */
public class HeartbeatService extends Service {
    /**
     * Checked before reposting, so a run already in progress queues nothing once onDestroy has set
     * it.
     */
    private boolean threadDisable = false;
    private Gson gson = new Gson();
    private HeartbeatManager heartbeatManager; // 心跳管理
    // 定时任务执行器
    private Handler handler = new Handler();
    /**
     * Settings are reread on each run, so a changed interval takes effect from the next beat.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            heartbeatManager.hearbeat();

            // 不断循环调用
            Settings settings = SettingHelper.getClassInstance().getSettings();
            if (!threadDisable) {
                // The interval is in seconds: a setting of 60 posts the next run after 60000 ms.
                handler.postDelayed(this, settings.getHeartbeatTimerInterval()*1000);
            }
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        // 启动守护服务
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "cc.zaldelio.adpublish.app";
            String channelName = "HeartbeatService";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
        // 初始化
        heartbeatManager = new HeartbeatManager();
        // 启动
        handler.postDelayed(runnable, 5*1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;   // 如果被系统强杀，就主动再次重启
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        threadDisable = true;
        // Passing null removes every pending post and message on this handler, including the next
        // heartbeat.
        handler.removeCallbacksAndMessages(null);
        Log.i("HeartbeatService", "heartbeat service is stopped.");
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

}
