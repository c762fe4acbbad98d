/*
 * Exposes display controls as paired set and get calls: screen rotation, power, brightness,
 * backlight mode and inversion, resolution, LVDS mode, swap and channel, and HDMI power and
 * resolution. Each method builds one command object and passes it to the SDKConnector singleton
 * through postCommand. The method itself returns nothing; the outcome reaches an anonymous
 * ResponseCallback instead. That callback decodes the response Bundle with ParseUtil into a
 * boolean, integer or string response class. It then wraps the Bundle's result type, the decoded
 * result and its valid flag in an SDKResult for the caller's Callback1. The class holds no
 * instance fields, so calls share no state through this object.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.display.GetHdmiOnoff;
import com.mellania.opensdk.internal.command.display.GetHdmiResolution;
import com.mellania.opensdk.internal.command.display.GetLvdsChannel;
import com.mellania.opensdk.internal.command.display.GetLvdsMode;
import com.mellania.opensdk.internal.command.display.GetLvdsSwap;
import com.mellania.opensdk.internal.command.display.GetScreenBacklightInverse;
import com.mellania.opensdk.internal.command.display.GetScreenBacklightMode;
import com.mellania.opensdk.internal.command.display.GetScreenBrightness;
import com.mellania.opensdk.internal.command.display.GetScreenOnoff;
import com.mellania.opensdk.internal.command.display.GetScreenResolution;
import com.mellania.opensdk.internal.command.display.GetScreenRotation;
import com.mellania.opensdk.internal.command.display.SetHdmiOnoff;
import com.mellania.opensdk.internal.command.display.SetHdmiResolution;
import com.mellania.opensdk.internal.command.display.SetLvdsChannel;
import com.mellania.opensdk.internal.command.display.SetLvdsMode;
import com.mellania.opensdk.internal.command.display.SetLvdsSwap;
import com.mellania.opensdk.internal.command.display.SetScreenBacklightInverse;
import com.mellania.opensdk.internal.command.display.SetScreenBacklightMode;
import com.mellania.opensdk.internal.command.display.SetScreenBrightness;
import com.mellania.opensdk.internal.command.display.SetScreenOnoff;
import com.mellania.opensdk.internal.command.display.SetScreenResolution;
import com.mellania.opensdk.internal.command.display.SetScreenRotation;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.response.common.RespStringResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

public class ApiDisplay {

    private final static String TAG = ApiDisplay.class.getSimpleName();

    /**
     * Shared access point for the display calls; because the class has no instance fields, any
     * other instance would behave the same way.
     */
    public final static ApiDisplay INSTANCE = new ApiDisplay();

    /**
     * Unlike the other setters, this command is filled through setter calls instead of constructor
     * arguments. Both the rotation and the display id are set on it before it is posted.
     */
    public void setScreenRotation(int id, int rotation, Callback1<SDKResult<Boolean>> callback) {
        SetScreenRotation command = new SetScreenRotation();
        command.setScreenRotation(rotation);
        command.setId(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                // A null callback is allowed: the command is still posted, but the response Bundle
                // is then ignored and never decoded.
                if (callback != null) {
                    // decodeJSON maps the Bundle onto RespBooleanResult. The result type is read
                    // separately from the same Bundle, so the SDKResult combines two reads of one
                    // reply.
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }


    /**
     * The get command carries only the display id, and the reply is decoded as an integer, so the
     * caller receives SDKResult<Integer> with the rotation value.
     */
    public void getScreenRotation(int id,  Callback1<SDKResult<Integer>> callback){
        GetScreenRotation screenRotation = new GetScreenRotation(id);
        SDKConnector.getInstance().postCommand(screenRotation, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }


    /**
     * Takes the on/off state as a boolean, while getScreenOnoff reports it as an Integer, so
     * callers comparing the two must convert between them.
     */
    public void setScreenOnoff(int id, boolean onoff, Callback1<SDKResult<Boolean>> callback){
        SetScreenOnoff command = new SetScreenOnoff(id, onoff);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The state comes back decoded through RespIntegerResult, not as the Boolean that getHdmiOnoff
     * uses for its on/off reading.
     */
    public void getScreenOnoff(int id, Callback1<SDKResult<Integer>> callback){
        GetScreenOnoff command = new GetScreenOnoff(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    // Result type, integer state and valid flag are passed to the caller together;
                    // the valid flag is forwarded as decoded, not checked here.
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * No range check is made here; value is handed to the SetScreenBrightness constructor exactly
     * as given, together with the display id.
     */
    public void setScreenBrightness(int id, int value, Callback1<SDKResult<Boolean>> callback){
        SetScreenBrightness command = new SetScreenBrightness(id, value);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * Brightness is read back as an integer through the same callback pattern, so a value written
     * with setScreenBrightness can be compared directly.
     */
    public void getScreenBrightness(int id, Callback1<SDKResult<Integer>> callback){
        GetScreenBrightness command = new GetScreenBrightness(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The backlight mode is an int passed unchanged to the command; this method does not interpret
     * or restrict the value.
     */
    public void setScreenBacklightMode(int id, int value, Callback1<SDKResult<Boolean>> callback){
        SetScreenBacklightMode command = new SetScreenBacklightMode(id, value);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The mode is decoded as an integer, matching the int type taken by setScreenBacklightMode.
     */
    public void getScreenBacklightMode(int id, Callback1<SDKResult<Integer>> callback){
        GetScreenBacklightMode command = new GetScreenBacklightMode(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * Inversion is set with a boolean, but getScreenBacklightInverse reports it as an Integer, so
     * the two sides use different types.
     */
    public void setScreenBacklightInverse(int id, boolean value, Callback1<SDKResult<Boolean>> callback){
        SetScreenBacklightInverse command = new SetScreenBacklightInverse(id, value);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * Decoded through RespIntegerResult even though the setter takes a boolean; the caller
     * receives SDKResult<Integer>.
     */
    public void getScreenBacklightInverse(int id, Callback1<SDKResult<Integer>> callback){
        GetScreenBacklightInverse command = new GetScreenBacklightInverse(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * Resolution is written as an int code, while getScreenResolution returns a String, so the
     * value sent is not the same form as the value read back.
     */
    public void setScreenResolution(int id,int res,Callback1<SDKResult<Boolean>> callback){
        SetScreenResolution command = new SetScreenResolution(id,res);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The reply is decoded as RespStringResult, so the resolution arrives as text in
     * SDKResult<String>.
     */
    public void getScreenResolution(int id,Callback1<SDKResult<String>> callback){
        GetScreenResolution command = new GetScreenResolution(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespStringResult respResult = ParseUtil.decodeJSON(bundle, RespStringResult.class);
                    // The string result is forwarded as decoded; no parsing into width and height
                    // happens here.
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The second parameter, although named res, is the value passed to SetLvdsMode as the LVDS
     * mode for display id.
     */
    public void setLvdsMode(int id,int res,Callback1<SDKResult<Boolean>> callback){
        SetLvdsMode command = new SetLvdsMode(id,res);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The LVDS mode is decoded as an integer, matching the int taken by setLvdsMode.
     */
    public void getLvdsMode(int id, Callback1<SDKResult<Integer>> callback){
        GetLvdsMode command = new GetLvdsMode(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The swap setting is an int here, not a boolean, and is passed to SetLvdsSwap unchanged.
     */
    public void setLvdsSwap(int id,int res,Callback1<SDKResult<Boolean>> callback){
        SetLvdsSwap command = new SetLvdsSwap(id,res);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * Swap state is read back as an integer through RespIntegerResult.
     */
    public void getLvdsSwap(int id, Callback1<SDKResult<Integer>> callback){
        GetLvdsSwap command = new GetLvdsSwap(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The channel value, again named res, goes to SetLvdsChannel as given, alongside the display
     * id.
     */
    public void setLvdsChannel(int id,int res,Callback1<SDKResult<Boolean>> callback){
        SetLvdsChannel command = new SetLvdsChannel(id,res);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * Channel is decoded as an integer and delivered with the result type and valid flag.
     */
    public void getLvdsChannel(int id, Callback1<SDKResult<Integer>> callback){
        GetLvdsChannel command = new GetLvdsChannel(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * HDMI calls take no display id: SetHdmiOnoff is built from the boolean alone.
     */
    public void setHdmiOnoff(boolean onoff, Callback1<SDKResult<Boolean>> callback){
        SetHdmiOnoff command = new SetHdmiOnoff(onoff);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * Unlike getScreenOnoff, the HDMI power state is decoded through RespBooleanResult, so the
     * caller receives SDKResult<Boolean>.
     */
    public void getHdmiOnoff(Callback1<SDKResult<Boolean>> callback){
        GetHdmiOnoff command = new GetHdmiOnoff();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The single int parameter is passed to the SetHdmiResolution constructor; there is no
     * separate display id for HDMI.
     */
    public void setHdmiResolution(int id,Callback1<SDKResult<Boolean>> callback){
        SetHdmiResolution command = new SetHdmiResolution(id);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResult = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }

    /**
     * The HDMI resolution comes back as a string, like getScreenResolution, while the setter takes
     * an int.
     */
    public void getHdmiResolution(Callback1<SDKResult<String>> callback){
        GetHdmiResolution command = new GetHdmiResolution();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespStringResult respResult = ParseUtil.decodeJSON(bundle, RespStringResult.class);
                    // The string result, its valid flag and the result type are handed to the
                    // callback without further checks.
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }
}
