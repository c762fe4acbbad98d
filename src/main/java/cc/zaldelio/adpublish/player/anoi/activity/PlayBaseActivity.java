/*
 * Sets up the player screen as a full-screen window with no title, using the play layout. onCreate
 * initializes fonts and the program, message and system-parameter resolvers, asks for overlay
 * permission when a second display exists, and starts the heartbeat service; onDestroy releases
 * the same fonts and resolvers. Between onStart and onStop it broadcasts a player-alive action
 * every five seconds. In the same period it listens for show and close progress-bar broadcasts,
 * which show or hide a loading dialog.
 */
package cc.zaldelio.adpublish.player.anoi.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.Window;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FontUtil;
import cc.zaldelio.adpublish.backbone.utils.IsEmbeddedMode;
import cc.zaldelio.adpublish.manager.anoi.dialog.LoadingDailog;
import cc.zaldelio.adpublish.manager.anoi.service.HeartbeatService;
import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;
import cc.zaldelio.adpublish.player.manager.SettingManager;
import cc.zaldelio.adpublish.player.resolver.MessageDataResolver;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;
import cc.zaldelio.adpublish.player.resolver.SystemParamDataResolver;

import java.lang.ref.WeakReference;

public class PlayBaseActivity extends Activity {
    private LoadingDailog dialog;
    /**
     * Created when the activity is constructed, which happens on the main thread, so the alive
     * loop runs on the main looper.
     */
    private Handler nofityPlayerAliveHandler = new Handler();
    /**
     * Broadcasts the alive action and then reposts itself 5000 ms later. A single post therefore
     * starts a loop that runs until onStop removes the handler's callbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AppUtil.broadcast(AppUtil.action_player_alive);
            nofityPlayerAliveHandler.postDelayed(runnable, 5000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept; only its construction with this activity matters here.
        new Parameters(this);
        // Runs before initEnviroment, and requestWindowFeature inside it must come before
        // setContentView.
        initActivityStyle();
        initEnviroment();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A zero delay sends the first alive broadcast at once; the runnable then keeps the
        // five-second cadence.
        nofityPlayerAliveHandler.postDelayed(runnable, 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppUtil.action_show_progressbar);
        filter.addAction(AppUtil.action_close_progressbar);
        // Registered here and unregistered in onStop, so progress-bar broadcasts are handled only
        // while the activity is started.
        this.registerReceiver(mReceiver, filter);
        // A new dialog is built on each start; back and a touch outside both cancel it.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending alive post, which ends the self-reposting loop.
        nofityPlayerAliveHandler.removeCallbacksAndMessages(null);
        // The dialog is non-null here because onStart always builds it before onStop can run.
        dialog.dismiss();
        this.unregisterReceiver(mReceiver);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fonts and resolvers that initEnviroment set up in onCreate.
        exitEnviroment();
    }

    private void initActivityStyle() {
        // Android throws if a window feature is requested after content is set, so this stays
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play);
        // Sticky immersive mode needs API 19 or later; a swipe shows the bars briefly, and they
        // hide again on their own.
        if (Build.VERSION.SDK_INT >= 19) {
            //隐藏Android底部虚拟按键
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private static void setBaseDir(boolean onStrategy) {
        //获取素材路径
        String str = SettingManager.getSystemParams(onStrategy).getMaterialLocation();
        if (str != null && str.isEmpty()) {}
    }

    private void initEnviroment() {
        // Each initializer receives the application context, which outlives this activity;
        // exitEnviroment calls the matching destroy for each one.
        FontUtil.init(getApplicationContext());
        //处理器初始化
        ProgramDataResolver.init(getApplicationContext());
        MessageDataResolver.init(getApplicationContext());
        SystemParamDataResolver.init(this.getApplicationContext());
        setBaseDir(true);
        IsEmbeddedMode.initHdmiViewMode(); //是否设置多屏模式
        // Runs before the heartbeat service starts and may open the overlay-permission settings
        // screen.
        getAssistantDisplays();
        Intent intent = new Intent(this, HeartbeatService.class);
        // Runs on every onCreate; if the service is already running, Android only delivers another
        // start command to it.
        startService(intent);
    }

    private void getAssistantDisplays() {
        DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = displayManager.getDisplays();
        // Permission is requested only when more than one display exists, on API 23 or later, and
        // only if it is not already granted.
        if (displays.length > 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    //启动Activity让用户授权
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    private void exitEnviroment() {
        FontUtil.destroy();
        //处理器清空
        ProgramDataResolver.destroy();
        MessageDataResolver.destroy();
        SystemParamDataResolver.destroy();
    }

    private static class MyHandler extends Handler {
        private WeakReference<HandlerViewImpl> weakReference;
        public MyHandler(HandlerViewImpl view) {
            weakReference = new WeakReference<HandlerViewImpl>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if(weakReference.get() == null) return;
            weakReference.get().handle();
        }
    }

    /**
     * Shows or hides the dialog created in onStart; an action that matches neither branch does
     * nothing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String ActionName = intent.getAction();
            if (ActionName.equals(AppUtil.action_show_progressbar)){
                dialog.show();
            }else if (ActionName.equals(AppUtil.action_close_progressbar)){
                dialog.dismiss();
            }

        }
    };

}
