/*
 * Plays a component's video files one after another on a TextureView, covering the switch between
 * clips with the last frame's bitmap in an ImageView laid on top. The constructor places both
 * views from the scaled attributes and builds the path list; initVideoView creates the player and
 * play task, and the task is first posted once the texture's surface exists. Each run of the task
 * opens the clip at currentVideoIndex and advances it. Completion or a failed open goes through
 * onVideoPlayCompleted, which moves to the next clip or, at the end of the list, hands over to the
 * page callback or loops from the first clip.
 */
package cc.zaldelio.adpublish.player.anoi.component.cs351;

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
 * 多视频过度组件
 */
public class Video2ComponentView extends FrameLayout implements IVedioComponentView, ComponentView {
private Context mContext;

    private TextureView textureView;
    /**
     * Wraps the current texture; the old one is released when a new texture arrives, and it is
     * released and nulled when the texture is destroyed.
     */
    private Surface mSurface;
    private MediaPlayer completedPlayer;

    /**
     * The play task returns at once while this is true.
     */
    private boolean destory;
    private PagePlayCompletedCallBack playCompletedCallBack;

    /**
     * Full paths in material order; currentVideoIndex points at the next one to open.
     */
    private ArrayList<String> videoList = new ArrayList<>();
    private HashMap<String, MediaPlayer> playersCache = new HashMap<>();
    private int currentVideoIndex = 0;
    /**
     * Replaced on each playFirstVideo call and bound to the calling thread's looper; release and
     * restart use whichever handler is current.
     */
    private Handler mHandler;
    private Runnable mPlayRun;
    //视频播放器
    private MediaPlayer mediaPlayer;
    //缓存播放器
    private MediaPlayer nextMediaPlayer;
    private MediaPlayer pausePlayer;
    //视频最后一帧图片
    private ImageView frameImage;
    //视频最后一帧图片
    private Bitmap lastFrameBitmap;
    /**
     * Number of failed opens in a row; a clip that prepares resets it to 0.
     */
    private int failCount;

    private Settings settings;

    public Video2ComponentView(Context context, AdProgramComponent component,
                               float widthRatio, float heightRatio) throws Exception {
        super(context);
        settings = SettingHelper.getClassInstance().getSettings();
        this.mContext = context;
        try {
            //解析控件，获取控件坐标，宽高等
            JSONObject attributes = new JSONObject(component.getAttrs());
            // Design-pixel attributes are scaled and truncated: width 101 with widthRatio 0.5
            // gives 50.
            int left = Float.valueOf(attributes.getInt("left") * widthRatio).intValue();
            int top = Float.valueOf(attributes.getInt("top") * heightRatio).intValue();
            int width = Float.valueOf(attributes.getInt("width") * widthRatio).intValue();
            int height = Float.valueOf(attributes.getInt("height") * heightRatio).intValue();

            List<AdProgramComponentMaterial> componentMaterialSubList = component.getMaterialList();
            for (AdProgramComponentMaterial componentMaterial : componentMaterialSubList) {
                // Joined without a separator, so any slash must already be in the storage path or
                // in the material path.
                videoList.add(settings.getStoragePath() + componentMaterial.getPath());
            }

            // The texture and the frame image share these parameters, so the image covers exactly
            // the video area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
            params.setMargins(left, top, 0, 0);

            textureView = new TextureView(mContext);
            textureView.setLayoutParams(params);
            this.addView(textureView);

            frameImage = new ImageView(mContext);
            frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
            frameImage.setLayoutParams(params);
            // Added after the texture, so it draws on top while visible.
            this.addView(frameImage);

            initVideoView();
        } catch (Exception e) {
            // Printed, then rethrown, so construction fails and the caller gets the exception.
            e.printStackTrace();
            throw e;
        }
    }

