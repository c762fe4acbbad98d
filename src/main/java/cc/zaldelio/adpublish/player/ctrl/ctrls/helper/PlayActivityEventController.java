/*
 * Handles input forwarded from the playback activity. When a touch is released, it asks for the
 * touch program when the play type is 1 or 2 and resets the touch monitor's idle clock. Rapid taps
 * in the top-left 50 by 50 pixel corner open the management screen. The menu or center key also
 * opens that screen, and the back key finishes the activity. The activity must be a PlayActivity,
 * because touch handling casts it.
 */
package cc.zaldelio.adpublish.player.ctrl.ctrls.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cc.zaldelio.adpublish.manager.anoi.activity.MainActivity;
import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;

public class PlayActivityEventController{
    
    private Activity activity;
    private Handler playProgramHandler;
    /**
     * Set by ProgramCtrl when a monitor starts and cleared when it stops, so it may be null.
     */
    private MonitorTouchProgramThread monitorTouchProgramThread;

    public PlayActivityEventController(Activity activity, Handler playProgramHandler) {
        this.monitorTouchProgramThread = null;
        this.activity = activity;
        this.playProgramHandler = playProgramHandler;
    }

    public void setMonitorTouchProgramThread(MonitorTouchProgramThread monitorTouchProgramThread) {
        this.monitorTouchProgramThread = monitorTouchProgramThread;
    }

    /**
     * 启动管理界面
     */
    private void startManageActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);

    }

    public void dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only the release of a touch is handled, so one tap counts once.
            int playType = ((PlayActivity) activity).getCurrentProgramPlayType();
            //手动触发 触摸
            if (playType == 1 || playType == 2) {
                playProgramHandler.sendEmptyMessage(3);
            }
            if (monitorTouchProgramThread != null) {
                monitorTouchProgramThread.flushLastTouchProgramTime();
            }

            // 左上角连续点击 打开管理界面
            if (ev.getX() < 50 && ev.getY() < 50) {
                // Every corner tap adds one and starts a thread that takes one away 2 seconds
                // later, so the count holds the taps made in the last 2 seconds; the sixth quick
                // tap makes it 6, which is over 5.
                int clicks = HideClick.addClick();
                new HideClick().start();
                if (clicks > 5) {
                    startManageActivity();
                }
            }


        }
    }

    public void dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();

        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                startManageActivity();
            }

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.finish();
            }
        }
    }

    public void destroy(){
        activity = null;
        playProgramHandler = null;
        monitorTouchProgramThread = null;
    }

    /**
     * The counter is static and shared by all instances, and it changes only while holding the
     * class lock.
     */
    static class HideClick extends Thread{
        public static volatile int sClickCount;// 连续点击次数

        @Override
        public void run() {
            super.run();
            try {
                // An interrupted sleep still reaches the decrement, so every tap is eventually
                // removed.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (HideClick.class) {
                // The guard keeps the count from going below zero.
                if(sClickCount > 0){
                    sClickCount--;
                }
            }
        }

        private static synchronized int addClick() {
            return ++sClickCount;
        }


    }


}
