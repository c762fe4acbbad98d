package org.videolan.libvlc;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Stand-in for libvlc-android's video output (org.videolan.libvlc.IVLCVout). The real one hands a
 * surface to the native renderer, so this draws nothing: it keeps the surface, the window size
 * and whether the views are attached.
 */
public class IVLCVout {

    public interface Callback {
    }

    private Surface surface;

    private SurfaceHolder surfaceHolder;

    private int width;

    private int height;

    private boolean attached;

    public void setVideoSurface(Surface surface, SurfaceHolder surfaceHolder) {
        this.surface = surface;
        this.surfaceHolder = surfaceHolder;
    }

    public void setWindowSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void attachViews() {
        attached = true;
    }

    public void detachViews() {
        attached = false;
    }

    /** No callback is ever added to this output, so there is none to remove. */
    public void removeCallback(Callback callback) {
    }
}
