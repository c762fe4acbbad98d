/*
 * Plays an ordered list of stored video clips back to back in a scaled, positioned TextureView,
 * using one MediaPlayer. The constructor lays a TextureView and an ImageView over the same
 * rectangle, then creates the handler, player and runnable. Nothing plays until the TextureView's
 * surface is available; that callback attaches the surface and posts the runnable, which opens the
 * clip at currentVideoIndex and advances the index. After each clip ends or fails to open,
 * onVideoPlayCompleted shows the last frame in the ImageView, then plays on, wraps to the start,
 * or calls the page callback. A click toggles playback or rebuilds a stopped player.
 */
package cc.zaldelio.adpublish.player.anoi.component.iot;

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
        implements IVedioComponentView, ComponentView {

    private Context mContext;
    private TextureView textureView;
    private ImageView frameImage;
    private Handler mHandler;
    private Runnable mPlayRun;
    private MediaPlayer mediaPlayer;

    private boolean destory;
    private Settings settings;

    private Bitmap lastFrameBitmap;
    /**
     * Consecutive open failures; a successful prepare sets it back to zero.
     */
    private int failCount;
    /**
     * Full clip paths, storage path plus material path, kept in play order.
     */
    private ArrayList<String> videoList = new ArrayList<>();
    private HashMap<String, MediaPlayer> playersCache = new HashMap<>();

    /**
     * Points at the next clip to open: the runnable reads it and increments it, so during clip 0
     * it is already 1.
     */
    private int currentVideoIndex = 0;
    private PagePlayCompletedCallBack playCompletedCallBack;

    private MediaPlayer pausePlayer;
    private MediaPlayer completedPlayer;

    private MediaPlayer nextMediaPlayer;

    /**
     * Surface over the TextureView's SurfaceTexture; replaced, and the old one released, whenever
     * the texture becomes available.
     */
    private Surface mSurface;

    public Video2ComponentView(
            Context context, AdProgramComponent publishData, float scaleWidth, float scaleHeight)
            throws Exception {
        super(context);
        mContext = context;
        settings = SettingHelper.getClassInstance().getSettings();
        try {
            JSONObject jsonObject = new JSONObject(publishData.getAttrs());
            // Multiplying then calling intValue truncates: top 75 with scaleHeight 0.5 gives 37.5,
            // stored as 37.
            int left = Float.valueOf(jsonObject.getInt("left") * scaleWidth).intValue();
            int top = Float.valueOf(jsonObject.getInt("top") * scaleHeight).intValue();
            int width = Float.valueOf(jsonObject.getInt("width") * scaleWidth).intValue();
            int height = Float.valueOf(jsonObject.getInt("height") * scaleHeight).intValue();
            for (AdProgramComponentMaterial adProgramComponentMaterial : publishData
                    .getMaterialList()) {
                this.videoList.add(
                        settings.getStoragePath() + adProgramComponentMaterial.getPath());
            }
            // The TextureView and the ImageView share these params, so the frame image sits
            // exactly over the video; added later, the ImageView is drawn above it.
            LayoutParams layoutParams = new LayoutParams(width, height, Gravity.TOP);
            layoutParams.setMargins(left, top, 0, 0);
            this.textureView = new TextureView(this.mContext);
            this.textureView.setLayoutParams(layoutParams);
            this.addView(this.textureView);

            this.frameImage = new ImageView(this.mContext);
            this.frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
            this.frameImage.setLayoutParams(layoutParams);
            this.addView(this.frameImage);
            initVideoView();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing after printing makes construction fail on bad attributes or a missing
            // key.
            throw e;
        }
    }

    public void initVideoView() {
        // Creates the handler, player and runnable only; the first clip is posted from the surface
        // callback.
        playFirstVideo();
        this.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(
                    SurfaceTexture surfaceTexture, int width, int height) {
                if (mSurface != null) mSurface.release();
                mSurface = new Surface(surfaceTexture);
                // A player cannot render without a surface, so the first clip is posted only from
                // here.
                mediaPlayer.setSurface(mSurface);
                mHandler.post(mPlayRun);
            }

            @Override
            public void onSurfaceTextureSizeChanged(
                    SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        // A click pauses a playing player and resumes a paused one.
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                    }
                } else {
                    // After stop() the player is null; this rebuilds player, handler and runnable
                    // and starts playback when a surface exists.
                    playFirstVideo();
                    // These are the same steps the surface callback takes; the clip played is the
                    // one at currentVideoIndex.
                    if (mSurface != null) {
                        mediaPlayer.setSurface(mSurface);
                        mHandler.post(mPlayRun);
                    }
                }
            }
        });
    }

    private void playFirstVideo() {
        // Handler() uses the calling thread's Looper, so every post from this class runs on that
        // thread.
        this.mHandler = new Handler();
        this.mediaPlayer = new MediaPlayer();
        this.mPlayRun = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && !destory) {
                    // setDataSource needs the Idle state that reset() gives; pausing first stops
                    // the current clip while it is torn down.
                    mediaPlayer.pause();
                    mediaPlayer.reset();
                    try {
                        // With an empty list get(0) throws and is caught: failCount becomes 1,
                        // which is not less than 0, so the counters reset and only the page
                        // callback, if any, takes over.
                        mediaPlayer.setDataSource(
                                mContext,
                                Uri.parse(
                                        (String)
                                                videoList.get(
                                                        currentVideoIndex++)));
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer arg0) {
                                // Starting after asynchronous preparation keeps the frozen frame
                                // on screen until the new clip can play; the ImageView is then
                                // hidden.
                                mediaPlayer.start();
                                failCount = 0;
                                frameImage.setVisibility(GONE);
                            }
                        });
                        mediaPlayer.setOnCompletionListener(
                                new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        onVideoPlayCompleted(mp);
                                    }
                                });
                        // Returns at once so the handler thread is not blocked; the prepared
                        // listener starts playback.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A clip that cannot be opened is skipped. Once every clip of the list has failed in a
                        // row, the list stops, or hands over to the page.
                        if (++failCount < videoList.size()) {
                            // For three clips that all fail, failCount goes 1 and then 2, skipping
                            // each of those clips, and the third failure reaches 3. A skip goes
                            // through the completion path, which posts the clip at the index the
                            // failed get already advanced.
                            onVideoPlayCompleted(mediaPlayer);
                        } else {
                            failCount = 0;
                            currentVideoIndex = 0;
                            if (playCompletedCallBack != null) playCompletedCallBack.next();
                        }
                    }
                }
            }
        };
    }

    private void onVideoPlayCompleted(MediaPlayer mp) {
        // 播放完毕后显示最后一帧图片
        frameImage.setVisibility(VISIBLE);
        // Captures the TextureView's last rendered frame; shown in the ImageView, it hides the gap
        // while the next clip prepares.
        Bitmap bitmap = this.textureView.getBitmap();
        frameImage.setImageBitmap(bitmap);
        // Recycling the old snapshot after the ImageView takes the new one keeps the view from
        // drawing a recycled bitmap.
        if (this.lastFrameBitmap != null) lastFrameBitmap.recycle();
        this.lastFrameBitmap = bitmap;

        // With two clips, index 1 after clip 0 is less than 2, so clip 1 is posted; index 2 after
        // clip 1 wraps to 0, and then either the callback runs or clip 0 plays again.
        if (this.currentVideoIndex < this.videoList.size()) {
            mHandler.post(mPlayRun);
        } else {
            if (this.playCompletedCallBack != null) {
                currentVideoIndex = 0;
                this.playCompletedCallBack.next();
            } else {
                currentVideoIndex = 0;
                mHandler.post(mPlayRun);
            }
        }
    }

    @Override
    public void release() {
        Log.i("release", "release video");
        // Removing queued runs first stops a pending run from using the released player.
        mHandler.removeCallbacks(mPlayRun);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            try {
                // isPlaying throws IllegalStateException in some player states, such as after
                // release; that counts as not playing.
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void start() {
        // Only logs; the surface callback and the handler drive playback.
        Log.i("start", "start video");
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            try {
                if (lastFrameBitmap != null) lastFrameBitmap.recycle();
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                MultiMediaUtil.returnMediaPlayer(mediaPlayer);
            } catch (Exception e) {
            }
            // Cleared even when stopping threw, so a later click builds a new player.
            mediaPlayer = null;
        }
    }

    @Override
    public void pause() {
        try {
            // No-op without a player, and any exception from the player's state is swallowed.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        } catch (Exception e) {
        }
        Log.i("pause", "pause video");
    }

    @Override
    public void play() {
        try {
            // Resumes only an existing, paused player; errors are ignored.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) mediaPlayer.start();
        } catch (Exception e) {
        }
        Log.i("play", "play video");
    }

    public void restart() {
        // Continues from currentVideoIndex, the clip after the last one opened, not from the first
        // clip.
        mHandler.post(mPlayRun);
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack pageCompletedCallBack) {
        this.playCompletedCallBack = pageCompletedCallBack;
    }

    @Override
    public String getComponentType() {
        // Fixed type tag, the same for every instance.
        return "video2";
    }
}
