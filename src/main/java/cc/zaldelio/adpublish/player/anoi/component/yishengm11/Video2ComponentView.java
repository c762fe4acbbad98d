/*
 * Plays a component's video files in order on a TextureView. The constructor turns each material
 * into a storage path, stacks a TextureView and an ImageView over the same scaled rectangle, and
 * calls initVideoView, which builds the player and the play runnable before any surface exists.
 * Once the texture surface appears, the player is bound to it and the runnable posted. Each run
 * loads the clip at currentVideoIndex, and completion or a load failure moves on. After the last
 * clip, the page callback's next() runs if one is set; otherwise the list loops. release() ends
 * playback for good.
 */
package cc.zaldelio.adpublish.player.anoi.component.yishengm11;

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
import java.util.List;

import org.json.JSONObject;

/**
 * Plays the component's videos one after another on a TextureView; the last frame
 * is kept in an ImageView on top until the next video is prepared.
 */

public class Video2ComponentView extends FrameLayout implements IVedioComponentView, ComponentView {
    /**
     * The video surface is added first, so frameImage, added later, draws on top of it.
     */
    private TextureView textureView;
    private ImageView frameImage;

    /**
     * Created in playFirstVideo on the calling thread's looper; every play run and the wrap-around
     * are posted here.
     */
    private Handler mHandler;
    /**
     * The single play step, which resets mediaPlayer and loads the next clip. It is replaced each
     * time playFirstVideo runs.
     */
    private Runnable mPlayRun;
    /**
     * The one active player. It is null after stop() or release(), and the click handler uses that
     * to rebuild it.
     */
    private MediaPlayer mediaPlayer;
    private MediaPlayer pausePlayer;
    private MediaPlayer completedPlayer;
    private MediaPlayer nextMediaPlayer;
    private PagePlayCompletedCallBack playCompletedCallBack;

    private Context mContext;
    /**
     * Set by release(). Afterwards it blocks the play runnable and any click-driven rebuild.
     */
    private boolean destory;

    /**
     * Full file paths in material order.
     */
    private ArrayList<String> videoList = new ArrayList<>();
    private HashMap<String, MediaPlayer> playersCache = new HashMap<>();
    /**
     * Index of the next clip to load, not of the one playing, because the run post-increments it.
     */
    private int currentVideoIndex = 0;
    /**
     * The bitmap currently set on frameImage, kept so it can be recycled when it is replaced or on
     * stop().
     */
    private Bitmap lastFrameBitmap;
    /**
     * Counts load failures in a row. A successful prepare resets it, and so does the list giving
     * up.
     */
    private int failCount;
    /**
     * Wraps the current SurfaceTexture; null while the texture is destroyed.
     */
    private Surface mSurface;

    /**
     * Read once at construction; its storage path prefixes every material path.
     */
    private Settings settings = SettingHelper.getClassInstance().getSettings();

