package com.mstar.android.tv.widget;

import android.content.Context;

/**
 * Stands in for the MStar HDMI-in audio route (com.mstar.android.tv.widget.AudioConfig) that
 * Hdmi358ComponentView creates and releases; it keeps whether it is created.
 */
public class AudioConfig {
    private boolean mCreated;

    public AudioConfig(Context context) {
    }

    public void create() {
        mCreated = true;
    }

    public void release() {
        mCreated = false;
    }
}
