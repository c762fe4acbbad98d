/*
 * A single shared TvManager hands out one PictureManager and one PlayerManager. Each setter only
 * stores its value and scaleWindow does nothing, and no method here throws the TvCommonException
 * it declares. EnumInputSource has no constants, so the input source read back is always null.
 */
package com.mstar.android.tvapi.common;

import android.view.SurfaceHolder;

import com.mstar.android.tvapi.common.exception.TvCommonException;
import com.mstar.android.tvapi.common.vo.EnumScalerWindow;
import com.mstar.android.tvapi.common.vo.EnumScreenMuteType;
import com.mstar.android.tvapi.common.vo.TvOsType;
import com.mstar.android.tvapi.common.vo.VideoWindowType;

/**
 * Stands in for the MStar TV API (com.mstar.android.tvapi.common.TvManager and its picture and
 * player managers) that Hdmi358ComponentView drives. It keeps what is set: the input source, the
 * video mute, the selected and placed window, the display surface; nothing is shown.
 */
public class TvManager {
    private static final TvManager INSTANCE = new TvManager();
    private final PictureManager mPictureManager = new PictureManager();
    private final PlayerManager mPlayerManager = new PlayerManager();
    private TvOsType.EnumInputSource mInputSource;
    private boolean mVideoMute;

    public static TvManager getInstance() {
        return INSTANCE;
    }

    public PictureManager getPictureManager() {
        return mPictureManager;
    }

    public PlayerManager getPlayerManager() {
        return mPlayerManager;
    }

    public TvOsType.EnumInputSource getCurrentInputSource() throws TvCommonException {
        return mInputSource;
    }

    public void setInputSource(TvOsType.EnumInputSource source) throws TvCommonException {
        mInputSource = source;
    }

    public void setVideoMute(boolean mute, EnumScreenMuteType type, int delay, TvOsType.EnumInputSource source)
            throws TvCommonException {
        mVideoMute = mute;
    }

    public static class PictureManager {
        private EnumScalerWindow mWindow;
        private VideoWindowType mDisplayWindow;

        public void selectWindow(EnumScalerWindow window) throws TvCommonException {
            mWindow = window;
        }

        public void setDisplayWindow(VideoWindowType window) throws TvCommonException {
            mDisplayWindow = window;
        }

        public void scaleWindow() throws TvCommonException {
        }
    }

    public static class PlayerManager {
        private SurfaceHolder mDisplay;

        public void setDisplay(SurfaceHolder holder) throws TvCommonException {
            mDisplay = holder;
        }

        /** true when holder was the display set. */
        public boolean destoryDisplay(SurfaceHolder holder) throws TvCommonException {
            boolean set = holder != null && holder == mDisplay;
            if (set) {
                mDisplay = null;
            }
            return set;
        }
    }
}
