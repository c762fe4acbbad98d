/*
 * Runs in the background while a touch-triggered program is showing and brings playback back after
 * 30 seconds without touches. Before polling, it checks whether any playlist item has play type 1,
 * and that choice decides how it recovers. Each second, it reads the activity's current play type
 * and the time since the last touch. If the foreground screen is one of three button-activated
 * activities, it finishes that screen; otherwise it waits until PlayActivity is in front and the
 * current play has lasted its full duration. It then posts message 4 (custom play) or 3 to the
 * activity's program handler 1300 ms later and stops, while setStop ends it from outside.
 */
package cc.zaldelio.adpublish.player.ctrl.ctrls.helper;

import cc.zaldelio.adpublish.backbone.utils.ActivityManagerUtils;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView;
import cc.zaldelio.adpublish.player.model.AdPublishingProgram;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;

/**
 * 监控 触发性节目
 */
public class MonitorTouchProgramThread extends Thread {

    /**
     * Volatile so that setStop, called from another thread, is seen by the polling loop.
     */
    private volatile PlayActivity playActivity;

    /**
     * Static, so one value is shared by all monitor threads.
     */
    public static int firstPageId;
    /**
     * 上次触发节目时间
     */
    private long lastTouchProgramTime = 0;

    /**
     * Set by setStop and by the loop itself after it posts a message; the loop checks it once per
     * second.
     */
    private volatile boolean stopFlag = false;

    public MonitorTouchProgramThread(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    public static int getFirstPageId() {
        return firstPageId;
    }

    public static void setFirstPageId(int firstPageId) {
        MonitorTouchProgramThread.firstPageId = firstPageId;
    }

    /**
     * Touch handling calls this to restart the 30-second idle window.
     */
    public void flushLastTouchProgramTime() {
        lastTouchProgramTime = System.currentTimeMillis();
    }

    public void setStop(boolean stop) {
        // Clearing the activity also ends the loop, even if stop is false.
        this.playActivity = null;
        stopFlag = stop;
    }

    @Override
    public void run() {
        // The idle window starts counting when the thread starts.
        lastTouchProgramTime = System.currentTimeMillis();
        boolean isCustomPlay = false;
        for (AdPublishingProgram program : ProgramDataResolver.getInstance().getAllProgramsPlayItems(false)) {
            if (program.getPlayType() == 1) {
                isCustomPlay = true;
                break;
            }
        }
        try {
            while (true) {
                CommonUtil.sleep(1000);
                // A local copy, so a setStop that nulls the field during an iteration cannot cause
                // a null dereference.
                PlayActivity playActivity = this.playActivity;
                if (stopFlag || playActivity == null) {
                    break;
                }
                // 30 * 1000 is 30000 ms of idle time, and the check is strict, so exactly 30000 ms
                // does not trigger.
                if (playActivity.getCurrentProgramPlayType() == 10
                        && ((System.currentTimeMillis() - lastTouchProgramTime) > 30 * 1000)
                        && playActivity.getCurrentProgramPlayType() != 2) {
                    String forActivity = AppUtil.getForegroundActivity();
                    if (isCustomPlay) {
                        if (forActivity.equals("cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveImageActivity")) {// 当前进入图片界面
                            ActivityManagerUtils.getInstance().finishActivityClass("ButtonActiveImageActivity");
                        } else if (forActivity.equals("cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveVideoActivity")) {
                            ActivityManagerUtils.getInstance().finishActivityClass("ButtonActiveVideoActivity");
                        } else if (forActivity.equals("cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveWebViewActivity")) {
                            ActivityManagerUtils.getInstance().finishActivityClass("ButtonActiveWebViewActivity");
                        } else {
                            // In custom mode, any other foreground screen, or PlayActivity still
                            // within the current play's duration, skips to the next second without
                            // resetting the idle time.
                            if (!forActivity.equals("cc.zaldelio.adpublish.player.anoi.activity.PlayActivity")
                                    || (System.currentTimeMillis() - ProgramView.getCurrentPlayTime()) < ProgramView.getCurrentPlayDuration() * 1000L) {
                                continue;
                            }
                        }
                        // Reached after a button screen is finished or after the play time has run
                        // out; the monitor then stops for good.
                        playActivity.getPlayProgramHandler().sendEmptyMessageDelayed(4, 1300);
                        stopFlag = true;
                    } else {
                        // In non-custom mode, finishing a button screen does not stop the monitor;
                        // it only restarts the 30-second window below.
                        if (forActivity.equals("cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveImageActivity")) {// 当前进入图片界面
                            ActivityManagerUtils.getInstance().finishActivityClass("ButtonActiveImageActivity");
                        } else if (forActivity.equals("cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveVideoActivity")) {
                            ActivityManagerUtils.getInstance().finishActivityClass("ButtonActiveVideoActivity");
                        } else if (forActivity.equals("cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveWebViewActivity")) {
                            ActivityManagerUtils.getInstance().finishActivityClass("ButtonActiveWebViewActivity");
                        } else {
                            if (!forActivity.equals("cc.zaldelio.adpublish.player.anoi.activity.PlayActivity")
                                    || (System.currentTimeMillis() - ProgramView.getCurrentPlayTime()) <= ProgramView.getCurrentPlayDuration() * 1000L) {
                                continue;
                            }
                            playActivity.getPlayProgramHandler().sendEmptyMessageDelayed(3, 1300);
                            stopFlag = true;
                        }
                        lastTouchProgramTime = System.currentTimeMillis();
                    }
                }
            }
            playActivity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
