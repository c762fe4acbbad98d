package com.just.agentweb.core.web;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb.core, not served): debug() turns on
 * the debugging of the app's WebView contents and keeps the flag.
 */
public class AgentWebConfig {

    public static boolean DEBUG = false;

    public static void debug() {
        DEBUG = true;
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