    public void initVideoView() {
        // Runs before the listener is set, so the player, handler and task exist when the texture
        // becomes available.
        playFirstVideo();

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            //SurfaceTexture准备就绪
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                Surface surface = new Surface(surfaceTexture);
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = surface;
                // Posting, not calling, queues the first clip to run after this callback returns.
                mediaPlayer.setSurface(surface);
                mHandler.post(mPlayRun);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true means the TextureView releases the SurfaceTexture itself.
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        // A click toggles pause and play; after stop has cleared the player, it builds a new one
        // and starts over.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                    }
                } else {
                    // Builds a fresh player and task, and posts the task once a surface exists.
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
     * 创建播放器和依次播放视频的任务
     */
    private void playFirstVideo() {
        // Each call replaces the handler, the player and the task.
        mHandler = new Handler();
        mediaPlayer = new MediaPlayer();

        mPlayRun = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer == null || destory) {
                    return;
                }
                // reset puts the player back to idle so setDataSource can take the next clip.
                mediaPlayer.pause();
                mediaPlayer.reset();
                try {
                    // The index is read and then advanced, so it always names the next clip. With
                    // three clips it reads 0, 1, 2 and ends at 3. On an empty list, get(0) throws
                    // and is caught like a clip that cannot be opened.
                    String rpath = videoList.get(currentVideoIndex++);
                    mediaPlayer.setDataSource(mContext, Uri.parse(rpath));

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Playback starts only once preparation finishes; hiding the frame
                            // image then uncovers the video.
                            mediaPlayer.start();
                            failCount = 0;
                            frameImage.setVisibility(GONE);
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            onVideoPlayCompleted(mp);
                        }
                    });

                    // Returns at once; onPrepared or an error comes later.
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A clip that cannot be opened is skipped. Once every clip of the list has failed in a
                    // row, the list stops, or hands over to the page.
                    if (++failCount < videoList.size()) {
                        // With three clips, failCount values 1 and 2 skip on through
                        // onVideoPlayCompleted; at 3 the else branch runs.
                        onVideoPlayCompleted(mediaPlayer);
                    } else {
                        failCount = 0;
                        currentVideoIndex = 0;
                        if (playCompletedCallBack != null) playCompletedCallBack.next();
                    }
                }
            }
        };
    }

    /**
     * Copies the texture's current picture before the next clip resets the player, so the last
     * frame stays visible until the next clip prepares. The older bitmap is recycled only after
     * the image view points at the new one.
     */
    private void onVideoPlayCompleted(MediaPlayer mp) {
        //显示并设置视频播放结束时最后一帧的图片
        frameImage.setVisibility(VISIBLE);
        Bitmap bitmap = textureView.getBitmap();
        frameImage.setImageBitmap(bitmap);
        if (lastFrameBitmap != null) {
            lastFrameBitmap.recycle();
        }
        lastFrameBitmap = bitmap;

        // With three clips the index is 3 once the third has started, so its completion takes the
        // else branch: with a page callback it resets and calls next; without one it loops from
        // clip 0.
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

    /**
     * Removes a queued play task, then pauses and releases the player.
     */
    @Override
    public void release() {
        Log.i("release", "release video");

        mHandler.removeCallbacks(mPlayRun);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
        }
    }

    /**
     * Any exception from the player reads as not playing.
     */
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack playCompletedCallBack) {
        this.playCompletedCallBack = playCompletedCallBack;
    }

    @Override
    public String getComponentType() {
        return "video2";
    }

    /**
     * Only logs; playback begins from the surface callback.
     */
    @Override
    public void start() {
        Log.i("start", "start video");
    }

    /**
     * Clears the image view before recycling its bitmap, so the view is not left drawing a
     * recycled bitmap; the player is then handed to MultiMediaUtil and dropped, and a later click
     * builds a new one.
     */
    @Override
    public void stop() {
        if (mediaPlayer != null) {
            try {
                if (lastFrameBitmap != null) {
                    frameImage.setImageBitmap(null);
                    lastFrameBitmap.recycle();
                    lastFrameBitmap = null;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                MultiMediaUtil.returnMediaPlayer(mediaPlayer);
            } catch (Exception e) {
                // ignore
            }
            mediaPlayer = null;
        }
    }

    /**
     * Errors from the player are ignored; pausing a player that is not playing does nothing.
     */
    @Override
    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            // ignore
        }
        Log.i("pause", "pause video");
    }

    /**
     * Resumes only a player that exists and is not playing; errors are ignored.
     */
    @Override
    public void play() {
        try {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            // ignore
        }
        Log.i("play", "play video");
    }

    /**
     * Plays the clip at the current index, which after a pass may be the first clip or the one
     * after the last played.
     */
    public void restart() {
        mHandler.post(mPlayRun);
    }
}
