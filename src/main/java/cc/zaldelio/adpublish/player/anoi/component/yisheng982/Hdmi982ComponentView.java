/*
 * Shows a live HDMI input inside a scaled ad page region through an Android TvView. The full
 * constructor inflates the layout holding the TvView and sizes this view from the component's JSON
 * rectangle. It then installs a callback that only logs input events and tunes at once; start()
 * tunes again the same way. Each tune takes the second entry of the system TV input list, resets
 * the TvView, tunes that input's passthrough channel and, 500 ms later, broadcasts a display-mode
 * request to the TV settings package. release() resets the TvView, and stop, pause, play and the
 * completion callback do nothing here.
 */
package cc.zaldelio.adpublish.player.anoi.component.yisheng982;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.tv.TvContentRating;
import android.media.tv.TvContract;
import android.media.tv.TvInputManager;
import android.media.tv.TvTrackInfo;
import android.media.tv.TvView;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.player.anoi.component.common.ComponentView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Hdmi982ComponentView extends FrameLayout implements ComponentView {
    private static final String TAG = "HdmiComponentView";
    /**
     * Every tune, reset and teardown goes through this TvView, found by id in the inflated layout.
     */
    private TvView tvView;
    private Context mContext = null;
    private int mVideoTop = 0;
    private int mVideoLeft = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    /**
     * Calls only FrameLayout's constructor: nothing is inflated, and tvView and mContext stay
     * null.
     */
    public Hdmi982ComponentView(Context context) {
        super(context);
    }

    /**
     * Needs the component attrs as JSON with integer top, left, width and height. Parsing, layout
     * and the first tune all run inside the try, so any failure, whether a missing key or a tuning
     * error, is printed and then rethrown to the caller.
     */
    public Hdmi982ComponentView(Context context, AdProgramComponent component, float wScale, float hScale) throws Exception {
        super(context);
        this.mContext = context;
        LayoutInflater inflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loadingView = inflater.inflate(R.layout.tv_newhdmi, this);
        tvView = loadingView.findViewById(R.id.tv_hdmi);
        try {


            JSONObject attrsJsonObject = new JSONObject(component.getAttrs());
            // Top and height scale by hScale, and left and width by wScale. intValue truncates
            // toward zero, so top 333 with hScale 0.5 gives 166.
            int mTop = Float.valueOf((float) attrsJsonObject.getInt("top") * hScale).intValue();
            int mLeft = Float.valueOf((float) attrsJsonObject.getInt("left") * wScale).intValue();
            int mWidth = Float.valueOf((float) attrsJsonObject.getInt("width") * wScale).intValue();
            int mHeight = Float.valueOf((float) attrsJsonObject.getInt("height") * hScale).intValue();

            this.mVideoTop = mTop;
            this.mVideoLeft = mLeft;
            this.mVideoWidth = mWidth;
            this.mVideoHeight = mHeight;
            // The scaled rectangle becomes this view's own size, pinned with top gravity and
            // placed by left and top margins.
            LayoutParams layoutParams = new LayoutParams(mWidth, mHeight, Gravity.TOP);
            layoutParams.setMargins(mLeft, mTop, 0, 0);

            setLayoutParams(layoutParams);

            // Each override calls the default implementation and then logs with the event name as
            // tag and the input id as message. onTimeShiftStatusChanged is passed through without
            // a log.
            tvView.setCallback(new TvView.TvInputCallback() {

                @Override

                public void onConnectionFailed(String s) {

                    super.onConnectionFailed(s);

                    Log.i("onConnectionFailed:", s);

                }

                @Override

                public void onDisconnected(String s) {

                    super.onDisconnected(s);

                    Log.i("onDisconnected:", s);

                }

                @Override

                public void onChannelRetuned(String s, Uri uri) {

                    super.onChannelRetuned(s, uri);

                    Log.i("onChannelRetuned:", s);

                }

                @Override

                public void onTracksChanged(String s, List<TvTrackInfo> list) {

                    super.onTracksChanged(s, list);

                    Log.i("onTracksChanged:", s);

                }

                @Override

                public void onTrackSelected(String s, int i, String s1) {

                    super.onTrackSelected(s, i, s1);

                    Log.i("onTrackSelected:", s);

                }

                @Override

                public void onVideoSizeChanged(String s, int i, int i1) {

                    super.onVideoSizeChanged(s, i, i1);

                    Log.i("onVideoSizeChanged:", s);

                }

                @Override

                public void onVideoAvailable(String s) {

                    super.onVideoAvailable(s);

                    Log.i("onVideoAvailable:", s);

                }

                @Override

                public void onVideoUnavailable(String s, int i) {

                    super.onVideoUnavailable(s, i);

                    Log.i("onVideoUnavailable:", s);

                }

                @Override

                public void onContentAllowed(String s) {

                    super.onContentAllowed(s);

                    Log.i("onContentAllowed:", s);

                }

                @Override

                public void onContentBlocked(String s, TvContentRating tvContentRating) {

                    super.onContentBlocked(s, tvContentRating);

                    Log.i("onContentBlocked:", s);

                }

                @Override

                public void onTimeShiftStatusChanged(String s, int i) {

                    super.onTimeShiftStatusChanged(s, i);

                }

            });
            // Tunes during construction, before the view is attached; start() later resets and
            // tunes the same input again.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Uses the entry at index 1 of getTvInputList(). With fewer than two inputs, get() throws
     * IndexOutOfBoundsException, and from the constructor that exception reaches the caller. A
     * null TvInputManager makes it return without tuning.
     */
    private void initData() {
        TvInputManager tvInputManager = (TvInputManager) mContext.getSystemService(Context.TV_INPUT_SERVICE);
        if (tvInputManager == null)
            return;
        String inputId = tvInputManager.getTvInputList().get(1).getId();
        playHdmi(inputId);
    }

    /**
     * reset() drops any earlier session first, so each call from the constructor or start() begins
     * from a fresh TvView state before tune().
     */
    private void playHdmi(String inputId) {
        tvView.reset();
        Uri mChannelUri = TvContract.buildChannelUriForPassthroughInput(inputId);
        tvView.tune(inputId, mChannelUri);
        // The Handler has no explicit Looper, so it binds to the calling thread's looper, and that
        // thread must have one. changeShowType runs there 500 ms after the tune request, on a
        // fixed delay and not on any video-available event.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeShowType();
            }
        }, 500);
    }

    private void draw() {
        Canvas canvas = new Canvas();
        canvas.drawColor(Color.WHITE);
        Paint mPaint = new Paint();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16);
        mPaint.setColor(Color.BLACK);
        canvas.drawLine(5, 5, getWidth() - 5, 5, mPaint);
        canvas.drawLine(5, 5, 5, getHeight() - 5, mPaint);
        canvas.drawLine(getWidth() - 5, 5, getWidth() - 5, getHeight() - 5, mPaint);
        canvas.drawLine(5, getHeight() - 5, getWidth() - 5, getHeight() - 5, mPaint);
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String string;
        if ("zh".equals(language)) {
            if ("CN".equals(country)) {
                string = "HDMI无信号";
            } else {
                string = "HDMI無信號";
            }
        } else {
            string = "HDMI no signal";
        }
        canvas.drawText(string, getWidth() / 2, getHeight() / 2, mPaint);
        tvView.draw(canvas);
    }

    private void clearDraw() {
        Canvas canvas = new Canvas();
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);  //清除画布
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            tvView.draw(canvas);
        }
    }

    /**
     * Sends an explicit broadcast limited to the com.android.tv.settings package, carrying
     * display_mode 1. Any exception while building or sending it is printed and swallowed, so the
     * delayed runnable does not throw on the looper.
     */
    public void changeShowType() {
        try {
            Intent intent = new Intent("ys.intent.action.HDMININ_SCREENRATIO");
            intent.setPackage("com.android.tv.settings");
            // asks the TV settings app to switch the HDMI display mode
            intent.putExtra("display_mode", 1);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the fixed type tag "HDMI".
     */
    @Override
    public String getComponentType() {
        return "HDMI";
    }

    /**
     * Repeats the constructor's tuning, gated to API 21 and up, where TvView and the TV input
     * framework exist.
     */
    @Override
    public void start() {
        Log.e("Hdmi982", "Hdmi982");
        if (Build.VERSION.SDK_INT >= 21) {
            initData();
        }
    }

    /**
     * stop and pause leave the tuned input running; only release() ends it.
     */
    @Override
    public void stop() {

    }

    @Override
    public void pause() {
    }

    /**
     * Delegates the whole teardown to destroy().
     */
    @Override
    public void release() {
        destroy();
    }

    /**
     * The callback is dropped; this view never reports completion to the page.
     */
    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {
    }

    @Override
    public void play() {
    }

    public void destroy() {
        // This runs from API 21 up, matching start(), so the tuned session is reset here.
        if (Build.VERSION.SDK_INT >= 21) {
            if (tvView != null) {
                tvView.removeAllViews();
                tvView.reset();
            }
        }
    }

}
