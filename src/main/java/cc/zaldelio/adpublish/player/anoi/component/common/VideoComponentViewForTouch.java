/*
 * Loops a single video file on a SurfaceView and, while it plays, broadcasts an intent with action
 * AppUtil.activity_touch every three seconds. surfaceCreated starts the chain: initMediaPlayer
 * takes a player from MultiMediaUtil and calls startPlayVideo. startPlayVideo prepares
 * synchronously, starts playback and launches the broadcast thread. Each completion releases the
 * player and repeats initMediaPlayer. The mediaPlayer and thread fields are shared with that
 * thread, and stop() ends both playback and broadcasting.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.backbone.utils.MultiMediaUtil;

import java.io.IOException;

public class VideoComponentViewForTouch extends SurfaceView implements SurfaceHolder.Callback {

    private Context mContext;
    private SurfaceHolder holder = null;
    private MediaPlayer mediaPlayer = null;
    private Thread thread = null;
    private String material = null;

    public VideoComponentViewForTouch(Context context, String material) {
        super(context);
        mContext = context;
        this.material = material;
        holder = getHolder();
        holder.addCallback(this);
    }

    private void initMediaPlayer() {
        mediaPlayer = MultiMediaUtil.getMediaPlayer(mContext);
        mediaPlayer.setDisplay(holder);
        // The listener is set again on each loop. A tap toggles pause, or after stop() builds a
        // new player and restarts.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        } else {
                            mediaPlayer.start();
                        }
                    } else {
                        initMediaPlayer();
                    }
                } catch (Exception e) {

                }

            }
        });
        startPlayVideo();
    }

    private void startPlayVideo() {
        try {
            mediaPlayer.setDataSource(this.material);
            // prepare() blocks the calling thread until the file is ready. Only IOException is
            // caught, so other exceptions reach the caller.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Listeners are cleared before release, then a new player and a new thread
                    // replace these. The old thread then sees thread != this and exits.
                    mp.setOnPreparedListener(null);
                    mp.setOnCompletionListener(null);
                    mp.release();
                    initMediaPlayer();
                }
            });

            // 播放期间定时发送触摸广播
            thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Reads the field on every pass, so it follows whichever player is
                        // current. The loop ends once stop() sets the field to null or a newer
                        // loop replaces this thread; an exception ends the thread silently.
                        while (thread == this && mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                Intent intent = new Intent(AppUtil.activity_touch);
                                mContext.sendBroadcast(intent);
                            }
                            CommonUtil.sleep(3000);
                        }

                    } catch (Exception e) {

                    }
                }
            };
            thread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // stop() nulls mContext, so it is restored here before a recreated surface starts playing
        // again.
        mContext = getContext();
        initMediaPlayer();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }

    public void play() {
        if (mediaPlayer != null) {
            // Restarts from the beginning rather than resuming.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Setting mediaPlayer to null also ends the broadcast loop at its next check.
            MultiMediaUtil.returnMediaPlayer(mediaPlayer);
            mediaPlayer = null;
        }
        mContext = null;
    }
}
