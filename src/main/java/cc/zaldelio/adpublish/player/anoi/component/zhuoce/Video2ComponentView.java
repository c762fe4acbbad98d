/*
 * Plays a list of local video clips one after another inside a rectangle whose position and size
 * come from the component's JSON attributes, scaled by xScale and yScale. A TextureView shows the
 * picture, and an ImageView of the same size sits over it. Between clips the ImageView shows the
 * last rendered frame, so the area stays filled while the next clip prepares. One MediaPlayer is
 * reused: a Runnable posted on a Handler loads the clip at the current index and prepares it, and
 * the completion handler posts the Runnable again, restarts the list or hands over to the page
 * callback.
 */
package cc.zaldelio.adpublish.player.anoi.component.zhuoce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.MultiMediaUtil;
import cc.zaldelio.adpublish.player.anoi.component.Icommon.IVedioComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.ComponentView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Video2ComponentView extends FrameLayout
        implements IVedioComponentView, ComponentView
{

    private Context mContext;

    private TextureView textureView;
    private ImageView frameImage;

    private boolean destory;
    /**
     * Full paths, each the Settings storage path followed by a material's path, kept in material
     * order.
     */
    private ArrayList<String> videoList = new ArrayList<String>();
    private HashMap<String, MediaPlayer> playersCache = new HashMap<>();
    /**
     * Index of the next clip to load, not of the one playing: mPlayRun reads it and then
     * increments it, so while the first clip plays it is already 1.
     */
    private int currentVideoIndex = 0;

    private Settings settings = SettingHelper.getClassInstance().getSettings();
    private PagePlayCompletedCallBack playCompletedCallBack;
    private Handler mHandler;
    private Runnable mPlayRun;
    private MediaPlayer mediaPlayer;
    private MediaPlayer pausePlayer;
    private MediaPlayer nextMediaPlayer;
    private MediaPlayer completedPlayer;
    /**
     * Frame captured at the end of the previous clip, kept so it can be recycled when a newer
     * capture replaces it or when stop() clears the image.
     */
    private Bitmap lastFrameBitmap;
    /**
     * Clips in a row that threw while being opened; set back to 0 as soon as any clip prepares.
     */
    private int failCount;
    /**
     * Kept so that a player rebuilt after stop() can be attached to the existing surface.
     */
    private Surface mSurface;

    public Video2ComponentView(final Context mContext, AdProgramComponent component, float xScale, float yScale)
            throws Exception
    {
        super(mContext);
        this.mContext = mContext;
        try
        {
            JSONObject jobj = new JSONObject(component.getAttrs());
            // Each value is scaled and truncated toward zero, e.g. width 333 with xScale 0.5 gives
            // 166.
            int left = Float.valueOf(jobj.getInt("left") * xScale).intValue();
            int top = Float.valueOf(jobj.getInt("top") * yScale).intValue();
            int width = Float.valueOf(jobj.getInt("width") * xScale).intValue();
            int height = Float.valueOf(jobj.getInt("height") * yScale).intValue();
            for (AdProgramComponentMaterial material : component.getMaterialList())
            {
                videoList.add(settings.getStoragePath() + material.getPath());
            }

            // Both views get the same params, so the frame image covers the video exactly.
            FrameLayout.LayoutParams flp = new LayoutParams(width, height, Gravity.TOP);
            flp.setMargins(left, top, 0, 0);

            textureView = new TextureView(this.mContext);
            textureView.setLayoutParams(flp);
            this.addView(textureView);

            frameImage = new ImageView(this.mContext);
            frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
            frameImage.setLayoutParams(flp);
            this.addView(frameImage);

            initVideoView();

        }
        catch (Exception e)
        {
            // Errors such as a missing attribute key are printed and then rethrown, so the
            // caller's construction fails.
            e.printStackTrace();
            throw e;
        }
    }

    public void initVideoView()
    {
        // Must run before the listener is set, because onSurfaceTextureAvailable uses mediaPlayer
        // and mHandler directly.
        playFirstVideo();
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener()
        {
            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
            {}

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
            {
                // The player is detached before the surface is released so it stops drawing into
                // it; returning true lets the TextureView release the SurfaceTexture itself.
                try
                {
                    if (mediaPlayer != null)
                        mediaPlayer.setSurface(null);
                }
                catch (Exception e)
                {}
                if (mSurface != null)
                {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
            {
                // Playback starts here, once there is a surface to draw on; the Runnable loads
                // whatever clip currentVideoIndex points to.
                Surface surface1 = new Surface(surface);
                mSurface = surface1;
                mediaPlayer.setSurface(surface1);
                mHandler.post(mPlayRun);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface)
            {
            }
        });

        this.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mediaPlayer != null)
                {
                    if (mediaPlayer.isPlaying())
                    {
                        mediaPlayer.pause();
                    }
                    else
                    {
                        mediaPlayer.start();
                    }
                }
                else
                {
                    // This rebuilds the handler, player and runnable; playback is posted only when
                    // a surface already exists, otherwise the surface callback posts it.
                    mHandler.removeCallbacks(mPlayRun);
                    playFirstVideo();
                    if (mSurface != null)
                    {
                        mediaPlayer.setSurface(mSurface);
                        mHandler.post(mPlayRun);
                    }
                }
            }
        });
    }

    private void playFirstVideo()
    {
        // Each call replaces all three fields; the Runnable and listeners read mediaPlayer through
        // the field, so they act on whichever player is current.
        mHandler = new Handler();
        mediaPlayer = new MediaPlayer();
        mPlayRun = new Runnable()
        {
            @Override
            public void run()
            {
                if (mediaPlayer == null || destory)
                    return;
                // Reset returns the player to the idle state, so setDataSource can be called on
                // the same instance again.
                mediaPlayer.pause();
                mediaPlayer.reset();
                try
                {
                    // The index moves on before preparing, so a failed clip is not retried; e.g.
                    // with 3 clips, loading index 2 leaves the index at 3, which
                    // onVideoPlayCompleted treats as the end of the list.
                    mediaPlayer.setDataSource(mContext, Uri.parse(videoList.get(currentVideoIndex++)));
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                    {
                        @Override
                        public void onPrepared(MediaPlayer mp)
                        {
                            mediaPlayer.start();
                            failCount = 0;
                            // The previous last frame is hidden only once the new clip is ready,
                            // so the area is not blank while the clip prepares.
                            frameImage.setVisibility(View.GONE);
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {
                        @Override
                        public void onCompletion(MediaPlayer mp)
                        {
                            onVideoPlayCompleted(mp);
                        }
                    });
                    mediaPlayer.prepareAsync();
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                    // A clip that cannot be opened is skipped. Once every clip of the list has failed in a
                    // row, the list stops, or hands over to the page.
                    if (++failCount < videoList.size())
                    {
                        onVideoPlayCompleted(mediaPlayer);
                    }
                    else
                    {
                        failCount = 0;
                        currentVideoIndex = 0;
                        if (playCompletedCallBack != null) playCompletedCallBack.next();
                    }
                }
            }
        };
    }

    /**
     * Runs at the end of each clip and for each skipped clip. The previous bitmap is recycled only
     * after the ImageView holds the new one.
     */
    private void onVideoPlayCompleted(MediaPlayer mp)
    {
        frameImage.setVisibility(View.VISIBLE);
        Bitmap bitmap = textureView.getBitmap();
        frameImage.setImageBitmap(bitmap);
        if (lastFrameBitmap != null)
            lastFrameBitmap.recycle();
        lastFrameBitmap = bitmap;

        if (currentVideoIndex < videoList.size())
        {
            mHandler.post(mPlayRun);
        }
        else
        {
            // At the end of the list the index returns to 0; without a callback the list loops
            // forever.
            if (playCompletedCallBack != null)
            {
                currentVideoIndex = 0;
                playCompletedCallBack.next();
            }
            else
            {
                currentVideoIndex = 0;
                mHandler.post(mPlayRun);
            }
        }
    }

    @Override
    public void release()
    {
        Log.i("release", "release video");
        // Pending loads are removed first, so a posted mPlayRun cannot reach the released player.
        mHandler.removeCallbacks(mPlayRun);
        if (mediaPlayer != null)
        {
            mediaPlayer.pause();
            mediaPlayer.release();
        }
    }

    public boolean isPlaying()
    {
        if (mediaPlayer != null)
        {
            try
            {
                return mediaPlayer.isPlaying();
            }
            catch (Exception e)
            {
            }
        }
        return false;
    }

    /** 首次开始播放 */
    @Override
    public void start()
    {
        Log.i("start", "start video");
    }

    /** 停止播放 */
    @Override
    public void stop()
    {
        if (mediaPlayer != null)
        {
            try
            {
                // The image is cleared before its bitmap is recycled. The player goes back to
                // MultiMediaUtil, or is released if that throws, and the field is set to null in
                // both cases. With the field null, mPlayRun returns early and the next tap builds
                // a new player.
                if (lastFrameBitmap != null)
                {
                    frameImage.setImageBitmap(null);
                    lastFrameBitmap.recycle();
                    lastFrameBitmap = null;
                }
                if (mediaPlayer.isPlaying())
                {
                    mediaPlayer.stop();
                }
                MultiMediaUtil.returnMediaPlayer(mediaPlayer);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
    }

    /** 暂定播放 */
    @Override
    public void pause()
    {
        try
        {
            if (mediaPlayer != null)
            {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();
            }
        }
        catch (Exception e)
        {}
        Log.i("pause", "pause video");
    }

    /** 恢复播放 */
    @Override
    public void play()
    {
        try
        {
            if (mediaPlayer != null)
            {
                if (!mediaPlayer.isPlaying())
                    mediaPlayer.start();
            }
        }
        catch (Exception e)
        {}
        Log.i("play", "play video");
    }

    /** 继续播放 */
    public void restart()
    {
        // Does not reset the index, so it goes on from the next clip rather than from the first.
        mHandler.post(mPlayRun);
    }

    @Override
    public String getComponentType()
    {
        return "video2";
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack backCall)
    {
        this.playCompletedCallBack = backCall;
    }
}
