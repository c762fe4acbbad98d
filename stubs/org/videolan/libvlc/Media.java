package org.videolan.libvlc;

import android.net.Uri;

/**
 * Stand-in for libvlc-android's Media (org.videolan.libvlc). The real one is read by native code
 * that only loads on a device, so this plays nothing: it keeps its LibVLC and its address.
 */
public class Media {

    private final LibVLC libVLC;

    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public void release() {
    }
}
