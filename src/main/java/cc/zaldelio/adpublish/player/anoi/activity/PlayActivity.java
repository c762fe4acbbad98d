/*
 * Main playback screen of the player. On API 23 and above it first asks for the permissions in
 * Parameters.permissions; once playback may start, initPlay finds the views and creates three
 * MyHandler instances tagged with this activity. It hands them to a PlayController and a
 * PlayActivityEventController. The public methods grouped as the PlayController interface keep one
 * ProgramView on the main FrameLayout and, when a second display exists, one ProgramView2
 * presentation, and they also drive the scrolling message bar and the date, weather and countdown
 * components. The isStop flag is cleared at the end of initPlay and set again in onStop, and
 * checkIsStop makes most of those methods return early while it is set. A broadcast receiver
 * registered in initPlay toggles the loading overlay, finishes on screen-off and refreshes the
 * desktop image, and onDestroy undoes everything initPlay built.
 */
package cc.zaldelio.adpublish.player.anoi.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.zaldelio.adpublish.MyApplication;
import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;
import cc.zaldelio.adpublish.player.anoi.component.common.CountdownComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.DateTimeComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.WeatherComponentView;
import cc.zaldelio.adpublish.manager.anoi.service.HeartbeatService;
import cc.zaldelio.adpublish.player.anoi.service.MusicPlayerService;
import cc.zaldelio.adpublish.player.anoi.view.AutoScrollTextView;
import cc.zaldelio.adpublish.player.anoi.view.DesktopComponentView;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView2;
import cc.zaldelio.adpublish.player.bean.SystemParamsBean;
import cc.zaldelio.adpublish.player.ctrl.ctrls.MyHandler;
import cc.zaldelio.adpublish.player.ctrl.ctrls.helper.MonitorTouchProgramThread;
import cc.zaldelio.adpublish.player.ctrl.ctrls.helper.PlayActivityEventController;
import cc.zaldelio.adpublish.player.ctrl.task.PlayController;
import cc.zaldelio.adpublish.player.manager.SettingManager;
import cc.zaldelio.adpublish.player.model.AdProgram;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdPublishingMessage;
import cc.zaldelio.adpublish.player.model.AdPublishingProgram;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 播放节目的主activity
 */
