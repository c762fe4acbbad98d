/*
 * Shows a live clock inside a text component, using a pattern and a time-zone offset taken from
 * the component attributes. start builds a SimpleDateFormat from those attributes and launches a
 * background thread that posts an empty message to the handler about once a second. The handler
 * holds the view only weakly and calls handle on the UI thread, and handle writes the formatted
 * current time into the text. stop and release set the thread's stop flag, drop the reference and
 * clear queued messages, so the next start creates a fresh thread.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeComponentView extends TextComponentView implements HandlerViewImpl {
    private SimpleDateFormat sFormat;

    private Handler mHandler = new MyHandler(this);
    private static int REFRESH_DELAY = 1000;//1s

    private DataTimeChangeThread dataTimeChangeThread;

    public DateTimeComponentView(Context context) {
        super(context);
    }
    public DateTimeComponentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void start(AdProgramComponent component, float scaleX, float scaleY) {
        super.start(component, scaleX, scaleY);

        try {
            String style = attrs.getString("style");
            String timeZone = attrs.getString("time_zone");
            try {
                // If the attribute is missing or is not an integer, the exception is swallowed and
                // the pattern stays without a weekday; a value of 1 appends the full weekday name,
                // so "yyyy-MM-dd" becomes "yyyy-MM-dd EEEE".
                int week_enable = attrs.getInt("week_enable");
                if (week_enable == 1) {
                    style = style + " EEEE";
                }
            } catch (Exception ex) {}

            sFormat = new SimpleDateFormat(style);
            // A bare offset gets a plus sign, so "8" becomes "GMT+8", while "-5" already has its
            // sign and becomes "GMT-5"; TimeZone.getTimeZone falls back to GMT for an ID it cannot
            // parse.
            if (timeZone.indexOf("-") == -1) {
                sFormat.setTimeZone(TimeZone.getTimeZone("GMT+" + timeZone));
            } else {
                sFormat.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
            }
        } catch (Exception ex) {
            // On any failure here, such as a missing style or an invalid pattern, sFormat keeps
            // its previous value, which is null on the first start, and handle then leaves the
            // text unchanged.
            Log.e("DateTimeView", ex.toString() + "\n" + component.getAttrs());
        }

        // A thread that is still running is reused, so repeated start calls without a stop do not
        // stack up tickers.
        if (dataTimeChangeThread == null || !dataTimeChangeThread.isAlive()) {
            dataTimeChangeThread = new DataTimeChangeThread();
            dataTimeChangeThread.start();
        }
    }

    @Override
    public void stop() {
        Log.i("stop", "stop datetime");

        if (dataTimeChangeThread != null) {
            dataTimeChangeThread.close();
            dataTimeChangeThread = null;
        }

        // This drops ticks that are already queued, so no text update from the closed thread is
        // handled after stop.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        super.release();
        Log.i("release", "release datetime");

        if (dataTimeChangeThread != null) {
            dataTimeChangeThread.close();
            dataTimeChangeThread = null;
        }

        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handle() {
        if (sFormat == null) {
            return;
        }
        Date dt = new Date();
        setText(sFormat.format(dt));
    }

    /**
     * This is the ticker: it posts an immediate message, sleeps one second, and repeats until
     * close sets the flag.
     */
    public class DataTimeChangeThread extends Thread {
        private boolean stopFlag = false;

        public void close() {
            this.stopFlag = true;
        }

        @Override
        public void run() {
            try {
                while (!this.stopFlag) {
                    // The zero delay lets the UI thread handle the tick as soon as it can, so the
                    // sleep below, not the handler, sets the one-second pace.
                    mHandler.sendEmptyMessageDelayed(0, 0);
                    CommonUtil.sleep(1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The handler keeps only a weak reference to the view, so a queued message does not keep a
     * discarded view alive; once the view is collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<HandlerViewImpl> weakReference;

        public MyHandler(HandlerViewImpl fragment) {
            weakReference = new WeakReference<HandlerViewImpl> (fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }

            weakReference.get().handle();
        }
    };
}
