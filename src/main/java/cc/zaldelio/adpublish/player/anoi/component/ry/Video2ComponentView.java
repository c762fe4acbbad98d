/*
 * Plays a list of local video files in turn in a TextureView at scaled coordinates. An ImageView
 * above it holds the previous clip's last frame until the next clip starts. The constructor builds
 * the list and the views and calls initVideoView, which creates the player and the load runnable;
 * the surface callback attaches the player and posts that runnable. Completions and clips that
 * fail to open both go through onVideoPlayCompleted, which posts the next load or, at the end of
 * the list, hands over through the page callback or loops. failCount ends the run once clips keep
 * failing.
 */
package cc.zaldelio.adpublish.player.anoi.component.ry;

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

public class Video2ComponentView extends FrameLayout implements IVedioComponentView, ComponentView {

    private Context mContext;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private boolean destory;
    private ImageView frameImage;
    private ArrayList<String> videoList = new ArrayList<>();
    private HashMap<String,MediaPlayer> playersCache = new HashMap<>();
    private PagePlayCompletedCallBack playCompletedCallBack;
    private Handler mHandler;
    private MediaPlayer completedPlayer;
    private MediaPlayer pausePlayer;
    /**
     * Index of the next clip to load: the runnable reads it and then increments it, so after a
     * load it points one past the playing clip.
     */
    private int currentVideoIndex = 0;
    private Bitmap lastFrameBitmap;
    /**
     * Number of clips that failed to open since the last successful prepare, compared with the
     * list size.
     */
    private int failCount;
    private Settings settings = SettingHelper.getClassInstance().getSettings();
    private MediaPlayer nextMediaPlayer;
    private Runnable mPlayRun;


