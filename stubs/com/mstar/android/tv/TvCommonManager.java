package com.mstar.android.tv;

/**
 * Stands in for the MStar TV service client (com.mstar.android.tv.TvCommonManager) that
 * Hdmi358ComponentView asks for the current input source: the board's to tell, so 0.
 */
public class TvCommonManager {
    private static final TvCommonManager INSTANCE = new TvCommonManager();

    public static TvCommonManager getInstance() {
        return INSTANCE;
    }

    public int getCurrentTvInputSource() {
        return 0;
    }
}