    public Video2ComponentView(Context context, AdProgramComponent component, float wScale, float hScale) throws Exception {
        super(context);
        this.mContext = context;

        try {

            JSONObject attrsJsonObject = new JSONObject(component.getAttrs());
            // Horizontal values scale by wScale and vertical ones by hScale, truncated: left 100
            // with wScale 0.75 gives 75.
            int mLeft = Float.valueOf((float) attrsJsonObject.getInt("left") * wScale).intValue();
            int mTop = Float.valueOf((float) attrsJsonObject.getInt("top") * hScale).intValue();
            int mWidth = Float.valueOf((float) attrsJsonObject.getInt("width") * wScale).intValue();
            int mHeight = Float.valueOf((float) attrsJsonObject.getInt("height") * hScale).intValue();

            List<AdProgramComponentMaterial> materialList = component.getMaterialList();
            for (AdProgramComponentMaterial material : materialList) {
                // Paths are joined by plain concatenation, so any separator has to be part of the
                // storage path or the material path.
                videoList.add(settings.getStoragePath() + material.getPath());
            }

            // One LayoutParams object sizes both children, so the snapshot and the video cover the
            // same rectangle.
            LayoutParams layoutParams = new LayoutParams(mWidth, mHeight, Gravity.TOP);
            layoutParams.setMargins(mLeft, mTop, 0, 0);

            textureView = new TextureView(mContext);
            textureView.setLayoutParams(layoutParams);
            addView(textureView);

            frameImage = new ImageView(mContext);
            frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
            frameImage.setLayoutParams(layoutParams);
            addView(frameImage);

            initVideoView();

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * playFirstVideo runs first because the surface listener and the click handler use the
     * mHandler, mediaPlayer and mPlayRun it creates.
     */
    public void initVideoView() {
        playFirstVideo();
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // Releases a Surface from an earlier texture before wrapping the new one. It then
                // starts the current clip by posting the run.
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = new Surface(surfaceTexture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(mSurface);
                    mHandler.post(mPlayRun);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false leaves releasing the texture to this code, so it is released
                // here together with its Surface wrapper.
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                surfaceTexture.release();
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        // A tap toggles pause and play. After stop() has nulled the player, and before release(),
        // a tap builds a new player and, if a surface exists, resumes from currentVideoIndex.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                    }
                } else if (!destory) {
                    playFirstVideo();
                    if (mSurface != null) {
                        mediaPlayer.setSurface(mSurface);
                        mHandler.post(mPlayRun);
                    }
                }
            }
        });
    }

    /**
     * Creates a fresh Handler, player and runnable but loads nothing; loading happens when the
     * runnable is posted.
     */
    private void playFirstVideo() {
        mHandler = new Handler();
        mediaPlayer = new MediaPlayer();
        mPlayRun = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && !destory) {
                    // reset() returns the player to idle so a new data source can be set, whatever
                    // state the previous clip left it in.
                    mediaPlayer.pause();
                    mediaPlayer.reset();
                    try {
                        // The index advances before setDataSource can throw, so a failing clip is
                        // already passed over. With three clips, the first run loads index 0 and
                        // leaves 1.
                        mediaPlayer.setDataSource(mContext, Uri.parse(videoList.get(currentVideoIndex++)));
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                //视频源准备完成启动播放
                                mediaPlayer.start();
                                // A successful prepare clears failCount and hides the snapshot,
                                // uncovering the new video.
                                failCount = 0;
                                frameImage.setVisibility(View.GONE);
                            }
                        });
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                //视频播放完成，播放下一个
                                onVideoPlayCompleted(mp);
                            }
                        });
                        // Playback begins only in onPrepared, once asynchronous preparation
                        // finishes.
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A clip that cannot be opened is skipped. Once every clip of the list has failed in a
                        // row, the list stops, or hands over to the page.
                        if (++failCount < videoList.size()) {
                            onVideoPlayCompleted(mediaPlayer);
                        } else {
                            // Worked case: with three clips all failing from index 0, failCount
                            // reaches 1 and 2 with skips, then 3, which is not below 3, so the
                            // list resets here. An empty list fails in get() with failCount 1,
                            // which is not below 0, so it comes straight here.
                            failCount = 0;
                            currentVideoIndex = 0;
                            if (playCompletedCallBack != null) playCompletedCallBack.next();
                        }
                    }

                }
            }
        };
    }

    /**
     * Shows a snapshot of the current frame, then either posts the run while clips remain or
     * resets the index to 0 and calls next(), or loops when no callback is set. With three clips,
     * the index is 3 after the third one, so 3 < 3 fails and the list wraps.
     */
    private void onVideoPlayCompleted(MediaPlayer mp) {

        frameImage.setVisibility(View.VISIBLE);
        // getBitmap returns a new Bitmap on each call, so the older one is recycled only after its
        // replacement is on the image.
        Bitmap currentBitMap = textureView.getBitmap();
        frameImage.setImageBitmap(currentBitMap);
        if (lastFrameBitmap != null) {
            lastFrameBitmap.recycle();
        }
        lastFrameBitmap = currentBitMap;

        if (currentVideoIndex < videoList.size()) {
            mHandler.post(mPlayRun);
        } else {
            if (playCompletedCallBack != null) {
                currentVideoIndex = 0;
                playCompletedCallBack.next();
            } else {
                currentVideoIndex = 0;
                mHandler.post(mPlayRun);
            }
        }
    }

    @Override
    public void release() {
        Log.i("release", "release video");
        // Drops any pending play run before releasing the player; destory then stops any later
        // run.
        mHandler.removeCallbacks(mPlayRun);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        destory = true;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            try {
                // isPlaying can throw IllegalStateException in some player states, and that case
                // is reported as not playing.
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void start() {
        // Only logs; playback starts from the surface callback, not here.
        Log.i("start", "start video");
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            try {
                if (lastFrameBitmap != null) {
                    // The image is cleared before recycling, so frameImage never draws a recycled
                    // bitmap.
                    frameImage.setImageBitmap(null);
                    lastFrameBitmap.recycle();
                    lastFrameBitmap = null;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The player goes to MultiMediaUtil rather than being released here. Errors are
                // swallowed, and the field is nulled either way.
                MultiMediaUtil.returnMediaPlayer(mediaPlayer);
            } catch (Exception e) {
            }
            mediaPlayer = null;
        }
    }

    @Override
    public void pause() {
        // Pauses only a running player; any exception is swallowed.
        try {
            if (mediaPlayer != null) {
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
            }
        } catch (Exception e) {
        }
        Log.i("pause", "pause video");
    }

    @Override
    public void play() {
        // Resumes the current clip only when it is not playing. It never loads a new one.
        try {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        } catch (Exception e) {
        }
        Log.i("play", "play video");
    }

    /**
     * Posts the run for the clip at currentVideoIndex, wrapping to 0 once past the end. The clip
     * that was playing is not replayed, because the index already points past it.
     */
    public void restart() {
        if (currentVideoIndex >= videoList.size()) {
            currentVideoIndex = 0;
        }
        mHandler.post(mPlayRun);
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {
        // With a callback set, reaching the end of the list hands over to the page instead of
        // looping.
        playCompletedCallBack = callBack;
    }

    @Override
    public String getComponentType() {
        // Returns the fixed tag "video2".
        return "video2";
    }
}
