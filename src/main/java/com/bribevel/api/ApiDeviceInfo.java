/*
 * One instance per process, made on the first getInstance call with that call's context.
 */
package com.bribevel.api;

import android.content.Context;

public class ApiDeviceInfo {
    private static ApiDeviceInfo mApiDeviceInfo = null;
    private Context mContext;

    private ApiDeviceInfo(Context context) {
        mContext = context;
    }

    /**
     * Later contexts are ignored.
     */
    public static ApiDeviceInfo getInstance(Context context) {
        if (mApiDeviceInfo == null)
            mApiDeviceInfo = new ApiDeviceInfo(context);
        return mApiDeviceInfo;
    }
}