public class PlayActivity extends PlayBaseActivity {
    /**
     * Loading overlay shown and hidden by the receiver's progress-bar broadcasts; it stays null
     * until initPlay runs.
     */
    private LinearLayout loadingLayout = null;
    /**
     * onDestroy treats a null here as the sign that initPlay never ran, for example after a
     * refused permission, and then skips all teardown.
     */
    private GifImageView loadImg = null;
    private PlayController playController;
    /**
     * Program shown on the main screen; null when nothing or only the empty background is playing.
     */
    private ProgramView currentProgramView1;
    /**
     * Presentation on the second display; it is replaced only through the delayed runnable in
     * dismissPersentation.
     */
    private ProgramView2 currentProgramView2;
    private DateTimeComponentView datetimeComponentView;
    private WeatherComponentView weatherComponentView;
    private AutoScrollTextView autoScrollTextView;
    private DesktopComponentView desktopComponentView;
    private FrameLayout programPlayerLayout;
    /**
     * Background shown by playEmptyView while no program plays; created lazily once and removed by
     * clearEmptyPage.
     */
    private ImageView bgView;
    /**
     * Publishing record of currentProgramView1, set and cleared together with it so
     * getCurrentProgramPlayType reports its play type.
     */
    private AdPublishingProgram currentAdPublishingProgram1;
    /**
     * True while the activity is stopped or still being initialised; checkIsStop reads it to drop
     * playback calls.
     */
    private boolean isStop = false;
    /**
     * Set by onActivityResult and cleared at the end of each playProgram call that passes the
     * isStop check; while true, a repeat of the current type-10 program is not restarted.
     */
    private boolean isButton = false;
    private ImageFactory imageFactory = new ImageFactory();
    private CountdownComponentView countdownComponentView;
    private PlayActivityEventController playActivityEventController;
    /**
     * onDestroy clears each handler's queue before dropping it, so no queued work reaches a
     * destroyed activity.
     */
    private Handler playProgramHandler, playMessageHandler, playGlobalComponentHandler;
    private MonitorTouchProgramThread monitorTouchProgramThread;
    /**
     * Permissions from Parameters.permissions that are not yet granted; rebuilt on each
     * initPermission call.
     */
    private List mPermissionList = new ArrayList();
    /**
     * Matched in onRequestPermissionsResult so results of other requests are ignored.
     */
    private int mRequestCode = 100;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(AppUtil.action_show_progressbar)) {
                loadingLayout.setVisibility(View.VISIBLE);
            } else if (action.equals(AppUtil.action_close_progressbar)) {
                loadingLayout.setVisibility(View.GONE);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // Screen off ends playback by finishing the activity, which leads to the teardown
                // in onDestroy.
                finish();
            } else if (action.equals(AppUtil.activity_touch)) {
                // Touch broadcasts only reset the idle time of the touch-program monitor, and only
                // when one is set.
                if (monitorTouchProgramThread != null)
                    monitorTouchProgramThread.flushLastTouchProgramTime();
            } else if (action.equals(AppUtil.activity_desktop_changed)) {
                flushDesktopImage();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 dangerous permissions are granted at runtime, so playback waits for
        // initPermission; older releases start at once.
        if (Build.VERSION.SDK_INT >= 23) {
            initPermission();
        } else {
            initPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getRefWather(this).watch(this);

        // 权限被拒绝时未初始化播放，无需释放
        if (loadImg == null)
            return;

        ((GifDrawable) loadImg.getDrawable()).recycle();
        loadImg.setImageDrawable(null);

        unRegesterReceiver();

        desktopComponentView.destroy();
        if (currentProgramView1 != null) {
            // The main program view is detached from the layout before it is released.
            programPlayerLayout.removeView(currentProgramView1);
            currentProgramView1.stopAndRelease();
            currentProgramView1 = null;
            currentAdPublishingProgram1 = null;
        }

        if (currentProgramView1 != null)
            currentProgramView1.stopAndRelease();

        // The presentation is a separate window, so it is dismissed as well as released.
        if (currentProgramView2 != null) {
            currentProgramView2.stopAndRelease();
            currentProgramView2.dismiss();
        }

        programPlayerLayout.removeAllViews();
        // A null layout also tells a pending dismissPersentation runnable that the activity is
        // gone, so that runnable releases its new view instead of storing it.
        programPlayerLayout = null;
        currentProgramView1 = null;
        currentProgramView2 = null;

        weatherComponentView.stop();
        autoScrollTextView.destroy();
        playActivityEventController.destroy();

        playActivityEventController = null;
        // Pending messages and runnables are removed before the handlers are dropped, so none runs
        // against released views.
        playProgramHandler.removeCallbacksAndMessages(null);
        playMessageHandler.removeCallbacksAndMessages(null);
        playGlobalComponentHandler.removeCallbacksAndMessages(null);
        playProgramHandler = null;
        playMessageHandler = null;
        playGlobalComponentHandler = null;

        playController.destroy();
        playController = null;

        stopService(new Intent(this, MusicPlayerService.class));
        stopService(new Intent(this, HeartbeatService.class));

        Glide.get(this).clearMemory();
        // Glide refuses to clear its disk cache on the main thread, so that work runs on its own
        // thread.
        new GlideClearDiskCacheThread(this).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes only after onStop set isStop and only if initPlay created the controller; on
        // first launch initPlay has already started playback and cleared isStop, so this branch is
        // skipped.
        if (isStop && playController != null) {
            isStop = false;
            playController.start();
            desktopComponentView.render();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the main program is paused; onResume shows its global components again.
        if (currentProgramView1 != null)
            currentProgramView1.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isStop is set before the controller stops, so checkIsStop rejects any playback call that
        // arrives meanwhile.
        isStop = true;
        if (playController != null)
            playController.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentProgramView1 != null)
            currentProgramView1.showGlobalComponent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning child activity sets isButton; see playProgram for its effect on type-10
        // programs.
        isButton = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event controller sees every touch first, even when the check below blocks it.
        playActivityEventController.dispatchTouchEvent(ev);

        SystemParamsBean systemParamsBean = SettingManager.getSystemParams(false);
        // Any touchForbidden value other than null or "no" consumes the event so no view receives
        // it; "no" or an unset value lets it through.
        if (systemParamsBean.getTouchForbidden() != null && !systemParamsBean.getTouchForbidden().equals("no"))
            return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events always go both to the event controller and to normal dispatch.
        playActivityEventController.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initPlay() {
        // isStop stays true while views and controllers are built, so early playback calls are
        // dropped; it is cleared just before the controller starts.
        isStop = true;
        playProgramHandler = new MyHandler(this, "program");
        playMessageHandler = new MyHandler(this, "message");
        playGlobalComponentHandler = new MyHandler(this, "globalView");

        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadImg = (GifImageView) findViewById(R.id.loadImg);
        loadImg.setImageResource(R.drawable.loading);
        autoScrollTextView = (AutoScrollTextView) findViewById(R.id.msg_view);
        autoScrollTextView.setHandler(playMessageHandler);
        programPlayerLayout = (FrameLayout) findViewById(R.id.program_view);
        datetimeComponentView = (DateTimeComponentView) findViewById(R.id.datetime_view);
        weatherComponentView = (WeatherComponentView) findViewById(R.id.weather_view);
        countdownComponentView = (CountdownComponentView) findViewById(R.id.countdown_view);
        desktopComponentView = new DesktopComponentView(this);
        playController = new PlayController(playProgramHandler, playMessageHandler);
        playActivityEventController = new PlayActivityEventController(this, playProgramHandler);

        // Registered only after loadingLayout is found, since the receiver's branches use it.
        regesterReceiver();
        isStop = false;
        playController.start();
        desktopComponentView.render();
    }

    private void initPermission() {
        mPermissionList.clear();
        // Collects only the permissions still missing.
        for (int i = 0; i < Parameters.permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, Parameters.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Parameters.permissions[i]);
            }
        }
        // The whole of Parameters.permissions is requested, not just the missing ones; with
        // nothing missing playback starts at once.
        if (mPermissionList.size() > 0)
            ActivityCompat.requestPermissions(this, Parameters.permissions, mRequestCode);
        else
            initPlay();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestCode == requestCode) {
            // The flag turns true when any result is -1 (PackageManager.PERMISSION_DENIED), so one
            // refusal finishes the activity. An empty result array, such as after a cancelled
            // request, leaves it false and starts playback.
            boolean isAllGranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1)
                    isAllGranted = true;
            }
            if (isAllGranted)
                finish();
            else
                initPlay();
        }
    }

    /////////////////////////////  PlayController的接口 ///////////////////////////////////////////////////
    public int getCurrentProgramPlayType() {
        // Returns 0 when no program is on screen.
        if (currentAdPublishingProgram1 != null)
            return currentAdPublishingProgram1.getPlayType();
        return 0;
    }

    public Handler getPlayProgramHandler() {
        return playProgramHandler;
    }

    public void playEmptyView() {
        if (checkIsStop())
            return;
        // Stops the music, releases both program views, then covers the player with a default
        // background.
        MusicPlayerService.stopPlayer(this);

        if (currentProgramView1 != null) {
            currentProgramView1.stopAndRelease();
            currentProgramView1 = null;
            currentAdPublishingProgram1 = null;
        }

        if (currentProgramView2 != null) {
            currentProgramView2.stopAndRelease();
            currentProgramView2.dismiss();
            currentProgramView2 = null;
        }

        // 播放空列表，用来覆盖住播放器主界面
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Orientation comes from pixel size: 1920x1080 gives default_horizon, while 1080x1920 or a
        // square screen gives default_vertical.
        int programWidth = dm.widthPixels;
        int programHeight = dm.heightPixels;

        // The background is added once; later calls leave the existing one in place.
        if (bgView == null) {
            bgView = new ImageView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            bgView.setLayoutParams(layoutParams);
            bgView.setScaleType(ImageView.ScaleType.FIT_XY);
            int bgUri = programWidth > programHeight ? R.drawable.default_horizon : R.drawable.default_vertical;
            Glide.with(this).load(bgUri).into(bgView);
            programPlayerLayout.addView(bgView);
        }
    }

    /**
     * Builds a fresh ProgramView for the program and swaps it in, then opens the second-screen
     * program when a second display exists. Glide's memory and disk caches are cleared first.
     */
    private void play(AdPublishingProgram adPublishingProgram, AdPublishingProgram adPublishingProgramWithSecondScreen) {
        Log.i("ProgramViewManager", "play:" + adPublishingProgram.getPlayId().toString());

        // 清除图片缓存
        Glide.get(this).clearMemory();
        new GlideClearDiskCacheThread(this).start();

        AdProgram adProgram = adPublishingProgram.getProgram();
        int currentProgramPlayType = adPublishingProgram.getPlayType();

        ProgramView newProgramView1 = null;
        ProgramView2 newProgramView2 = null;

        newProgramView1 = new ProgramView(this, adProgram, currentProgramPlayType, playProgramHandler, playGlobalComponentHandler, playActivityEventController);

        // 记录播放次数和播放时长
        if (adPublishingProgram.getPlayCount() != null)
            newProgramView1.recordCurrentPlayMsg(adPublishingProgram.getPlayCount(), adPublishingProgram.getPlayDuration(), adPublishingProgram.getProgramId(), adPublishingProgram.getPublishingId());

        // 定时插播节目
        if (adPublishingProgram.getPlayType() == 2) {
            // Type 2 starts from the publishing's play time; every other type uses the plain
            // start.
            newProgramView1.start(adPublishingProgram.getPlayTime());
        } else {
            newProgramView1.start();
        }
        // loadAnimation receives the outgoing view and the layout, so it must run before
        // currentProgramView1 is replaced.
        newProgramView1.loadAnimation(currentProgramView1, programPlayerLayout);

        currentAdPublishingProgram1 = adPublishingProgram;
        currentProgramView1 = newProgramView1;

        if (adPublishingProgramWithSecondScreen != null) {
            DisplayManager mDisplayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            Display[] presentationDisplays = mDisplayManager.getDisplays();
            // The presentation goes on the second entry of getDisplays, so at least two displays
            // are needed; otherwise newProgramView2 stays null.
            if (presentationDisplays.length > 1) {
                // 如果有 presentation displays 画面显示到这个特定屏幕上
                newProgramView2 = new ProgramView2(this, presentationDisplays[1],
                        adPublishingProgramWithSecondScreen.getProgram(), playProgramHandler, null,
                        playActivityEventController);
                // From API 26 on, overlay windows must use TYPE_APPLICATION_OVERLAY. Older
                // releases use TYPE_SYSTEM_ALERT. From API 30 on, a Presentation adds its window
                // through a window context of type TYPE_PRESENTATION, and show() throws for any
                // other type, so the type is left as it is there.
                if (Build.VERSION.SDK_INT > 25 && Build.VERSION.SDK_INT < 30) {
                    newProgramView2.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else if (Build.VERSION.SDK_INT <= 25) {
                    newProgramView2.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
                newProgramView2.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
                newProgramView2.show();
                newProgramView2.start();
            }
        }
        // Called even when no new presentation was made, so an old one is still dismissed after
        // the delay and currentProgramView2 becomes null.
        dismissPersentation(newProgramView2);
    }

    /**
     * The 500 ms delay keeps the old presentation up while the new one is shown, then swaps the
     * field on the main thread.
     */
    private void dismissPersentation(ProgramView2 newProgramView2) {
        // 延迟关闭旧的第二屏画面，再换成新的
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null layout means onDestroy has run; no field will hold the new view, so it is
                // released here.
                if (programPlayerLayout == null) {
                    if (newProgramView2 != null) {
                        newProgramView2.stopAndRelease();
                        newProgramView2.dismiss();
                    }
                    return;
                }
                if (currentProgramView2 != null) {
                    currentProgramView2.stopAndRelease();
                    currentProgramView2.dismiss();
                    currentProgramView2 = null;
                }
                currentProgramView2 = newProgramView2;
            }
        }, 500);
    }

    /**
     * A different program id or component list always rebuilds through play. With the same id and
     * components, only type 1, type 2, or type 10 while isButton is false acts: a second-screen
     * program rebuilds, the same publishing id restarts in place, and another publishing id
     * rebuilds. Any other type leaves the current view running.
     */
    public void playProgram(AdPublishingProgram playProgram, AdPublishingProgram adPublishingProgramWithSecondScreen) {
        if (checkIsStop())
            return;
        AdProgram adProgram = playProgram.getProgram();
        int newProgramPlayType = playProgram.getPlayType();
        if (currentProgramView1 == null) {
            // The first program after the empty state removes the background image before playing.
            clearEmptyPage();
            play(playProgram, adPublishingProgramWithSecondScreen);
        } else {
            if (currentProgramView1.getProgram().getId().equals(adProgram.getId())) { // 节目id一样，再细分比较，防止一样的节目id，组件不一样
                if (currentProgramView1.getProgram().getComponents().equals(adProgram.getComponents())) {
                    if (newProgramPlayType == 1 || newProgramPlayType == 2 || (newProgramPlayType == 10 && !isButton)) {
                        if (adPublishingProgramWithSecondScreen != null) { // 有第二屏节目，重新播放
                            play(playProgram, adPublishingProgramWithSecondScreen);
                        } else {
                            // Example: current publishing id 7 with incoming 7 restarts the
                            // existing view from the beginning; incoming 8 builds a new view.
                            if (playProgram.getPublishingId().intValue() == currentProgramView1.getCurrentPublishingId()) { // 同一个发布任务，从头播放
                                currentProgramView1.startFromBegining();
                            } else { // 新的发布任务，销毁旧的画面
                                play(playProgram, adPublishingProgramWithSecondScreen);
                            }
                        }
                    }
                } else {
                    play(playProgram, adPublishingProgramWithSecondScreen);
                }
            } else {
                play(playProgram, adPublishingProgramWithSecondScreen);
            }
        }
        // Reached only when not stopped, since the early return skips it.
        isButton = false;
    }

    public void play() {
        if (currentProgramView1 != null) {
            // Replays the current page of the existing view; unlike the other entry points it has
            // no isStop check.
            currentProgramView1.play(currentProgramView1.getCurrentPage());
        }
    }

    // 移除空节目时显示的背景图
    public void clearEmptyPage() {
        if (bgView != null) {
            // Image resources are released before the view leaves the layout.
            imageFactory.releaseImageViewResouce(bgView);
            programPlayerLayout.removeView(bgView);
            bgView = null;
        }
    }

    /**
     * 设置下一个节目任务的类型
     */
    public void setNextProgramTaskType(String taskType) {
        if (checkIsStop())
            return;
        // Only stores the type on the controller's program task; no view changes here.
        playController.getPlayProgramTask().setTaskType(taskType);
    }

    public void playTouchProgram() {
        if (checkIsStop())
            return;
        // Same as setNextProgramTaskType with the fixed type "touch".
        playController.getPlayProgramTask().setTaskType("touch");
    }

    ///////////////////////////////////////////// 游走字幕 /////////////////////////////////////////////
    // 不用销毁游走字幕的控件，只要隐藏就行
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void playSlideMessage() {
        if (checkIsStop())
            return;
        // With no slide message left, the bar is hidden and the message task restarted through
        // clearMessage.
        AdPublishingMessage m = playController.getPlayMessageTask().getNextSlideTarget();
        if (m != null) {
            autoScrollTextView.storageScroll(m, getWindowManager());
            autoScrollTextView.setVisibility(View.VISIBLE);
        } else
            clearMessage();
    }

    public void playTimedMessage(AdPublishingMessage m) {
        // A null message is ignored, leaving the bar as it is.
        if (checkIsStop() || m == null)
            return;
        autoScrollTextView.setMessageContent(m, getWindowManager());
        autoScrollTextView.setVisibility(View.VISIBLE);
    }

    // 隐藏字幕，并让字幕任务重新开始
    public void clearMessage() {
        // No isStop check, so this also runs while stopped.
        autoScrollTextView.setVisibility(View.GONE);
        playController.getPlayMessageTask().reBegin();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////// 全局的组件，不受播放节目页中断 /////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void showDatetimeView(AdProgramComponent adProgramComponent, float heightRate, float widthRate, SystemParamsBean systemParamsBean) {
        // A null switch skips the component, and so does any value other than "off". Only with
        // "off" does a null component stop and hide the view, while a non-null one starts it with
        // the given height and width rates.
        if (checkIsStop() || systemParamsBean.getDatetimeSwitch() == null)
            return; // 为null直接跳过，只有设置为off，才进行下去
        if (!systemParamsBean.getDatetimeSwitch().equals("off"))
            return;
        if (adProgramComponent == null) {
            datetimeComponentView.stop();
            datetimeComponentView.setVisibility(View.GONE);
        } else {
            datetimeComponentView.start(adProgramComponent, heightRate, widthRate);
            datetimeComponentView.setVisibility(View.VISIBLE);
        }
    }

    public void showWeatherView(AdProgramComponent adProgramComponent, float heightRate, float widthRate, SystemParamsBean systemParamsBean) {
        // Same switch rule as showDatetimeView, read from getWeatherSwitch.
        if (checkIsStop() || systemParamsBean.getWeatherSwitch() == null)
            return;
        if (!systemParamsBean.getWeatherSwitch().equals("off"))
            return;
        if (adProgramComponent == null) {
            weatherComponentView.stop();
            weatherComponentView.setVisibility(View.GONE);
        } else {
            weatherComponentView.start(adProgramComponent, heightRate, widthRate);
            weatherComponentView.setVisibility(View.VISIBLE);
        }
    }

    public void showCountdownView(AdProgramComponent adProgramComponent, float heightRate, float widthRate, SystemParamsBean systemParamsBean) {
        // Same switch rule as showDatetimeView, read from getCountSwitch.
        if (checkIsStop() || systemParamsBean.getCountSwitch() == null)
            return;
        if (!systemParamsBean.getCountSwitch().equals("off"))
            return;
        if (adProgramComponent == null) {
            countdownComponentView.stop();
            countdownComponentView.setVisibility(View.GONE);
        } else {
            countdownComponentView.start(adProgramComponent, heightRate, widthRate);
            countdownComponentView.setVisibility(View.VISIBLE);
        }
    }

    public boolean checkIsStop() {
        return isStop;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////// 广播 ///////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void regesterReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppUtil.action_show_progressbar);
        intentFilter.addAction(AppUtil.action_close_progressbar);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(AppUtil.activity_touch);
        intentFilter.addAction(AppUtil.activity_desktop_changed);
        intentFilter.addAction(AppUtil.activity_logo_changed);
        // Registered without a handler, so onReceive runs on the main thread and may touch views
        // directly.
        registerReceiver(mReceiver, intentFilter);
    }

    protected void unRegesterReceiver() {
        // Paired with the registration in initPlay; onDestroy reaches it only when initPlay ran.
        unregisterReceiver(mReceiver);
    }

    public void flushDesktopImage() {
        // Acts only while no program view is shown, loading horizon.jpg under baseDir/player for
        // landscape and vertical.jpg otherwise into the background view.
        if (currentProgramView1 == null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int programWidth = dm.widthPixels;
            int programHeight = dm.heightPixels;

            Uri dektopImageUri = programWidth > programHeight ?
                    Uri.fromFile(new File(Parameters.baseDir + "/player/horizon.jpg")) :
                    Uri.fromFile(new File(Parameters.baseDir + "/player/vertical.jpg"));
            // The current time as signature gives each call a new cache key, so Glide reads the
            // file again instead of reusing a cached copy.
            String currentTime = String.valueOf(System.currentTimeMillis());
            Glide.with(this)
                    .load(dektopImageUri)
                    .signature(new StringSignature(currentTime))
                    .into(bgView);
        }
    }

    /**
     * Holds the activity weakly so the thread does not keep a finished activity alive; it does
     * nothing once the activity has been collected.
     */
    private static class GlideClearDiskCacheThread extends Thread {
        private WeakReference<Activity> weakReference;

        public GlideClearDiskCacheThread(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (weakReference.get() == null)
                return;
            Glide.get(weakReference.get()).clearDiskCache();
        }
    }
}
