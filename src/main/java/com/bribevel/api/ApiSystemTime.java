/*
 * Made once per process by getInstance; the instance keeps the context of that first call.
 */
package com.bribevel.api;

import android.content.Context;

public class ApiSystemTime {
    private static ApiSystemTime mApiSystemTime = null;
    private Context mContext;

    private ApiSystemTime(Context context) {
        mContext = context;
    }

    /**
     * Any later context argument is not used.
     */
    public static ApiSystemTime getInstance(Context context) {
        if (mApiSystemTime == null)
            mApiSystemTime = new ApiSystemTime(context);
        return mApiSystemTime;
    }
}
