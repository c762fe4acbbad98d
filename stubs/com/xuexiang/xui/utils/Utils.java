package com.xuexiang.xui.utils;

import android.content.Context;

/**
 * Stand-in for XUI's Utils (com.xuexiang.xui, not served): the screen size in pixels, from the
 * context's display metrics.
 */
public class Utils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
