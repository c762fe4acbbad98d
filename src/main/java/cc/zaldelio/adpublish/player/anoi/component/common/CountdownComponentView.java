/*
 * Shows the time left until a target date and time as days plus hh:mm:ss, or a time-up string once
 * the target has passed. start() builds the target string from the date and clock attributes and
 * starts a CountdownChangeThread if none is running. That thread posts an empty message to
 * mHandler once per REFRESH_DELAY, and the handler calls handle() on its own thread to recompute
 * and set the text. stop() and release() close the thread and clear queued messages, and the
 * handler holds the view only weakly.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountdownComponentView extends TextComponentView implements HandlerViewImpl {

    String txt ="";

    private CountdownChangeThread countdownChangeThread;

    private String time;

    /**
     * The target must read as year-month-day hours:minutes, i.e. date, a space, then clock; a
     * mismatch makes every handle() call fail and leaves the text unchanged.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Milliseconds between ticks.
     */
    private static int REFRESH_DELAY = 1000;

    /**
     * Created with the no-argument Handler constructor, so messages are handled on the looper of
     * the thread that builds the view, which is where setText runs.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Holding the view through a WeakReference means queued messages don't keep it alive; once it
     * has been collected, messages are ignored.
     */
    private static class MyHandler extends Handler {

        private WeakReference<HandlerViewImpl> weakReference;

        public MyHandler(HandlerViewImpl view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }
            weakReference.get().handle();
        }
    }

    @Override
    public void start(AdProgramComponent component, float scaleHeight, float scaleWidth){
        Log.i("start", "start countdown");
        try {
            super.start(component, scaleHeight, scaleWidth);
            time = attrs.getString("date") + " " + attrs.getString("clock");
            // A thread starts only when there is none or the old one has ended, so repeated start
            // calls don't run two tickers.
            if (countdownChangeThread == null || !countdownChangeThread.isAlive()) {
                countdownChangeThread = new CountdownChangeThread();
                countdownChangeThread.start();
            }
        }catch (Exception e){
            // Logs the raw attrs JSON next to the error to show which key was missing or
            // malformed.
            Log.e("CountdownComponentView",e.toString()+"\n"+component.getAttrs());
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // 停止定时器，停止刷新UI
        Log.i("stop", "stop countdown");
        // close only sets a flag, so the thread ends after its current sleep; removing callbacks
        // and messages drops any tick already queued.
        if(countdownChangeThread!=null){
            countdownChangeThread.close();
            countdownChangeThread=null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release(){
        super.release();
        Log.i("release", "release countdown");
        if(countdownChangeThread!=null){
            countdownChangeThread.close();
            countdownChangeThread=null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public CountdownComponentView(Context context) {
        super(context);
    }

    public CountdownComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 倒计时线程
     *
     */
    public class CountdownChangeThread extends Thread {
        private boolean stopFlag = false;//控制是否停止刷新

        /**
         * The flag is checked at the top of each loop pass.
         */
        public void close(){
            stopFlag = true;
        }

        @Override
        public void run() {
            try {
                while (!stopFlag) {
                    // Message code 0 with no delay; this thread only schedules ticks, and every
                    // text change happens on the handler's thread.
                    mHandler.sendEmptyMessageDelayed(0, 0);
                    //休眠线程
                    CommonUtil.sleep(REFRESH_DELAY);
                }
            } catch (Exception e) {

                e.printStackTrace();

            }
        }

    }

    /**
     * Works in whole seconds. With 93784 seconds left: days 93784/3600/24 = 1, hours 26 % 24 = 2,
     * minutes 184/60 = 3 and seconds 4, shown as 1, the day string and 02:03:04.
     */
    @Override
    public void handle() {
        try {
            Date now = new Date();
            long l=now.getTime()/1000;
            long t=sdf.parse(time).getTime()/1000;

            if(t<=l)
                this.setText(R.string.countdown_time_up);
            else {
                int cha=(int)(t-l);
                // Hours left over after whole days; below 24 the hour count is used as it is.
                int hor= (cha/3600)>=24 ? (cha/3600)%24 : (cha/3600);
                int min=(cha%3600)/60;
                int sec=cha%60;

                String day_txt = String.valueOf(cha/3600/24);
                // Hours, minutes and seconds are padded to two digits; the day count is not
                // padded.
                String hor_txt = hor < 10 ? "0" + hor : String.valueOf(hor);
                String min_txt = min < 10 ? "0" + min : String.valueOf(min);
                String sec_txt = sec < 10 ? "0" + sec : String.valueOf(sec);

                String text = day_txt + getResources().getString(R.string.day)+" "+hor_txt+":"+min_txt+":"+sec_txt;
                this.setText(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
