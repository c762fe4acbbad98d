package org.videolan.libvlc;

/**
 * Stand-in for libvlc-android's MediaPlayer (org.videolan.libvlc). The real one renders in native
 * code that only loads on a device, so this plays nothing: it keeps the media, the time, the play
 * state (libvlc's numbers: 3 playing, 4 paused, 5 stopped) and the video output, and tells the
 * event listener of each change of state, so that the stream component builds and runs.
 */
public class MediaPlayer {

    public interface EventListener {
        void onEvent(Event event);
    }

    /** An event; type is the player state it reports. */
    public static class Event {
        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;

    private final LibVLC libVLC;

    private final IVLCVout vout = new IVLCVout();

    private Media media;

    private EventListener eventListener;

    private int state;

    private long time;

    private boolean released;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void play() {
        setState(STATE_PLAYING);
    }

    public void pause() {
        setState(STATE_PAUSED);
    }

    public void stop() {
        setState(STATE_STOPPED);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getPlayerState() {
        return state;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void release() {
        released = true;
        eventListener = null;
    }

    private void setState(int newState) {
        state = newState;
        if (eventListener != null) {
            eventListener.onEvent(new Event(newState));
        }
    }
}
