/*
 * Keeps one process-wide McuSDK from McuSDK.getInstance; gMcuSDK stays null until init runs.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.app.Application;
import android.content.Context;

import com.elvoro.sdk.McuSDK;

public class QiYiMcuUtil extends Application{
    public static McuSDK gMcuSDK;

    public static void init(Context context){
        gMcuSDK=McuSDK.getInstance(context);
    }
}
