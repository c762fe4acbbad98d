/*
 * Shows hardware video input inside a rectangle of a program page by sizing this SurfaceView and
 * moving the TV picture manager's main scaler window onto the same area. The component constructor
 * scales the JSON attributes top, left, width and height by the given ratios, lays the view out
 * with those margins, and registers the view for its own surface events. In surfaceCreated, if the
 * embedded HDMI view mode is on, the holder goes to the TV player manager, the scaler window is
 * positioned, and an AudioConfig may be created. surfaceDestroyed detaches the display and
 * releases that AudioConfig. The ComponentView playback methods have empty bodies.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.backbone.utils.IsEmbeddedMode;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import com.mstar.android.tv.TvCommonManager;
import com.mstar.android.tv.TvPipPopManager;
import com.mstar.android.tv.widget.AudioConfig;
import com.mstar.android.tvapi.common.TvManager;
import com.mstar.android.tvapi.common.exception.TvCommonException;
import com.mstar.android.tvapi.common.vo.EnumScalerWindow;
import com.mstar.android.tvapi.common.vo.EnumScreenMuteType;
import com.mstar.android.tvapi.common.vo.TvOsType;
import com.mstar.android.tvapi.common.vo.VideoWindowType;

import org.json.JSONObject;

public class Hdmi358ComponentView extends SurfaceView
        implements ComponentView, SurfaceHolder.Callback {
    private static final String TAG = "HdmiComponentView";

    /**
     * Video rectangle in the parent's pixels, already scaled by the constructor's ratios. It sizes
     * the view's own layout and is also sent to the picture manager as the main display window.
     */
    private int mVideoTop;
    private int mVideoLeft;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Size of the whole program view, used only to tell portrait from landscape in
     * setVideoRectangleByView.
     */
    private int mProgramViewWidth;
    private int mProgramViewHeight;

    private boolean mCreateFromLayout;
    private Context mContext;
    private AudioConfig mAudioConfig;
    private SurfaceHolder mSurfaceHolder;

    /**
     * Used when the view is inflated from a layout. Geometry stays zero and initVideoView is not
     * called, so the holder callback is never registered and the surface methods below are not
     * invoked for this instance.
     */
    public Hdmi358ComponentView(Context context) {
        super(context);
        mContext = null;
        mAudioConfig = null;
        mVideoTop = 0;
        mVideoLeft = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mProgramViewWidth = 0;
        mProgramViewHeight = 0;
        mCreateFromLayout = true;

        mSurfaceHolder = null;
    }

    /**
     * widthRadio scales left and width, heightRadio scales top and height, and each result is
     * truncated toward zero: top 100 with heightRadio 0.75 gives 75, and width 1001 with
     * widthRadio 0.5 gives 500. A missing or non-integer attribute makes getInt throw; the
     * exception is printed and then rethrown.
     */
    public Hdmi358ComponentView(Context context, AdProgramComponent component, float widthRadio, float heightRadio, int w, int h) throws Exception {
        super(context);
        mContext = null;
        mAudioConfig = null;
        mVideoTop = 0;
        mVideoLeft = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mProgramViewWidth = 0;
        mProgramViewHeight = 0;
        mCreateFromLayout = false;
        mSurfaceHolder = null;

        JSONObject obj = null;
        try {
            obj = new JSONObject(component.getAttrs());

            mVideoTop = Float.valueOf(obj.getInt("top") * heightRadio).intValue();
            mVideoLeft = Float.valueOf(obj.getInt("left") * widthRadio).intValue();
            mVideoWidth = Float.valueOf(obj.getInt("width") * widthRadio).intValue();
            mVideoHeight = Float.valueOf(obj.getInt("height") * heightRadio).intValue();

            mContext = context;
            mCreateFromLayout = false;

            mProgramViewWidth = w;
            mProgramViewHeight = h;

            // The margins place the view at the scaled left and top inside a FrameLayout parent.
            // These are the same numbers the landscape branch later gives to the scaler window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mVideoWidth, mVideoHeight, Gravity.TOP);
            params.setMargins(mVideoLeft, mVideoTop, 0, 0);
            this.setLayoutParams(params);

            initVideoView();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void initVideoView() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoRectangle() {
        Log.e(TAG, "TvSubView==========>setVideoRectangle");

        try {
            VideoWindowType pipVideoWindowType = new VideoWindowType();
            pipVideoWindowType.x = mVideoLeft;
            pipVideoWindowType.y = mVideoTop;
            pipVideoWindowType.width = mVideoWidth;
            pipVideoWindowType.height = mVideoHeight;

            TvManager.getInstance().getPictureManager().selectWindow(EnumScalerWindow.E_MAIN_WINDOW);
            TvManager.getInstance().getPictureManager().setDisplayWindow(pipVideoWindowType);
            TvManager.getInstance().getPictureManager().scaleWindow();
        } catch (TvCommonException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Portrait example: a 1080x1920 program view with video left 100, top 200, width 800 and
     * height 600 gives x = 1920 - 200 - 600 = 1120, y = 100, width 600 and height 800. If the
     * video reaches past the bottom edge, x is clamped to 0. The on-screen location is only logged
     * and is not used for the window.
     */
    public void setVideoRectangleByView() {
        try {
            int[] location = new int[2];
            VideoWindowType pipVideoWindowType = new VideoWindowType();
            this.getLocationOnScreen(location);

            // 由于硬件原因， 在竖屏时， 需要旋转90度来显示， 此时的x ,y应该做变换
            boolean isVertical = mProgramViewHeight > mProgramViewWidth;
            if (isVertical) {
                int deltaX = mProgramViewHeight - mVideoTop - mVideoHeight;
                pipVideoWindowType.x = deltaX > 0 ? deltaX : 0;
                pipVideoWindowType.y = mVideoLeft;
                pipVideoWindowType.width = mVideoHeight;
                pipVideoWindowType.height = mVideoWidth;
            } else {
                pipVideoWindowType.x = mVideoLeft;
                pipVideoWindowType.y = mVideoTop;
                pipVideoWindowType.width = mVideoWidth;
                pipVideoWindowType.height = mVideoHeight;
            }

            Log.i(TAG, "setVideoRectangleByView" + "  w:" + pipVideoWindowType.width + " h:" + pipVideoWindowType.height +
                    " x:" + location[0] + " y:" + location[1]);
            Log.e(TAG, "TvSubView==========>setVideoRectangleByView");
            // The screen is muted to black before the window moves and unmuted at the end, hiding
            // the resize. If any call in between throws, the unmute still runs so the screen does
            // not stay black.
            TvManager.getInstance().setVideoMute(true, EnumScreenMuteType.E_BLACK, 0,
                    TvManager.getInstance().getCurrentInputSource());
            // When PIP is enabled and the current PIP mode is 1, display focus is set to window 0
            // before the main window is selected and resized.
            try {
                if (TvPipPopManager.getInstance() != null) {
                    if (TvPipPopManager.getInstance().isPipModeEnabled()) {
                        int mPipModeNumber = TvPipPopManager.getInstance().getCurrentPipMode();
                        if (mPipModeNumber == 1) {
                            TvPipPopManager.getInstance().setPipDisplayFocusWindow(0);
                        }
                    }
                }

                TvManager.getInstance().getPictureManager().selectWindow(EnumScalerWindow.E_MAIN_WINDOW);
                TvManager.getInstance().getPictureManager().setDisplayWindow(pipVideoWindowType);
                TvManager.getInstance().getPictureManager().scaleWindow();
            } finally {
                TvManager.getInstance().setVideoMute(false, EnumScreenMuteType.E_BLACK, 0,
                        TvManager.getInstance().getCurrentInputSource());
            }
        } catch (TvCommonException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns early when the requested source is already current, so the same source is not set
     * again. Errors are printed and swallowed.
     */
    private void doSourceSwitch(TvOsType.EnumInputSource enumSrcInput) {
        try {
            TvOsType.EnumInputSource enumCurSrcInput = TvManager.getInstance().getCurrentInputSource();
            if (enumSrcInput == enumCurSrcInput) {
                return;
            }

            TvManager.getInstance().setInputSource(enumSrcInput);
        } catch (TvCommonException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing unless the surface is valid and the embedded HDMI view mode flag is set. A
     * failure in setDisplay is printed, but the window is still positioned. An AudioConfig is
     * created only on API 22 or later, and only when the current TV input source is not 34.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder.getSurface().isValid() && IsEmbeddedMode.getIsHdmiViewMode()) {
            try {
                if (TvManager.getInstance() != null) {
                    TvManager.getInstance().getPlayerManager().setDisplay(mSurfaceHolder);
                }
            } catch (TvCommonException ex) {
                ex.printStackTrace();
            }

            setVideoRectangleByView();
            Log.i(TAG, "getCurrentTvInputSource=" + TvCommonManager.getInstance().getCurrentTvInputSource());
            if (TvCommonManager.getInstance().getCurrentTvInputSource() != 34)
            {
                Log.i(TAG, "TvSubView=========>mAudioConfig = new AudioConfig(mContext)");
                if (Build.VERSION.SDK_INT >= 22) {
                    mAudioConfig = new AudioConfig(mContext);
                    mAudioConfig.create();
                }
            }
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w,
                               int h) {
    }

    /**
     * Any Exception from destoryDisplay is caught, so the audio release below still runs. The
     * field is cleared after release, so a second surfaceDestroyed does not release the same
     * AudioConfig again.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            boolean ok = TvManager.getInstance().getPlayerManager().destoryDisplay(mSurfaceHolder);

            if (ok == false) {
                Log.e(TAG, "destoryDisplay failed");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (mContext != null && Build.VERSION.SDK_INT >= 22 && mAudioConfig != null) {
            mAudioConfig.release();
            mAudioConfig = null;
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    /**
     * Hardware display and audio are torn down in surfaceDestroyed, not through this call.
     */
    @Override
    public void release() {
        destroy();
    }

    @Override
    public void play() {
    }

    @Override
    public void start() {
    }

    @Override
    public String getComponentType() {
        return "HDMI";
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callback) {
    }

    public void destroy() {
    }
}
