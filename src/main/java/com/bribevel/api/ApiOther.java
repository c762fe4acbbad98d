/*
 * Forwards device queries and commands to Other: SIM ICCID, modem IMEI, CTEI value, IP information
 * and running a shell command string. A single shared instance created on the first getInstance
 * call keeps that call's Context.
 */
package com.bribevel.api;

import android.content.Context;

import com.bribevel.info.Other;

public class ApiOther {

    public static final String TAG = "DeviceInfo";
    private static ApiOther mApiOther = null;
    private Context mContext;

    private ApiOther(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept, and later calls return the same instance.
     */
    public static ApiOther getInstance(Context context) {
        if(mApiOther == null)
            mApiOther = new ApiOther(context);

        return mApiOther;
    }


    public String getSimICCID() {
        return Other.getInstance(mContext).getSimICCID();
    }

    public String getModemIMEI() {
        return Other.getInstance(mContext).getModemIMEI();
    }

    /**
     * Runs cmd through Other and reports nothing back to the caller.
     */
    public void execShellCommand(String cmd) {
        Other.getInstance(mContext).execShellCommand(cmd);
    }

    public int setCTEI(String status) {
        return  Other.getInstance(mContext).setCTEI(status);
    }

    public String getCTEI(){
        return Other.getInstance(mContext).getCTEI();
    }

    public String getIpInfo(){
        return Other.getInstance(mContext).getIpInfo();
    }
}
