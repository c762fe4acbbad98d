package cc.zaldelio.adpublish.backbone.utils;

import android.app.smdt.SmdtManager;
import android.content.Context;

/**
 * A40I 主板定时开关机。
 */
public class A40IDatafor {

    /**
     * onoff is {status, on "H:M", off "H:M"}, status "1" to set and "0" to clear. It goes to the
     * board's SmdtManager, which takes the off time first.
     */
    public void setonoff(Context context, String[] onoff) {
        SmdtManager.create(context).smdtSetTimingSwitchMachine(onoff[2], onoff[1], onoff[0]);
    }
}
