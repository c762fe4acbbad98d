package com.bribevel.info;

import android.content.Context;

import com.bribevel.service.SdkApiInterface;

/**
 * Android SDK APIs else.
 */
public class Other {
    public static final String TAG = "Other";

    /**
     * One shared instance per process, created lazily by getInstance.
     */
    private static Other mOther;

    private Context mContext;

    private Other(Context context) {
        mContext = context;
    }

    /**
     * Get Other instance
     *
     * @param context The context to get Other instance
     * @return Other instace
     */
    public static Other getInstance(Context context) {
        // Only the first caller's context is kept. Later context arguments are ignored.
        if (mOther == null)
            mOther = new Other(context);
        return mOther;
    }

    /**
     * Get sim iccid.
     *
     * @return The iccid value of the sim card, or null on error.
     */
    public String getSimICCID() {
        // Any exception yields null, so null means either no value or a failed call.
        try {
            return SdkApiInterface.getInstance().getSimICCID();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Get modem imei info.
     *
     * @return The imei number of the modem device, or null on error.
     */
    public String getModemIMEI() {
        try {
            // Null on any exception, the same as getSimICCID.
            return SdkApiInterface.getInstance().getModemIMEI();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Exec shell command.
     *
     * @param command shell command
     */
    public void execShellCommand(String command) {
        try {
            // Nothing is returned. Failures, including thrown exceptions, are not reported to the
            // caller.
            SdkApiInterface.getInstance().execShellCommand(command);
        } catch (Exception exception) {

        }
    }

    /**
     * Set CTEI
     *
     * @param ctei ctei config param
     * @return setting result, or -1 on error
     */
    public int setCTEI(String ctei) {
        int result = -1;
        try {
            // Stays -1 when the call throws.
            result = SdkApiInterface.getInstance().setCTEI(ctei);
        } catch (Exception exception) {

        }

        return result;
    }

    /**
     * Get product ctei info
     *
     * @return product ctei info
     */
    public String getCTEI() {
        String result = null;
        try {
            // Stays null when the call throws.
            result = SdkApiInterface.getInstance().getCTEI();
        } catch (Exception exception) {

        }
        return result;
    }

    /**
     * Get ethernet or wifi IP address
     *
     * @return IP address info, or null on error
     */
    public String getIpInfo() {
        String result = null;
        try {
            // Stays null when the call throws.
            result = SdkApiInterface.getInstance().getIpInfo();
        } catch (Exception exception) {

        }
        return result;
    }
}
