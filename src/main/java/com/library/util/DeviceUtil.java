/*
 * Returns the default display's full resolution in pixels as {width, height}, read from the real
 * metrics of the activity's window manager.
 */
package com.library.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DeviceUtil {
	public static int[] getDisplay(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
	    int[] display = new int[2];
	    //用这个API获取包括导航栏的屏幕真正最大分辨率
        context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        display[0] = dm.widthPixels;
        display[1] = dm.heightPixels;
	    return display;
	}
}
