/*
 * Times page and program changes for a single program view, which is either a ProgramView or a
 * ProgramView2. waitToNext either registers a completion callback on the page's main video or
 * image component or starts a one-shot TimerThread that posts what 0 after playTime seconds;
 * startTimer posts what 1 after the same interval. Both messages arrive at the private
 * handleMessage through the nested MyHandler, which then plays the next page or records statistics
 * and sends what 2 to playProgramHandler to move on to the next program. Call initPlayType and
 * initPlayTime first, because waitToNext and startTimer read those fields. For play types of 10 or
 * above, waitToNext starts a touch-monitor thread instead of a page timer.
 */
package cc.zaldelio.adpublish.player.ctrl.ctrls;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;
import cc.zaldelio.adpublish.player.anoi.view.PageView;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView2;
import cc.zaldelio.adpublish.player.bean.SystemParamsBean;
import cc.zaldelio.adpublish.player.ctrl.ctrls.helper.MonitorTouchProgramThread;
import cc.zaldelio.adpublish.player.ctrl.ctrls.helper.PlayActivityEventController;
import cc.zaldelio.adpublish.player.manager.SettingManager;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;
import cc.zaldelio.adpublish.player.resolver.SystemParamDataResolver;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProgramCtrl extends Thread {
    private Activity context;
    private ProgramView programView;
    private ProgramView2 programView2;

    private ProgramDataResolver programdataResolver = null;

    private SystemParamDataResolver systemParamDataResolver = null;

    private PlayActivityEventController playActivityEventController;

    private Handler playHandler;

    private Handler playProgramHandler;

    /**
     * Shared by every TimerThread of this controller: each new timer resets it to false, and any
     * clear call overwrites it.
     */
    private boolean isClosed = false;
    /**
     * Page timer created by waitToNext; it stays null when a completion callback is used instead.
     */
    private TimerThread playPageThread = null;
    private TimerThread timerProgramThread = null;
    /**
     * A value of 1 ends the program after its last page, and values of 10 and above switch
     * waitToNext into touch-monitor mode.
     */
    private int playType;
    /**
     * In seconds; each timer multiplies it by 1000, so 15 gives a 15000 ms sleep.
     */
    private int playTime;

    private SystemParamsBean systemParamsBean;

    private MonitorTouchProgramThread monitorTouchProgramThread;

    public ProgramCtrl(Activity context, ProgramView programView, ProgramView2 programView2, Handler playProgramHandler,
                       PlayActivityEventController playActivityEventController) {
        this.playActivityEventController = playActivityEventController;
        this.context = context;
        this.programView = programView;
        this.programView2 = programView2;
        this.playProgramHandler = playProgramHandler;
        // The no-argument Handler constructor binds to the Looper of the calling thread, so the
        // controller must be built on a thread that has a Looper, such as the UI thread.
        playHandler = new MyHandler(this);
        programdataResolver = ProgramDataResolver.getInstance();
        systemParamDataResolver = SystemParamDataResolver.getInstance();
    }

    public TimerThread getPlayPlayThread() {
        return playPageThread;
    }

    public void initPlayType(int playType) {
        this.playType = playType;
    }

    public void initPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void waitToNext() {
        if (playType >= 10) {
            openMonitorTouchProgramThread();
            return;
        }
        // 关闭监控触发端子播放线程
        closeMonitorTouchProgramThread();

        // If both views are set, programView wins, and the current page must be a PageView for the
        // cast to succeed.
        PageView pageView = programView != null ? (PageView) programView.getPages().get(programView.getCurrentPage()) : (PageView) programView2.getPages().get(programView2.getCurrentPage());

        AdProgramComponent component = pageView.getMaxComponent();
        if (component != null) {
            // Video and image components signal completion through the callback; any other type
            // ends the page when the playTime timer fires.
            if (component.getType().equals("video") || component.getType().equals("image")) {
                // 如果是视频或图片组件 使用回调
                PagePlayCompletedCallBack callBack = new PagePlayCompletedCallBack(playHandler);
                pageView.setViewCompletedCallback(component.getComponentId(), callBack);
            } else {
                playPageThread = new TimerThread(playTime * 1000, 0, playHandler);
            }
        } else {
            // With no main component, the page's second component decides, so the page needs at
            // least two components; here only video uses the callback and images fall back to the
            // timer.
            component = (AdProgramComponent) pageView.getComponents().get(1);
            if (component.getType().equals("video")) {
                // 如果是视频组件 使用回调
                PagePlayCompletedCallBack callBack = new PagePlayCompletedCallBack(playHandler);
                pageView.setViewCompletedCallback(component.getComponentId(), callBack);
            } else {
                playPageThread = new TimerThread(playTime * 1000, 0, playHandler);
            }
        }
    }

    public void startTimer() {
        // Message 1 moves to the next program; the new timer replaces the field without clearing
        // any earlier program timer.
        timerProgramThread = new TimerThread(playTime * 1000, 1, playHandler);
    }

    /**
     * Only the page timer is cleared, but because isClosed is shared, passing true also stops a
     * running program timer from sending its message.
     */
    public void setClosed(boolean isClosed) {
        // 清除 定时任务
        if (playPageThread != null) {
            playPageThread.clear(isClosed);
        }
    }

    public void release() {
        if (playPageThread != null) {
            playPageThread.clear(true);
            this.playPageThread = null;
        }
        if (timerProgramThread != null) {
            timerProgramThread.clear(true);
            timerProgramThread = null;
        }
        // Also drops messages already queued, so a timer that fired just before release cannot
        // still advance a page or program.
        playHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 打开 监控
     */
    public void openMonitorTouchProgramThread() {
        // A new monitor starts only if there is none or the old one has ended, so calling
        // waitToNext again does not start duplicates.
        if (monitorTouchProgramThread == null || !monitorTouchProgramThread.isAlive()) {
            monitorTouchProgramThread = new MonitorTouchProgramThread((PlayActivity) context);
            monitorTouchProgramThread.start();
            // Registering the thread lets touch events reset its idle clock.
            playActivityEventController.setMonitorTouchProgramThread(monitorTouchProgramThread);
        }
    }

    /**
     * 关闭 监控
     */
    public void closeMonitorTouchProgramThread() {
        if (monitorTouchProgramThread != null) {
            // The thread notices the stop flag on its next one-second poll rather than at once.
            monitorTouchProgramThread.setStop(true);
            monitorTouchProgramThread = null;
            playActivityEventController.setMonitorTouchProgramThread(null);
        }
    }

    private void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (programView2 != null) {
                // ProgramView2 loops through its pages forever: with 3 pages and current page 2,
                // (2+1)%3 gives 0.
                int nextPage = (programView2.getCurrentPage() + 1) % programView2.getPages().size();
                programView2.playPage(nextPage);
            } else {
                // For play type 1, finishing the last page (for example current page 2 of 3) ends
                // the program; any other type wraps around to the first page.
                if (programView.getCurrentPage() + 1 >= programView.getPages().size() && playType == 1) {
                    // 一次性播放 播完所有页 播放 下一个节目
                    setStatistics();
                    playProgramHandler.sendEmptyMessage(2);
                } else {
                    // 继续播放 下一页
                    int nextPage = (programView.getCurrentPage() + 1) % programView.getPages().size();
                    programView.playPage(nextPage);
                }
            }
        } else if (msg.what == 1) {
            // 定时任务到时间 播放下一个节目
            if (programView != null) {
                setStatistics();
            }
            playProgramHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Adds one play and this program's play time to the stored totals, saves them, and copies them
     * into the view; on the first call of a new day it then resets both to zero.
     */
    private void setStatistics() {
        int count = programView.getPlayCount();
        count += 1;
        int duration = programView.getPlayDuration();
        duration += programView.getProgramPlayTime();

        // 更新统计信息
        programdataResolver.updateStatistics(programView.getCurrentPublishingId(), programView.getCurrentProgramId(), count, duration, false);
        programView.recordCurrentPlayMsg(count, duration, programView.getCurrentProgramId(), programView.getCurrentPublishingId());

        // Dates in yyyy-MM-dd form compare as strings in date order, so compareTo below zero means
        // the stored date is before today.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        systemParamsBean = SettingManager.getSystemParams(false);
        // A null or empty stored date also counts as the first play today, and the reset below
        // replaces the counts that were saved just above.
        if (systemParamsBean.getTodayDate() == null || systemParamsBean.getTodayDate().isEmpty()
                || systemParamsBean.getTodayDate().compareTo(todayDate) < 0) {
            // 今天首次播放
            // 更新 定时任务修改统计信息
            AppUtil.broadcast(AppUtil.action_report_statistic);
            programdataResolver.updateStatistics(programView.getCurrentPublishingId(), programView.getCurrentProgramId(), 0, 0, true);
            systemParamDataResolver.updataTodayDate("todayDate", todayDate);
            programView.recordCurrentPlayMsg(0, 0, programView.getCurrentProgramId(), programView.getCurrentPublishingId());

            // 刷新
            SettingManager.getSystemParams(true);
        }
    }

    /**
     * 定时器
     */
    public class TimerThread {

        /**
         * Set to null by clear and after firing, so each timer sends at most one message.
         */
        private WeakReference<Handler> weakReference;
        private Thread thread;

        public TimerThread(final int ms, final int type, Handler handler) {
            weakReference = new WeakReference<Handler>(handler);
            // Resetting the shared flag means an earlier setClosed(true) no longer blocks the
            // other timer if that one was not cleared.
            isClosed = false;

            // The thread starts in the constructor, so building a TimerThread starts the countdown
            // at once.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    CommonUtil.sleep(ms);
                    // clear() drops the reference, so a timer cleared while it slept sends
                    // nothing, even after a newer timer has reset isClosed.
                    WeakReference<Handler> reference = weakReference;
                    if (!isClosed && reference != null) {
                        reference.get().sendEmptyMessage(type);
                    }
                    weakReference = null;
                }
            });
            thread.start();
        }

        public void clear(boolean state) {
            // The state argument only sets the shared flag; the reference is dropped in both
            // cases, so this timer never fires after being cleared.
            isClosed = state;
            weakReference = null;
        }
    }

    /**
     * Static and weakly linked, so queued messages do not keep the controller alive; it forwards
     * each message to the controller's private handleMessage.
     */
    private static class MyHandler extends Handler {

        private WeakReference<ProgramCtrl> weakReference;

        public MyHandler(ProgramCtrl programCtrl) {
            weakReference = new WeakReference<ProgramCtrl>(programCtrl);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null)
                return;
            weakReference.get().handleMessage(msg);
        }
    }
}
