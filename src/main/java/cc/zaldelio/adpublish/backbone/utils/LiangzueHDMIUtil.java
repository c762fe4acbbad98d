package cc.zaldelio.adpublish.backbone.utils;

import android.util.Log;

/**
 * 良转 3288 主板的 HDMI 输入工具。
 */
public class LiangzueHDMIUtil {

    /**
     * The board's audio mixer (the amix command): before Android N the HDMI-in sound reaches the
     * speakers only while line-in is switched on. A failing command is logged.
     */
    public static class Amix {

        private static final String LINE_IN_SWITCH = "Line In Switch";

        public static void lineInOn() {
            exec("1");
        }

        public static void lineInOff() {
            exec("0");
        }

        private static void exec(String value) {
            try {
                Runtime.getRuntime().exec(new String[]{"amix", LINE_IN_SWITCH, value}).waitFor();
            } catch (Exception e) {
                Log.e("Amix", "amix " + LINE_IN_SWITCH + " " + value + "---" + e);
            }
        }
    }
}
