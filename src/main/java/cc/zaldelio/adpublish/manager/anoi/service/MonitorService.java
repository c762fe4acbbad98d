/*
 * Relaunches the player after a period without activity. Broadcasts for manager touches and player
 * liveness update two timestamps. A Handler task runs first after 5 seconds, then every 30
 * seconds, and starts the player activity when auto play is on and both timestamps are older than
 * the configured interval. The service also registers the screen on/off receiver and unregisters
 * both receivers on destroy.
 */
package cc.zaldelio.adpublish.manager.anoi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.manager.anoi.receiver.SystemScreenOnOffReceiver;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.BoardUtil;

/**
 * 进程监听服务
 */
public class MonitorService extends Service {
    private Settings settings; // 系统配置
    /**
     * Starting at 0 means the first check launches the player unless a touch broadcast arrived
     * first.
     */
    private long lastTouchTime = 0; // 最近一次触屏时间
    /**
     * Also starts at 0, so without an alive broadcast the player is launched on the first check.
     */
    private long lastPlayerAliveTime = 0; // 播放器最近一次存活时间
    private IntentFilter filter = new IntentFilter();
    private BoardUtil boardUtil = new BoardUtil();
    // 屏幕开关广播只发给运行时注册的接收器
    private SystemScreenOnOffReceiver screenOnOffReceiver = new SystemScreenOnOffReceiver();
    // 定时任务
    private Handler handler = new Handler();
    /**
     * Runs on the main thread, the same thread that delivers mReceiver's broadcasts, so the
     * timestamps need no locking.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            settings = SettingHelper.getClassInstance().getSettings();
            // A null setting counts as enabled; otherwise only the exact text yes enables auto
            // play.
            if (settings.getAutoPlay() == null || settings.getAutoPlay().equals("yes")) {
                //手动设置播放间隔的时间，默认3分钟
                int autoPlayIntervalMinutes = 3;
                // The setting is in minutes; with the default 3 the limit is 180000 ms, and both
                // elapsed times must exceed it.
                if (settings.getAutoPlayInterval() != null) {
                    autoPlayIntervalMinutes = settings.getAutoPlayInterval(); //分钟
                }

                //距最近一次触屏和播放器存活都超过设定的分钟数，则自动启动播放
                if (System.currentTimeMillis() - lastTouchTime > autoPlayIntervalMinutes * 60 * 1000
                        && System.currentTimeMillis() - lastPlayerAliveTime > autoPlayIntervalMinutes * 60 * 1000) {
                    // 启动播放画面
                    boardUtil.startPlayerActivity(getApplicationContext());
                }
            }

            // Reposted every 30 s whether or not the player was started; only onDestroy stops the
            // cycle.
            handler.postDelayed(runnable, 30 * 1000);
        }
    };

    /**
     * Only the touch and player-alive actions are delivered here, as set up in onCreate.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(AppUtil.action_manager_touch)) {
                lastTouchTime = System.currentTimeMillis();
            } else if (action.equals(AppUtil.action_player_alive)) {
                lastPlayerAliveTime = System.currentTimeMillis();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // 启动守护服务
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "cc.zaldelio.adpublish.app";
            String channelName = "MonitorService";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
        // 广播接收器
        filter.addAction(AppUtil.action_manager_touch);
        filter.addAction(AppUtil.action_player_alive);
        registerReceiver(mReceiver, filter);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOnOffReceiver, screenFilter);
        // 监听初始化
        handler.postDelayed(runnable, 5 * 1000);
        Log.e("MonitorService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;// 如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each unregister pairs with a registration in onCreate; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        unregisterReceiver(screenOnOffReceiver);
        handler.removeCallbacksAndMessages(null);
        Log.e("MonitorService", "monitor service is stopped.");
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
