/*
 * Plays a component's video files in sequence inside a SurfaceView placed from its JSON attrs.
 * Creating the surface calls playFirstVideo, which prepares a player for the video at
 * currentVideoIndex. It also posts a message whose handling, initPlayer, pre-creates one player
 * for each later video in playersCache. Each completion advances currentVideoIndex, releases the
 * finished player and prepares the cached player for the next file. After the last file, it either
 * calls the page callback or starts over from index 0. pausePlayer names the player that taps,
 * pause() and play() act on, and the release methods tear down players, the cache and pending
 * messages.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.MultiMediaUtil;
import cc.zaldelio.adpublish.player.anoi.component.Icommon.IVedioComponentView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class VideoComponentView extends SurfaceView implements IVedioComponentView, ComponentView, SurfaceHolder.Callback {

    private MediaPlayer mediaPlayer;
    /**
     * The player that finished the last video. It is kept until delayDestroy releases it or stop()
     * hands it back.
     */
    private MediaPlayer completedPlayer;
    private SurfaceHolder holder;
    private ArrayList<String> videoList = new ArrayList<String>();
    private PagePlayCompletedCallBack playCompletedCallBack;
    private MyHandler handler;
    /**
     * The player currently in use. It is set to null on completion, so a tap after that starts
     * playback again.
     */
    private MediaPlayer pausePlayer;
    private Context mContext;
    private MediaPlayer nextMediaPlayer;
    /**
     * Pre-created players keyed by video index as a string, from "1" up to size-1; index 0 is
     * played by mediaPlayer from playFirstVideo.
     */
    private HashMap<String, MediaPlayer> playersCache = new HashMap<String, MediaPlayer>();
    private int currentVideoIndex = 0;
    private Settings settings = SettingHelper.getClassInstance().getSettings();

    /**
     * Bound to the looper of the thread that built the view. It holds the view weakly, so a queued
     * message does not keep the view alive, and it does nothing once the view is collected. Every
     * message, whatever its what value, rebuilds the player cache.
     */
    private static class MyHandler extends Handler {

        private WeakReference<VideoComponentView> reference;

        public MyHandler(VideoComponentView videoComponentView) {
            reference = new WeakReference<VideoComponentView>(videoComponentView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference.get() == null)
                return;
            reference.get().initPlayer();
        }
    }

    /**
     * left, top, width and height are required and are scaled by w and h. Failures are printed and
     * then rethrown to the caller.
     */
    public VideoComponentView(Context context,  AdProgramComponent component , float w , float h) throws Exception{
        super(context);
        this.mContext = context;
        handler = new MyHandler(this);
        try {
            JSONObject attrs = new JSONObject(component.getAttrs());
            int x = Float.valueOf(attrs.getInt("left") * w).intValue();
            int y = Float.valueOf(attrs.getInt("top") * h).intValue();
            int width = Float.valueOf(attrs.getInt("width") * w).intValue();
            int height = Float.valueOf(attrs.getInt("height") * h).intValue();

            // Each material path is resolved against the storage path, and list order is playback
            // order.
            for (AdProgramComponentMaterial material : component.getMaterialList()) {
                String path = settings.getStoragePath() + material.getPath();
                videoList.add(path);
            }
            FrameLayout.LayoutParams lp_video = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
            lp_video.setMargins(x, y, 0, 0);
            this.setLayoutParams(lp_video);
            // Must come after setLayoutParams, because initVideoView reads the layout width and
            // height back.
            this.initVideoView();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void initVideoView() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        holder = getHolder();
        //设置SurfaceView的尺寸
        holder.setFixedSize(layoutParams.width, layoutParams.height);
        //添加回调，监听surface的创建，销毁和改变
        holder.addCallback(this);

        //视频显示区域点击控制视频播放和暂停
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pausePlayer != null) {
                    if (pausePlayer.isPlaying()) {
                        pausePlayer.pause();
                        Log.e("onClick pause", "pause video");
                    } else {
                        pausePlayer.start();
                    }
                } else {
                    // With no current player, for example after a video has finished, a tap starts
                    // the video at currentVideoIndex, which is not necessarily index 0.
                    playFirstVideo();
                }
            }
        });
    }

    /**
     * Plays the entry at currentVideoIndex with a fresh player kept in mediaPlayer. An empty list
     * makes get throw; the exception is printed and nothing plays.
     */
    private void playFirstVideo() {
        try {
            mediaPlayer = MultiMediaUtil.getMediaPlayer(mContext);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDisplay(holder);//制定video的显示surface容器
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pausePlayer = null;
                    onVideoPlayCompleted(mp);
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returning false makes MediaPlayer call the completion listener after an error, so a
            // failing file moves the sequence on like a finished one.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            return false;
                        }
                    }
            );
            pausePlayer = mediaPlayer;
            // Queued before setDataSource, so initPlayer runs on a later looper pass, after this
            // method returns.
            handler.sendEmptyMessage(1);
            mediaPlayer.setDataSource(videoList.get(currentVideoIndex));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops any old cache, then creates players for indexes 1 to size-1; for three videos the keys
     * are "1" and "2". nextMediaPlayer ends as the last player created, or stays unchanged when
     * there is one video.
     */
    private void initPlayer() {
        MediaPlayer mediaPlayer;
        releaseCachedPlayers();
        for (int i = 1; i < videoList.size(); i++) {
            mediaPlayer = MultiMediaUtil.getMediaPlayer(mContext);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            nextMediaPlayer = mediaPlayer;
            playersCache.put(String.valueOf(i), mediaPlayer);
        }
    }

    /**
     * Sets up the cached player chosen by onVideoPlayCompleted with the surface and the video at
     * currentVideoIndex. The player starts once prepared, and its completion continues the chain.
     */
    private void initNexttPlayer() {
        try {
            nextMediaPlayer.setDisplay(holder);
            nextMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                    public void onCompletion(MediaPlayer mp) {
                    pausePlayer = null;
                    onVideoPlayCompleted(mp);
                }
            });
            nextMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            nextMediaPlayer.setDataSource(videoList.get(currentVideoIndex));
            nextMediaPlayer.prepareAsync();
            pausePlayer = nextMediaPlayer;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With three videos, finishing index 2 moves the index to 3; the cache has no key "3", so the
     * run ends. Finishing index 0 or 1 finds key "1" or "2" instead.
     */
    private void onVideoPlayCompleted(MediaPlayer mp) {
        currentVideoIndex++;
        nextMediaPlayer = playersCache.get(String.valueOf(currentVideoIndex));
        if (nextMediaPlayer != null) {
            // The finished player is detached from the surface and released before the next player
            // is given the same holder.
            mp.setDisplay(null);
            mp.reset();
            mp.release();
            initNexttPlayer();
        } else {
            // Not released here; delayDestroy releases it later unless stop() hands it back first.
            completedPlayer = mp;
            if (playCompletedCallBack != null) {
                // Either way the index returns to 0. With a callback, the page decides what comes
                // next; without one, everything is released and the list replays, which also
                // rebuilds the cache.
                currentVideoIndex = 0;
                playCompletedCallBack.next();
            } else {
                currentVideoIndex = 0;
                releaseMediaplayer();
                playFirstVideo();
            }
        }
    }
    /**
     * Hands mediaPlayer back through MultiMediaUtil, then plays the next index with a fresh
     * player. After the last index it calls the callback, or with no callback replays that last
     * index.
     */
    private void onVideoPlayCompleted2(MediaPlayer mp) {
        MultiMediaUtil.returnMediaPlayer(mediaPlayer);
        mediaPlayer = null;
        if((currentVideoIndex+1)<videoList.size()){
            currentVideoIndex++;
            playFirstVideo();
        }
        else{
            if(playCompletedCallBack!=null){
                playCompletedCallBack.next();
            }
            else{
                playFirstVideo();
            }
        }
    }

    //画面创建回调
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("video", "surfaceCreated");
        playFirstVideo();
    }

    //画面改变回调
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    //画面销毁回调
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("video", "surfaceDestroyed");
        stop();
        releaseMediaplayer();

        // Clearing the handler last stops a queued initPlayer from recreating cached players after
        // the surface is gone.
        if (handler != null) {
            //清除全部Callback
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void release() {
        Log.i("release", "release video");
        // Unlike surfaceDestroyed, this also drops the callback so no later completion calls
        // next(); pending handler messages are left queued.
        stop();
        releaseMediaplayer();
        playCompletedCallBack = null;
    }

    /**
     * Releases the deferred completed player, the first player, the current next player and the
     * cached players. Errors are swallowed, and nextMediaPlayer is always cleared.
     */
    public void releaseMediaplayer() {
        try {
            // The deferred completed player goes first, and the finally block empties the cache
            // even when an earlier release throws.
            delayDestroy();
            MediaPlayer _mediaPlayer;
            if (this.mediaPlayer != null) {
                _mediaPlayer = this.mediaPlayer;
                if (_mediaPlayer != null) {
                    if (_mediaPlayer.isPlaying()) {
                        _mediaPlayer.stop();
                    }
                    _mediaPlayer.reset();
                    _mediaPlayer.release();
                }

            }
            if (nextMediaPlayer != null) {
                _mediaPlayer = this.nextMediaPlayer;
                if (_mediaPlayer != null) {
                    if (_mediaPlayer.isPlaying()) {
                        _mediaPlayer.stop();
                    }
                    _mediaPlayer.reset();
                    _mediaPlayer.release();
                }
            }
        } catch (Exception e) {
        } finally {
            this.nextMediaPlayer = null;
            releaseCachedPlayers();
        }
    }

    @Override
    public void stop() {
        Log.i("stop", "stop video");
        if (mediaPlayer != null) {
            // Forgetting completedPlayer when it is the same object keeps delayDestroy from
            // releasing a player that has already been handed back.
            if (completedPlayer == mediaPlayer) {
                completedPlayer = null;
            }
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                MultiMediaUtil.returnMediaPlayer(mediaPlayer);
            } catch (Exception e) {
            }
            mediaPlayer = null;
        }
    }

    /**
     * A player in an illegal state throws from isPlaying, and that is reported as not playing.
     */
    public boolean isPlaying() {
        if(mediaPlayer!=null){
            try{
                return mediaPlayer.isPlaying();
            }
            catch (Exception e){
                return false;
            }
        }
        return false;
    }

    @Override
    public void start() {
        Log.i("start", "start video");
    }

    @Override
    public void pause() {
        // Acts on pausePlayer, the player in use, and skips quietly when there is none or its
        // state rejects the call; play() below works the same way.
        try{
            if (pausePlayer != null && pausePlayer.isPlaying()) {
                pausePlayer.pause();
            }
        }
        catch (Exception e){

        }
        Log.e("pause", "pause video");
    }

    @Override
    public void play() {
        try{
            if (pausePlayer != null && !pausePlayer.isPlaying()) {
                pausePlayer.start();
            }
        }
        catch (Exception e){

        }
        Log.i("play", "play video");
    }

    /**
     * Stops and releases everything, then plays from currentVideoIndex, which is not reset here.
     */
    public void restart() {
        stop();
        releaseMediaplayer();
        playFirstVideo();
    }


    private void delayDestroy() {
        if (completedPlayer != null) {
            completedPlayer.reset();
            completedPlayer.release();
        }
        completedPlayer = null;
    }

    /**
     * Each release error is ignored so that one bad player cannot leave the others held. Clearing
     * afterwards stops later lookups from returning released players.
     */
    private void releaseCachedPlayers() {
        for (MediaPlayer player : playersCache.values()) {
            try {
                player.release();
            } catch (Exception e) {
            }
        }
        playersCache.clear();
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {
        this.playCompletedCallBack = callBack;
    }

    @Override
    public String getComponentType() {
        return "video";
    }

    /**
     * 判断是否为指定的主板型号
     *
     * @return
     */
    private boolean mainboardMatch() {
        // True when Build.PRODUCT equals any of the seven listed names or Build.MODEL equals the
        // one model name; every check runs, with no early exit.
        boolean match = false;
        if ("rk312x".equals(Build.PRODUCT)) {
            match = true;
        }
        if ("lztek_3368".equals(Build.PRODUCT)) {
            match = true;
        }
        if ("rk3368_32".equals(Build.PRODUCT)) {
            match = true;
        }
        if ("rk3368_64".equals(Build.PRODUCT)) {
            match = true;
        }
        if ("lztek_3288".equals(Build.PRODUCT)) {
            match = true;
        }
        if ("lztek_3188".equals(Build.PRODUCT)) {
            match = true;
        }
        if ("rk3188".equals(Build.PRODUCT)) {
            match = true;
        }
        if ("yx_rk3288".equals(Build.MODEL)) {
            match = true;
        }
        return match;
    }
}
