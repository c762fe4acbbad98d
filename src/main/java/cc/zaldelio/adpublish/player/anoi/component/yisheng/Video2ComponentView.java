/*
 * Plays a list of video files one after another on a TextureView, with an ImageView stacked over
 * it at the same position and size that shows the last frame of the previous clip while the next
 * one loads. The constructor builds the path list and the layout, then initVideoView creates the
 * handler, the player and the play runnable, and waits for the surface before posting that
 * runnable. Each run resets the one shared MediaPlayer, opens the clip at currentVideoIndex and
 * prepares it asynchronously. Completion and open failures both go through onVideoPlayCompleted,
 * which posts the next clip or, after the last one, rewinds the index and either calls the page
 * callback or loops the list.
 */
package cc.zaldelio.adpublish.player.anoi.component.yisheng;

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
    private TextureView textureView;

    private ImageView frameImage;
    private MediaPlayer mediaPlayer;
    private Handler mHandler;
    /**
     * Full file paths, built from the storage root plus each material's path, in material order.
     */
    private ArrayList<String> videoList = new ArrayList<String>();
    private Runnable mPlayRun;
    private Settings settings;
    private MediaPlayer pausePlayer;
    private MediaPlayer nextMediaPlayer;
    private MediaPlayer completedPlayer;
    private HashMap<String, MediaPlayer> playersCache = new HashMap<String, MediaPlayer>();
    private PagePlayCompletedCallBack playCompletedCallBack;
    private boolean destory;
    /**
     * Index of the next clip to open; the runnable reads and then increments it, so while a clip
     * plays it already points one past that clip.
     */
    private int currentVideoIndex = 0;
    /**
     * Frame captured at the end of the previous clip, kept so it can be recycled when a newer
     * frame replaces it.
     */
    private Bitmap lastFrameBitmap;
    /**
     * Consecutive clips that failed to open; cleared when a clip prepares or when the whole list
     * has failed.
     */
    private int failCount;

    public Video2ComponentView(Context context, AdProgramComponent component, float widthRatio, float heightRatio) throws Exception {
        super(context);
        settings = SettingHelper.getClassInstance().getSettings();

        mContext = context;
        try {
            JSONObject jsonObject = new JSONObject(component.getAttrs());

            // Attribute values are scaled by the ratios and truncated, e.g. left 100 with
            // widthRatio 0.5 gives a 50 pixel margin.
            int left =  Float.valueOf(jsonObject.getInt("left") * widthRatio).intValue() ;
            int top =  Float.valueOf(jsonObject.getInt("top") * heightRatio).intValue() ;
            int width =  Float.valueOf(jsonObject.getInt("width") * widthRatio).intValue() ;
            int height =  Float.valueOf(jsonObject.getInt("height") * heightRatio).intValue() ;



            for(AdProgramComponentMaterial material : component.getMaterialList()) {
                videoList.add(settings.getStoragePath() + material.getPath());
            }

            // Both children get the same params, so the frame image covers exactly the video area.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width , height, Gravity.TOP);
            layoutParams.setMargins(left, top, 0, 0);


            textureView = new TextureView(mContext);
            textureView.setLayoutParams(layoutParams);

            addView(textureView);

            frameImage = new ImageView(mContext);
            frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
            frameImage.setLayoutParams(layoutParams);
            // Added after the texture view, so it draws on top and can hide the video while a clip
            // loads.
            addView(frameImage);

            // Any failure, including a missing JSON key, is printed and rethrown, so construction
            // fails as a whole.
            initVideoView();
        }catch(Exception exp){
            exp.printStackTrace();
            throw exp;
        }

    }


    /**
     * Must run after videoList is filled: playFirstVideo creates the handler, player and runnable
     * that both listeners below use.
     */
    public void initVideoView() {
        playFirstVideo();
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player renders into a Surface wrapping the texture; playback only begins
                // here, once that texture exists.
                Surface surface_ = new Surface(surface);
                mediaPlayer.setSurface(surface_);
                surface_.release();

                // Posting runs the first clip load on the handler's looper after this callback
                // returns.
                mHandler.post(mPlayRun);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap toggles pause and resume; after stop has cleared the player, it rebuilds
                // the player and runnable and resumes from the current index if the texture is
                // ready.
                if(mediaPlayer != null) {
                    if(mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }else{
                        mediaPlayer.start();
                    }
                }else{
                    playFirstVideo();
                    if(textureView.isAvailable()) {
                        Surface surface_ = new Surface(textureView.getSurfaceTexture());
                        mediaPlayer.setSurface(surface_);
                        surface_.release();
                        mHandler.post(mPlayRun);
                    }
                }
            }
        });
    }

    /**
     * Creates a new handler, a new MediaPlayer and the runnable that loads one clip; calling it
     * again replaces all three.
     */
    private void playFirstVideo() {
        mHandler = new Handler();
        mediaPlayer = new MediaPlayer();
        mPlayRun = new Runnable() {
            @Override
            public void run() {
                // Does nothing once the player is null, as after stop.
                if(mediaPlayer != null && !destory) {
                    mediaPlayer.pause();
                    // reset returns the player to idle, so a new data source can be set for every
                    // clip.
                    mediaPlayer.reset();
                    try {
                        //设置视频路径
                        mediaPlayer.setDataSource(mContext, Uri.parse(videoList.get(currentVideoIndex++)));
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer player) {
                                // 需要视频预先加载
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

                        //播放准备
                        mediaPlayer.prepareAsync();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A clip that cannot be opened is skipped. Once every clip of the list has failed in a
                        // row, the list stops, or hands over to the page.
                        if (++failCount < videoList.size()) {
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

    /**
     * Freezes the last rendered frame over the video, then chooses the next step: the next clip,
     * or after the last clip a rewind to index 0 followed by the page callback, or by a replay of
     * the list when no callback is set.
     */
    private void onVideoPlayCompleted(MediaPlayer pMediaPlayer) {

        frameImage.setVisibility(VISIBLE);
        // getBitmap copies the current texture contents into a new bitmap; the previous one is
        // recycled only after the image view holds the new one.
        Bitmap bitmap = textureView.getBitmap();
        frameImage.setImageBitmap(bitmap);

        if(lastFrameBitmap != null)
        {
            lastFrameBitmap.recycle();
        }

        lastFrameBitmap = bitmap;

        if(currentVideoIndex < videoList.size()) {
            mHandler.post(mPlayRun);
        }else{
            if(playCompletedCallBack !=null)
            {
                currentVideoIndex = 0;
                playCompletedCallBack.next();
            }else {
                currentVideoIndex = 0;
                mHandler.post(mPlayRun);
            }
        }
    }


    @Override
    public void release() {
        Log.i("release", "release video");
        // Removing the runnable first keeps a queued clip load from touching the player after it
        // is released.
        mHandler.removeCallbacks(mPlayRun);

        if (mediaPlayer != null)
        {
            mediaPlayer.pause();
            mediaPlayer.release();
        }
    }

    public boolean isPlaying() {

        // Errors the player throws in a bad state are reported as not playing.
        if(mediaPlayer != null) {
            try {
                return  mediaPlayer.isPlaying();
            }catch(Exception exp) {}
        }

        return false;
    }

    @Override
    public void start() {
        Log.i("start", "start video");
    }

    @Override
    public void stop() {
        // Recycles the shown frame, stops playback, hands the player to MultiMediaUtil and clears
        // the field, which makes the runnable do nothing and lets a later tap rebuild the player.
        if(mediaPlayer != null) {
            try {

                if(lastFrameBitmap != null)
                {
                    lastFrameBitmap.recycle();
                }

                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                MultiMediaUtil.returnMediaPlayer(mediaPlayer);
            } catch (Exception exp) {
            }

            mediaPlayer = null;
        }
    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }catch (Exception exp) {}

        Log.i("pause", "pause video");
    }

    @Override
    public void play() {

        try {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }catch (Exception exp) {}

        Log.i("play", "play video");
    }

    /**
     * Queues a load from the current index; if the index is at the list end, the lookup throws and
     * counts as a failed clip.
     */
    public void restart() {
        mHandler.post(mPlayRun);
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {
        this.playCompletedCallBack = callBack;
    }

    @Override
    public String getComponentType() {
        return  "video2";
    }
}