    public Video2ComponentView(Context context, AdProgramComponent adProgramComponent, float widthScale, float heightScale) throws Exception {
        super(context);
        this.mContext = context;
        try {
            JSONObject json1 = new JSONObject(adProgramComponent.getAttrs());
            // Values are scaled and then truncated, e.g. top 75 with heightScale 1.5 gives 112.5
            // and then 112.
            int left = Float.valueOf(json1.getInt("left") * widthScale).intValue();
            int top = Float.valueOf(json1.getInt("top") * heightScale).intValue();
            int width = Float.valueOf(json1.getInt("width") * widthScale).intValue();
            int height = Float.valueOf(json1.getInt("height") * heightScale).intValue();

            for (AdProgramComponentMaterial material:adProgramComponent.getMaterialList()
            ) {
                // Material paths are joined to the storage root in list order, which is the play
                // order.
                videoList.add(settings.getStoragePath() + material.getPath());
            }

            // Both views share one LayoutParams so the frame image covers exactly the video area;
            // the image is added second and draws on top.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
            layoutParams.setMargins(left, top, 0, 0);

            textureView = new TextureView(mContext);
            textureView.setLayoutParams(layoutParams);
            addView(textureView);

            //创建一个图片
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

    public void initVideoView() {
        // The player and runnable must exist before the surface callback, which uses both, can
        // fire.
        playFirstVideo();

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                Surface surface = new Surface(surfaceTexture);
                // The Surface wrapper is released right after it is handed to the player, so no
                // field keeps it; a later tap builds a new one from the texture.
                mediaPlayer.setSurface(surface);
                surface.release();
                mHandler.post(mPlayRun);
            }
            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            }
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release its SurfaceTexture, since no surface
                // is held here.
                return true;
            }
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap toggles pause and resume. After stop has nulled the player, it builds a
                // new one that continues from currentVideoIndex, which stop leaves as it was.
                if(mediaPlayer != null){
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.pause();
                    }else{
                        mediaPlayer.start();
                    }
                }else{
                    playFirstVideo();
                    // A surface is built only while the texture is available; otherwise the new
                    // player waits for onSurfaceTextureAvailable.
                    if (textureView.isAvailable()) {
                        Surface surface = new Surface(textureView.getSurfaceTexture());
                        mediaPlayer.setSurface(surface);
                        surface.release();
                        mHandler.post(mPlayRun);
                    }
                }
            }
        });

    }

    private void playFirstVideo(){
        // Each call replaces the handler, player and runnable; the Handler uses the calling
        // thread's looper, so the loads run on that thread.
        mHandler = new Handler();
        mediaPlayer = new MediaPlayer();

        mPlayRun = new Runnable() {
            @Override
            public void run() {
                if(mediaPlayer == null || destory){
                    return;
                }
                mediaPlayer.pause();
                // reset puts the player back in the idle state that setDataSource needs, so one
                // player serves every clip.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(mContext, Uri.parse(videoList.get(currentVideoIndex++)));
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            mediaPlayer.start();
                            // A successful prepare clears failCount, so only failures in a row
                            // count toward the limit.
                            failCount = 0;
                            frameImage.setVisibility(GONE);
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            onVideoPlayCompleted(player);
                        }
                    });
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A clip that cannot be opened is skipped. Once every clip of the list has failed in a
                    // row, the list stops, or hands over to the page.
                    if (++failCount < videoList.size()) {
                        // A failed clip takes the normal completion path, which snapshots the
                        // frame and posts the next clip or, at the end of the list, hands over.
                        // With three clips all failing, failCount becomes 1 and then 2 here, and
                        // the third failure makes it 3, which is not below 3.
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

    private void onVideoPlayCompleted(MediaPlayer player){

        frameImage.setVisibility(VISIBLE);
        // The frame is grabbed before the next load resets the player, so the image shows this
        // clip's last picture while the next one prepares.
        Bitmap frame = textureView.getBitmap();
        frameImage.setImageBitmap(frame);
        // The new bitmap is set on the image before the old one is recycled, so the view has moved
        // off it.
        if (lastFrameBitmap != null) {
            lastFrameBitmap.recycle(); // 避免内存泄漏，回收上一帧
        }
        lastFrameBitmap = frame; // 保存当前帧

        // If clips remain, the next is loaded. Otherwise the index goes back to 0 and the page
        // callback takes over; with no callback the list starts again.
        if (currentVideoIndex < videoList.size()) {
            mHandler.post(mPlayRun);
        } else {
            if (playCompletedCallBack != null){
                currentVideoIndex = 0;
                playCompletedCallBack.next();
            }else{
                currentVideoIndex = 0;
                mHandler.post(mPlayRun); // 如果播放完毕，重新开始播放第一个视频
            }
        }
    }

    @Override
    public void release() {
        Log.i("release", "release video");
        // Queued loads are removed first so none runs after the player is released.
        mHandler.removeCallbacks(mPlayRun);
        if (null != mediaPlayer) {
            mediaPlayer.pause();
            mediaPlayer.release();
        }
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        if (null != mediaPlayer) {
            try {
                // isPlaying can throw in some player states, and any exception counts as not
                // playing.
                isPlaying = mediaPlayer.isPlaying();
            } catch (Exception e) {
            }
        }
        return isPlaying;
    }

    @Override
    public void start() {
        Log.i("start", "start video");
    }

    @Override
    public void stop() {
        if (null != mediaPlayer) {
            try {
                if (lastFrameBitmap != null) {
                    lastFrameBitmap.recycle(); // 避免内存泄漏，回收上一帧
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                MultiMediaUtil.returnMediaPlayer(mediaPlayer);
            } catch (Exception e) {
            }
            // The field is nulled even if a step above throws, so a later tap builds a fresh
            // player.
            mediaPlayer = null;
        }
    }

    @Override
    public void pause() {
        try {
            if (null != mediaPlayer) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        } catch (Exception e) {}
        Log.i("pause", "pause video");
    }

    @Override
    public void play() {
        try {
            if (null != mediaPlayer) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        } catch (Exception e) {
        }
        Log.i("play", "play video");
    }

    public void restart(){
        // Loads the clip at currentVideoIndex, wherever the list stands.
        mHandler.post(mPlayRun);
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {
        playCompletedCallBack = callBack;
    }


    @Override
    public String getComponentType() {
        return "video2";
    }

}
