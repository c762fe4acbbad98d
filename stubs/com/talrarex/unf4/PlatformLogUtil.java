package com.talrarex.unf4;

import android.util.Log;

/**
 * Stands in for the MW3 middleware's log helper (com.talrarex.unf4.PlatformLogUtil): writes to the
 * Android log.
 */
public class PlatformLogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
