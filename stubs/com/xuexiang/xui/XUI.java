package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for XUI's entry class (com.xuexiang.xui, not served): keeps the application and the
 * debug flag, and gives an activity a plain light full-screen theme without an action bar, on
 * which the stand-in widgets of this package are drawn.
 */
public class XUI {

    private static Application sContext;

    private static boolean sDebug;

    public static void init(Application context) {
        sContext = context;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    /** Call before super.onCreate, so the views inflated later take the theme. */
    public static void initTheme(Activity activity) {
        activity.setTheme(android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }
}
