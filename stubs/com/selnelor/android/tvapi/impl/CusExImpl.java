package com.selnelor.android.tvapi.impl;

import standin.DeviceLog;

/**
 * Stands in for the TV board's own implementation of the tvapi (com.selnelor.android.tvapi.impl
 * .CusExImpl) that DaxianExecutor uses for a screenshot: the request is recorded in
 * standin.DeviceLog, no picture is taken.
 */
public class CusExImpl {
    private static final CusExImpl INSTANCE = new CusExImpl();

    public static CusExImpl getInstance() {
        return INSTANCE;
    }

    public void cus_snapPicture() {
        DeviceLog.call("CusExImpl", "cus_snapPicture");
    }
}
