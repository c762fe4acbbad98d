package com.just.agentweb.core.web;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb.core, not served): the
 * members its subclass (UIController) overrides. A message from a page is logged; an items prompt
 * is shown as an AlertDialog list on the page's context and the picked index goes to the callback
 * as Message.what.
 */
public class AgentWebUIControllerImplBase {

    protected static final String TAG = "AgentWebUIController";

    public void onShowMessage(String message, String from) {
        Log.i(TAG, from + ": " + message);
    }

    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {
        new AlertDialog.Builder(view.getContext())
                .setItems(items, (dialog, which) -> {
                    Message msg = Message.obtain();
                    msg.what = which;
                    callback.handleMessage(msg);
                })
                .show();
    }
}
