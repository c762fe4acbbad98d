package com.talrarex.sdk4.client;

import android.content.Context;

import standin.DeviceLog;

/**
 * Stands in for the board's MW3 client (com.talrarex.sdk4.client.UserAPI). Whether the board runs
 * the MW3 middleware is the board's answer: supportMW3, false unless a test sets it; then
 * com.talrarex.sdk4's helpers use com.talrarex.unf4 instead of xbh.platform.aidl.
 */
public class UserAPI {
    public static boolean supportMW3 = false;
    private static final UserAPI INSTANCE = new UserAPI();
    private Context mContext;

    public static UserAPI getInstance() {
        return INSTANCE;
    }

    public static boolean isSupprotMW3() {
        return supportMW3;
    }

    public void init(Context context) {
        mContext = context;
        DeviceLog.call("UserAPI", "init", context);
    }
}
