/*
 * Web UI controller for AgentWeb that keeps the base class behaviour and also writes each shown
 * message to the Android log.
 */
package cc.zaldelio.adpublish.player.anoi.view;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.core.web.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {
    public UIController(Activity activity) {
    }
    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        // TAG comes from the base class.
        Log.i(TAG,"message:"+message);
    }

    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {
        super.onSelectItemsPrompt(view, url, items, callback);
    }
}
