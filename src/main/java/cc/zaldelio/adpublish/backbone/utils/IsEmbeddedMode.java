package cc.zaldelio.adpublish.backbone.utils;

import android.util.Log;

/**
 * HDMI 嵌入模式：仅在有 MStar 电视接口的主板上，HDMI 画面由电视缩放器画进节目中的窗口。
 */
public class IsEmbeddedMode {

    private static boolean isHdmiViewMode = false;

    /**
     * The mode is on when the MStar TV manager can be had on this board.
     */
    public static void initHdmiViewMode() {
        try {
            Class<?> tvManager = Class.forName("com.mstar.android.tvapi.common.TvManager");
            isHdmiViewMode = tvManager.getMethod("getInstance").invoke(null) != null;
        } catch (Throwable e) {
            isHdmiViewMode = false;
            Log.i("IsEmbeddedMode", "no MStar TV manager: " + e);
        }
    }

    public static boolean getIsHdmiViewMode() {
        return isHdmiViewMode;
    }
}
