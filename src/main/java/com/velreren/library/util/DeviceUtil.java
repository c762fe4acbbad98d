/*
 * Returns the screen size in pixels for the display of the given Activity.
 */
package com.velreren.library.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DeviceUtil {
    /**
     * getRealMetrics measures the whole display including system bars; the array holds width at
     * index 0 and height at index 1.
     */
    public static int[] getDisplay(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay()
                .getRealMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        int height = metric.heightPixels; // 屏幕高度（像素）
        int[] display = {width,height};
        return display;
    }
}
