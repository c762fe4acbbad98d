/*
 * Plays the stream named by the component's url attribute on a positioned SurfaceView through
 * LibVLC. Playback begins when the surface is created, not in start: each playVideo call builds a
 * fresh LibVLC and MediaPlayer bound to the surface. stop releases both and nulls them so the next
 * playVideo starts over. An event listener detects the end of playback and either hands over
 * through the page callback or replays the stream, and a click toggles pause and play or starts
 * playback when no player exists.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import java.util.ArrayList;

import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class StreamMediaComponentView extends SurfaceView implements ComponentView, SurfaceHolder.Callback {

    private Context mContext;
    private SurfaceHolder holder;
    private MediaPlayer mediaPlayer;
    private LibVLC libVLC;

    private MediaPlayer.EventListener eventListener;
    private String videoUrl;

    private PagePlayCompletedCallBack playCompletedCallBack;

    /**
     * attrs must hold integer left, top, width and height and a string url; sizes are scaled and
     * truncated, and parse errors are printed and rethrown.
     */
    public StreamMediaComponentView(Context context, AdProgramComponent component, float scaleX, float scaleY) throws Exception {
        super(context);
        mContext = context;

        try {
            JSONObject attrs = new JSONObject(component.getAttrs());
            int left = Float.valueOf(attrs.getInt("left") * scaleX).intValue();
            int top = Float.valueOf(attrs.getInt("top") * scaleY).intValue();
            int width = Float.valueOf(attrs.getInt("width") * scaleX).intValue();
            int height = Float.valueOf(attrs.getInt("height") * scaleY).intValue();

            videoUrl = attrs.getString("url");

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
            layoutParams.setMargins(left, top, 0, 0);
            setLayoutParams(layoutParams);

            initVideoView();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void initVideoView() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        holder = getHolder();
        // Sets the surface buffer to the layout size from the constructor, which must set the
        // layout params before this call.
        holder.setFixedSize(layoutParams.width, layoutParams.height);

        holder.addCallback(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mediaPlayer != null) {
                    if(mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.play();
                    }
                } else {
                    // A click after stop or after completion has no player left, so it builds a
                    // new one.
                    playVideo();
                }
            }
        });
    }

    private void playVideo() {
        try {
            ArrayList<String> options = new ArrayList<>();
            // The LibVLC instance is built with no options and kept in libVLC, so stop and
            // onVideoPlayCompleted can release it.
            LibVLC vlc = new LibVLC(options);
            libVLC = vlc;
            Media media = new Media(vlc, Uri.parse(videoUrl));
            mediaPlayer = new MediaPlayer(vlc);

            mediaPlayer.getVLCVout().setVideoSurface(getHolder().getSurface(), holder);
            mediaPlayer.getVLCVout().attachViews();
            eventListener = new MediaPlayer.EventListener() {
                @Override
                public void onEvent(MediaPlayer.Event event) {
                    try {
                        // When getPlayerState returns 6, the player is rewound and stopped, then
                        // onVideoPlayCompleted releases it; exceptions raised here are only
                        // logged.
                        if(mediaPlayer.getPlayerState() == 6) {
                            mediaPlayer.setTime(0);
                            mediaPlayer.stop();
                            onVideoPlayCompleted(null);
                        }
                    } catch (Exception e) {
                        Log.d("vlc-event", e.toString());
                    }
                }
            };

            mediaPlayer.setEventListener(eventListener);
            // Uses the view's current width and height, separate from the holder's fixed size.
            mediaPlayer.getVLCVout().setWindowSize(getWidth(), getHeight());
            mediaPlayer.setMedia(media);
            media.release();
            mediaPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getComponentType() {
        return "streammedia";
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        playVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // stop() keeps the callback, so playback started by a later surfaceCreated still hands
        // over.
        stop();
    }

    @Override
    public void release() {
        Log.i("release", "release streammedia");
        stop();
        playCompletedCallBack = null;
    }

    @Override
    public void stop() {
        Log.i("stop", "stop streammedia");

        // Errors while detaching are ignored so the player and LibVLC are still released; nulling
        // both lets playVideo and the click handler start fresh.
        if (mediaPlayer != null) {
            try {
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.getVLCVout().detachViews();
                mediaPlayer.getVLCVout().removeCallback(null);
                mediaPlayer.setEventListener(null);
            } catch (Exception ignored) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (libVLC != null) {
            libVLC.release();
            libVLC = null;
        }
    }

    @Override
    public void start() {
        Log.i("start", "start streammedia");
    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception ignored) {

        }
        Log.i("pause", "pause streammedia");
    }

    @Override
    public void play() {
        try {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.play();
            }
        } catch (Exception e) {

        }
        Log.i("play", "play streammedia");
    }

    /**
     * Reports false when there is no player or the query throws.
     */
    public boolean isPlaying() {
        if(mediaPlayer != null) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception ignored) {

            }
        }

        return false;
    }

    public void restart() {
        stop();
        playVideo();
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {
        this.playCompletedCallBack = callBack;
    }

    /**
     * Releases the finished player and its LibVLC. With a callback it moves the page on; without
     * one, the stream loops by calling playVideo again.
     */
    private void onVideoPlayCompleted(MediaPlayer mediaPlayer) {
        this.mediaPlayer.release();
        this.mediaPlayer = null;
        if (libVLC != null) {
            libVLC.release();
            libVLC = null;
        }
        if(playCompletedCallBack != null) {
            playCompletedCallBack.next();
        } else {
            playVideo();
        }
    }
}
