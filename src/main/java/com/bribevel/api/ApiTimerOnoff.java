/*
 * Forwards each timer request straight to the SdkApiInterface singleton, one method per request,
 * from a single instance made on the first getInstance call.
 */
package com.bribevel.api;

import android.content.Context;

import com.bribevel.service.SdkApiInterface;

/**
 * Timed power off/on of the board. Times are "H:m"; a failed call is dropped like in the info
 * classes.
 */
public class ApiTimerOnoff {
    private static ApiTimerOnoff mApiTimerOnoff = null;
    private Context mContext;

    private ApiTimerOnoff(Context context) {
        mContext = context;
    }

    /**
     * The context of the first call is the one kept.
     */
    public static ApiTimerOnoff getInstance(Context context) {
        if (mApiTimerOnoff == null)
            mApiTimerOnoff = new ApiTimerOnoff(context);
        return mApiTimerOnoff;
    }

    public void setTimerSwitchOnoff(boolean onoff) {
        try {
            // The interface is looked up on every call rather than held, so each request goes to
            // whatever getInstance returns at that moment.
            SdkApiInterface.getInstance().setTimerSwitchOnoff(onoff);
        } catch (Exception exception) {
        }
    }

    public void setTimerOffTime(String time) {
        try {
            SdkApiInterface.getInstance().setTimerOffTime(time);
        } catch (Exception exception) {
        }
    }

    public void setTimerOnTime(String time) {
        try {
            SdkApiInterface.getInstance().setTimerOnTime(time);
        } catch (Exception exception) {
        }
    }

    /**
     * Clearing takes no time argument; it is the counterpart of setTimerOffTime.
     */
    public void clearTimerOffTime() {
        try {
            SdkApiInterface.getInstance().clearTimerOffTime();
        } catch (Exception exception) {
        }
    }

    public void clearTimerOnTime() {
        try {
            SdkApiInterface.getInstance().clearTimerOnTime();
        } catch (Exception exception) {
        }
    }
}
