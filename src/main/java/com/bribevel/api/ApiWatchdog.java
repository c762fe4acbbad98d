/*
 * A single instance, created on first request, stores the context given then.
 */
package com.bribevel.api;

import android.content.Context;

public class ApiWatchdog {
    private static ApiWatchdog mApiWatchdog = null;
    private Context mContext;

    private ApiWatchdog(Context context) {
        mContext = context;
    }

    /**
     * Contexts passed on later calls are ignored.
     */
    public static ApiWatchdog getInstance(Context context) {
        if (mApiWatchdog == null)
            mApiWatchdog = new ApiWatchdog(context);
        return mApiWatchdog;
    }
}
