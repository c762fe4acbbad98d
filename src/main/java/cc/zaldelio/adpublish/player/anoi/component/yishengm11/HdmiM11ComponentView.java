/*
 * Shows a live HDMI input in a scaled ad page region through an Android TvView, working like the
 * 982 view but on another input entry. The full constructor inflates the layout with the TvView,
 * sizes this view from the component's JSON rectangle, installs a callback that only logs, and
 * tunes at once; start() tunes again. Each tune takes the third entry of the system TV input list,
 * resets the TvView, tunes its passthrough channel and, 500 ms later, broadcasts a display-mode
 * request to the TV settings package. release() resets the TvView; the other lifecycle calls do
 * nothing.
 */
package cc.zaldelio.adpublish.player.anoi.component.yishengm11;

import android.content.Context;
import android.content.Intent;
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

import org.json.JSONObject;

public class HdmiM11ComponentView extends FrameLayout implements ComponentView {
    private static final String TAG = "HdmiComponentView";
    /**
     * Every tune, reset and teardown goes through this TvView, found by id in the tv_hdmi layout.
     */
    private TvView tvView;
    private Context mContext = null;
    private int mVideoTop = 0;
    private int mVideoLeft = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    /**
     * Calls only FrameLayout's constructor, so tvView and mContext stay null.
     */
    public HdmiM11ComponentView(Context context) {
        super(context);
    }

    /**
     * Requires JSON attrs with integer top, left, width and height. Any failure in parsing, layout
     * or the first tune is printed and rethrown to the caller.
     */
    public HdmiM11ComponentView(Context context, AdProgramComponent component, float wScale, float hScale, int reservedFirst, int reservedSecond) throws Exception {
        super(context);
        this.mContext = context;
        LayoutInflater inflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loadingView = inflater.inflate(R.layout.tv_hdmi, this);
        tvView = loadingView.findViewById(R.id.tv_hdmi);
        try {
            JSONObject attrsJsonObject = new JSONObject(component.getAttrs());
            // Vertical values scale by hScale and horizontal ones by wScale, then truncate: left
            // 250 with wScale 1.5 gives 375, and 333 with 0.5 gives 166.
            int mTop = Float.valueOf((float) attrsJsonObject.getInt("top") * hScale).intValue();
            int mLeft = Float.valueOf((float) attrsJsonObject.getInt("left") * wScale).intValue();
            int mWidth = Float.valueOf((float) attrsJsonObject.getInt("width") * wScale).intValue();
            int mHeight = Float.valueOf((float) attrsJsonObject.getInt("height") * hScale).intValue();
            this.mVideoTop = mTop;
            this.mVideoLeft = mLeft;
            this.mVideoWidth = mWidth;
            this.mVideoHeight = mHeight;
            // The scaled width and height become this view's size, and the left and top margins
            // place it with top gravity.
            LayoutParams layoutParams = new LayoutParams(mWidth, mHeight, Gravity.TOP);
            layoutParams.setMargins(mLeft, mTop, 0, 0);
            setLayoutParams(layoutParams);
            // Each override calls super, then logs the event name as tag and the input id as
            // message. Time-shift changes pass through without a log.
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
            // The first tune happens during construction; start() repeats it later from a reset
            // TvView.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Index 2 picks the third TV input. With fewer than three entries, get() throws
     * IndexOutOfBoundsException, which the constructor rethrows. Without a TvInputManager it
     * returns silently.
     */
    private void initData() {
        TvInputManager tvInputManager = (TvInputManager) mContext.getSystemService(Context.TV_INPUT_SERVICE);
        if (tvInputManager == null)
            return;
        String inputId = tvInputManager.getTvInputList().get(2).getId();
        playHdmi(inputId);
    }

    /**
     * Resets before tuning so every call starts a fresh session. The Handler binds to the calling
     * thread's looper, which must exist, and changeShowType follows 500 ms later on a fixed delay.
     */
    private void playHdmi(String inputId) {
        tvView.reset();
        Uri mChannelUri = TvContract.buildChannelUriForPassthroughInput(inputId);
        tvView.tune(inputId, mChannelUri);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeShowType();

            }
        }, 500);

    }

    /**
     * Sends an explicit broadcast to the com.android.tv.settings package with display_mode 1.
     * Exceptions are printed and swallowed, so the delayed runnable never throws.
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

    @Override
    public String getComponentType() {
        // Returns the fixed tag "HDMI".
        return "HDMI";
    }

    /**
     * Runs the same tuning as the constructor, but only on API 21 and up, where TvView exists.
     */
    @Override
    public void start() {
        if (Build.VERSION.SDK_INT >= 21) {
            initData();
        }
    }

    /**
     * Leaves the tuned input running; only release() tears it down.
     */
    @Override
    public void stop() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
        destroy();
    }

    /**
     * The callback is ignored, and no completion is ever reported.
     */
    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {

    }

    @Override
    public void play() {

    }

    /**
     * Only on API 21 and up, and only when the layout produced a TvView: clears the TvView's
     * children and resets it, ending the session tuned by playHdmi.
     */
    public void destroy() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (tvView != null) {
                tvView.removeAllViews();
                tvView.reset();
            }
        }
    }

}
