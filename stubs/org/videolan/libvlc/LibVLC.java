package org.videolan.libvlc;

import java.util.ArrayList;

/**
 * Stand-in for libvlc-android's LibVLC (org.videolan.libvlc). The real one is a renderer in native
 * code that only loads on a device, so this plays nothing: it keeps the options it was made with,
 * so that the stream component builds.
 */
public class LibVLC {

    private final ArrayList<String> options;

    public LibVLC(ArrayList<String> options) {
        this.options = options;
    }

    public void release() {
    }
}
