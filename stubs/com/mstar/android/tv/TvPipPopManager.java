package com.mstar.android.tv;

/**
 * Stands in for the MStar picture-in-picture client (com.mstar.android.tv.TvPipPopManager) that
 * Hdmi358ComponentView uses: no PIP mode is on; the focus window set is kept.
 */
public class TvPipPopManager {
    private static final TvPipPopManager INSTANCE = new TvPipPopManager();
    private int mFocusWindow;

    public static TvPipPopManager getInstance() {
        return INSTANCE;
    }

    public boolean isPipModeEnabled() {
        return false;
    }

    public int getCurrentPipMode() {
        return 0;
    }

    public void setPipDisplayFocusWindow(int window) {
        mFocusWindow = window;
    }
}
