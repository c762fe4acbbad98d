/*
 * Shows the current time in the device's default zone as "yyyy-MM-dd HH:mm:ss", in white text at
 * size 30. start clears the stop flag and sends one message. Each handle then writes the time and
 * reschedules itself REFRESH_DELAY ms later, so the clock runs on the UI thread without a worker
 * thread. destroy sets the flag and removes queued messages, which ends the chain.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeView extends TextView implements HandlerViewImpl {
    private SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private boolean handlerIsStopped = false;
    private Handler mHandler = new MyHandler(this);
    private static int REFRESH_DELAY = 1000;//1s

    public DateTimeView(Context context) {
        super(context);
    }
    public DateTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void start() {
        setTextColor(Color.parseColor("#FFFFFF"));
        setTextSize(30);

        handlerIsStopped = false;
        // This first message starts the chain; each later tick is scheduled by handle itself.
        mHandler.sendEmptyMessage(0);
    }

    public void destroy() {
        handlerIsStopped = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handle() {
        Date dt = new Date();
        setText(sFormat.format(dt));

        // Checking the flag here means a handle already in progress when destroy runs does not
        // queue another tick.
        if (! handlerIsStopped) {
            mHandler.sendEmptyMessageDelayed(0, REFRESH_DELAY);
        }
    }

    /**
     * The handler keeps only a weak reference to the view, so a pending message does not keep the
     * view alive after it is discarded.
     */
    private static class MyHandler extends Handler {
        private WeakReference<HandlerViewImpl> weakReference;

        public MyHandler(HandlerViewImpl fragment) {
            weakReference = new WeakReference<HandlerViewImpl>(fragment);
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
