/*
 * Changes and queries display hardware settings, mostly per display id, by forwarding to the
 * SdkApiInterface singleton. The settings are rotation, power, brightness, backlight inversion and
 * PWM, resolution, LVDS mode, swap and channel, graphic display area, custom timing and MIPI
 * commands. Setters are synchronous and return the service's boolean (or int), falling back to
 * false (or -1) when the call throws. Most getters are asynchronous: each passes a fresh
 * ISdkApiCallback stub whose onCallback wraps the status and one chosen field (int, boolean or
 * string) into a ResultInfo for the caller's ResultCallback. A single Display instance is created
 * lazily by getInstance.
 */
package com.bribevel.info;

import android.content.Context;
import android.os.RemoteException;

import com.bribevel.objects.CustomTiming;
import com.bribevel.service.SdkApiInterface;

/**  
 * @ClassName: Display
 * @Description: 显示相关接口

 */


public class Display {

    public static final String TAG = "Display";
    /**
     * Shared instance; set once by getInstance and never cleared afterwards.
     */
    private static Display mDisplay = null;
    private Context mContext = null;

    private Display(Context context) {
        // A null context is stored as null instead of causing an exception here. Otherwise the
        // application context is kept, so the long-lived singleton does not hold on to an Activity
        // or another short-lived context.
        mContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Only the application context of the first context passed in is kept. Later arguments are ignored.
     */
    public static Display getInstance(Context context) {

        if (mDisplay == null) {
            return mDisplay = new Display(context);
        }

        return mDisplay;
    }

    /**
     * Returns false both when the service reports failure and when the call throws, so the caller
     * sees the two cases the same way.
     */
    public boolean setScreenRotate(int id, int direction) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setScreenRotate(id, direction);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * cb receives the status together with intValue boxed as an Integer; the boolean, string and
     * byte fields sent by the service are dropped.
     */
    public void getScreenRotate(int id,
                                final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<Integer>> cb) {
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            // A new stub is made for each request, so each answer is routed to the cb passed to
            // this call only. If getting the interface or the request throws, the exception is
            // discarded and cb is never invoked.
            sdkapiInterface.getScreenRotate(id, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, Integer.valueOf(intValue)));
                };
            });
        }catch (Exception e){
        }

    }

    /**
     * onoff is passed to the service unchanged; the result is false on any exception.
     */
    public boolean setScreenOnoff(int dispid, boolean onoff) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setScreenOnoff(dispid, onoff);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * The power state comes from the callback's booleanValue, boxed as Boolean; intValue and
     * stringValue are ignored.
     */
    public void getScreenOnoff(int dispid, final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<Boolean>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getScreenOnoff(dispid, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[] bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, Boolean.valueOf(booleanValue)));
                };
            });
        }catch (Exception e){
        }
    }

    /**
     * val is forwarded with no range check in this method, and false is returned if the call
     * throws.
     */
    public boolean setBrightness(int dispid, int val) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setBrightness(dispid, val);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * Brightness comes back through intValue, so a caller reading it gets an Integer, even though
     * the value is set through the synchronous setBrightness.
     */
    public void getBrightness(int dispid, final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<Integer>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getBrightness(dispid, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, Integer.valueOf(intValue)));
                };
        });
        }catch (Exception e){
        }
    }

    /**
     * Pairs with getBacklightInverse, which reads the same flag back through booleanValue.
     */
    public boolean setBacklightInverse(int dispid, boolean val) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setBacklightInverse(dispid, val);
        }catch (Exception e){
        }
        return isSuccess;
    }

    public void getBacklightInverse(int dispid, final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<Boolean>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getBacklightInverse(dispid, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, Boolean.valueOf(booleanValue)));
                };
            });
        }catch (Exception e){
        }
    }

    /**
     * The resolution string is forwarded as given; its format is whatever the service accepts, and
     * the same form is read back by getResolution.
     */
    public boolean setResolution(int dispid, String resolution) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setResolution(dispid, resolution);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * Resolution comes back as the callback's stringValue, passed through untouched together with
     * status.
     */
    public void getResolution(int dispid, final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<String>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getResolution(dispid, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, stringValue));
                };
            });
        }catch (Exception e){
        }
    }

    /**
     * Like the other setters, returns the service's boolean, or false if any exception is thrown.
     */
    public boolean setLvdsMode(int dispid, int val) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setLvdsMode(dispid, val);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * The LVDS getters for mode, swap and channel share one pattern: intValue is boxed into an
     * Integer and status is passed through unchanged.
     */
    public void getLvdsMode(int dispid, final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<Integer>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getLvdsMode(dispid, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, Integer.valueOf(intValue)));
                };
            });
        }catch (Exception e){
        }
    }

    public boolean setLvdsSwap(int dispid, int val) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setLvdsSwap(dispid, val);
        }catch (Exception e){
        }
        return isSuccess;
    }

    public void getLvdsSwap(int dispid, final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<Integer>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getLvdsSwap(dispid, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, Integer.valueOf(intValue)));
                };
            });
        }catch (Exception e){
        }
    }

    public boolean setLvdsChannel(int dispid, int val) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setLvdsChannel(dispid, val);
        }catch (Exception e){
        }
        return isSuccess;
    }

    public void getLvdsChannel(int dispid, final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<Integer>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getLvdsChannel(dispid, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, Integer.valueOf(intValue)));
                };
            });
        }catch (Exception e){
        }
    }

    /**
     * period_hz and duty are sent as two separate ints, while getBacklightPWM reports the setting
     * back as a single string.
     */
    public boolean setBacklightPWM(int dispid, int period_hz, int duty) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setBacklightPWM(dispid, period_hz, duty);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * The PWM settings arrive as stringValue rather than as the two ints given to setBacklightPWM,
     * so callers must parse that string themselves.
     */
    public void getBacklightPWM(int dispid, final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<String>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getBacklightPWM(dispid, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, stringValue));
                };
            });
        }catch (Exception e){
        }
    }

    /**
     * Unlike the other setters, this takes no display id; direction and the four rectangle edges
     * go to the service unchanged.
     */
    public boolean setScreenGraphicDisplay(int direction, int left, int top, int right, int bottom) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setScreenGraphicDisplay(direction, left, top, right, bottom);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * Takes no display id, matching setScreenGraphicDisplay; the area comes back as one string in
     * stringValue.
     */
    public void getScreenGraphicDisplay( final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<String>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();

            sdkapiInterface.getScreenGraphicDisplay(new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, stringValue));
                };
            });
        }catch (Exception e){
        }
    }

    /**
     * Synchronous, unlike getResolution. The result starts as "none", so a throwing call returns
     * "none" rather than null; on success, whatever the service returns replaces it, including
     * null.
     */
    public String getSupportedResolutionsList(int display_num) {
        String resolution = "none";
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            resolution = sdkapiInterface.getSupportedResolutionsList(display_num);
        }catch (Exception e){
        }
        return resolution;
    }

    /**
     * The CustomTiming object is handed to the service as is; false is returned if the call
     * throws.
     */
    public boolean setCustomTiming(CustomTiming custTim) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setCustomTiming(custTim);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * cmdLen is sent separately from the array, and this method does not compare it with
     * customCmds.length.
     */
    public boolean setCustomMipiCmds(int[] customCmds, int cmdLen) {
        boolean isSuccess = false;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            isSuccess = sdkapiInterface.setCustomMipiCmds(customCmds, cmdLen);
        }catch (Exception e){
        }
        return isSuccess;
    }

    /**
     * Returns the service's int, or -1 if getting the interface or the call throws, so -1 doubles
     * as this method's failure value.
     */
    public int setBacklightParams(int screen, int currentMode, int currentVal) {

        int value = -1;
        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            value = sdkapiInterface.setBacklightParams(screen, currentMode, currentVal);
        }catch (Exception e){
        }
        return value;
    }

    /**
     * screen and type are forwarded as given; the answer arrives as intValue boxed into an
     * Integer, and cb is not called if the request throws.
     */
    public void getBacklightParams(int screen, int type,
                                   final com.bribevel.common.ResultCallback<com.bribevel.common.ResultInfo<Integer>> cb) {

        try {
            SdkApiInterface sdkapiInterface = SdkApiInterface.getInstance();
            sdkapiInterface.getBacklightParams(screen, type, new  com.bribevel.sdkapiservice.ISdkApiCallback.Stub() {
                @Override
                public  void onCallback(String status, boolean booleanValue, int intValue, String stringValue, byte[]  bytesValue) throws RemoteException {
                    cb.onMsg(new com.bribevel.common.ResultInfo<>(status, Integer.valueOf(intValue)));
                };
            });
        }catch (Exception e){
        }
    }
}
