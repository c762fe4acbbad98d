/*
 * Exposes display control for numbered screens by forwarding each call to the Display object
 * obtained with the stored Context: rotation, screen power, brightness, backlight inversion and
 * PWM, resolution, LVDS settings, custom timing, MIPI command lists, graphic area and backlight
 * parameters. Setters return their result directly, while most getters deliver theirs later
 * through a ResultCallback. A single shared instance is created lazily on the first getInstance
 * call and keeps the Context given then.
 */
package com.bribevel.api;

import android.content.Context;

import com.bribevel.common.ResultCallback;
import com.bribevel.common.ResultInfo;
import com.bribevel.info.Display;
import com.bribevel.objects.CustomTiming;

public class ApiDisplay {
    public static final String TAG = "ApiDisplay";
    /**
     * Shared instance; once created it is never replaced, so every caller reaches the same
     * Context.
     */
    private static ApiDisplay mApiDisplay = null;
    /**
     * Context from the first getInstance call, passed to Display.getInstance by every forwarding
     * method.
     */
    private Context mContext;

    private ApiDisplay(Context context) {
        mContext = context;
    }
 
    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static ApiDisplay getInstance(Context context) {
        if(mApiDisplay == null)
            mApiDisplay = new ApiDisplay(context);
 
        return mApiDisplay;
    }

    public boolean setScreenRotate(int screenId, int rotation) {
        return Display.getInstance(mContext).setScreenRotate(screenId, rotation);
    }

    /**
     * Getters here return nothing themselves; the value arrives through the callback that Display
     * is handed.
     */
    public void getScreenRotate(int screenId, final ResultCallback<ResultInfo<Integer>> callback) {
        Display.getInstance(mContext).getScreenRotate(screenId, callback);
    }

    public boolean setScreenOnoff(int screenId, boolean status) {
        return Display.getInstance(mContext).setScreenOnoff(screenId, status);
    }

    public void getScreenOnoff(int screenId, final ResultCallback<ResultInfo<Boolean>> callback) {
        Display.getInstance(mContext).getScreenOnoff(screenId, callback);
    }

    public boolean setBrightness(int screenId, int brightness) {
        return Display.getInstance(mContext).setBrightness(screenId, brightness);
    }

    public void getBrightness(int screenId, final ResultCallback<ResultInfo<Integer>> callback) {
        Display.getInstance(mContext).getBrightness(screenId, callback);
    }

    public boolean setBacklightInverse(int screenId, boolean inverse) {
        return Display.getInstance(mContext).setBacklightInverse(screenId, inverse);
    }

    public void getBacklightInverse(int screenId, final ResultCallback<ResultInfo<Boolean>> callback) {
        Display.getInstance(mContext).getBacklightInverse(screenId, callback);
    }

    /**
     * Frequency and duty go to Display as given, while getBacklightPWM reports them back as one
     * String.
     */
    public boolean setBacklightPWM(int screenId, int frequency, int duty) {
        return Display.getInstance(mContext).setBacklightPWM(screenId, frequency, duty);
    }

    public void getBacklightPWM(int screenId, final ResultCallback<ResultInfo<String>> callback) {
        Display.getInstance(mContext).getBacklightPWM(screenId, callback);
    }

    public boolean setResolution(int screenId, String resolution) {
        return Display.getInstance(mContext).setResolution(screenId, resolution);
    }

    public void getResolution(int screenId, final ResultCallback<ResultInfo<String>> callback) {
        Display.getInstance(mContext).getResolution(screenId, callback);
    }

    public boolean setLvdsMode(int screenId, int mode) {
        return Display.getInstance(mContext).setLvdsMode(screenId, mode);
    }

    public void getLvdsMode(int screenId, final ResultCallback<ResultInfo<Integer>> callback) {
        Display.getInstance(mContext).getLvdsMode(screenId, callback);
    }

    public boolean setLvdsSwap(int screenId, int chSwap) {
        return Display.getInstance(mContext).setLvdsSwap(screenId, chSwap);
    }

    public void getLvdsSwap(int screenId, final ResultCallback<ResultInfo<Integer>> callback) {
        Display.getInstance(mContext).getLvdsSwap(screenId, callback);
    }

    public boolean setLvdsChannel(int screenId, int channel) {
        return Display.getInstance(mContext).setLvdsChannel(screenId, channel);
    }

    public void getLvdsChannel(int screenId, final ResultCallback<ResultInfo<Integer>> callback) {
        Display.getInstance(mContext).getLvdsChannel(screenId, callback);
    }

    /**
     * Unlike the other getters, this one returns its String synchronously instead of using a
     * callback.
     */
    public String getSupportedResolutionsList(int screenId) {
        return Display.getInstance(mContext).getSupportedResolutionsList(screenId);
    }

    public boolean setCustomTiming(final CustomTiming timing) {
        return Display.getInstance(mContext).setCustomTiming(timing);
    }

    public boolean setCustomMipiCmds(final int[] cmds, int cmdslen) {
        return Display.getInstance(mContext).setCustomMipiCmds(cmds, cmdslen);
    }

    /**
     * The area is described by position and size, with the parameter names kept as they stand.
     */
    public boolean setScreenGraphicDisplay(int screen_id, int x_pos, int y_pos, int width, int hight) {
        return Display.getInstance(mContext).setScreenGraphicDisplay(screen_id, x_pos, y_pos, width, hight);
    }
    /**
     * Takes no screen id, so the result is whatever Display reports for the graphic area as a
     * String.
     */
    public void getScreenGraphicDisplay(final ResultCallback<ResultInfo<String>> callback) {
        Display.getInstance(mContext).getScreenGraphicDisplay(callback);
    }
    /**
     * Returns an int rather than a boolean; what the value means is decided by Display.
     */
    public int setBacklightParams(int screenId, int type, int value) {
        return Display.getInstance(mContext).setBacklightParams(screenId, type, value);
    }
 
    /**
     * The type selects which backlight parameter is read, matching the type used with
     * setBacklightParams.
     */
    public void getBacklightParams(int screenId, int type, final ResultCallback<ResultInfo<Integer>> callback) {
        Display.getInstance(mContext).getBacklightParams(screenId, type, callback);
    }
}
