/*
 * Exposes GPIO, EEPROM and RTC access through the SDKConnector singleton in two styles. The GPIO
 * and RTC calls post their command and deliver an SDKResult to a Callback1 from a
 * ResponseCallback, and they skip decoding when the callback is null. The EEPROM calls use
 * sendCommand and return their result directly, so the caller gets it only after the reply Bundle
 * has come back. Each reply is decoded with ParseUtil into the response class that matches its
 * result type.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;
import android.util.Log;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.hardware.EepromRead;
import com.mellania.opensdk.internal.command.hardware.EepromWrite;
import com.mellania.opensdk.internal.command.hardware.GetRTCTime;
import com.mellania.opensdk.internal.command.hardware.GpioPinInput;
import com.mellania.opensdk.internal.command.hardware.GpioPinOutput;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespCommonResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.response.common.RespStringResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.internal.utils.SDKHardwareResult;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

public class ApiHardwareCtl {
    private final static String TAG = ApiHardwareCtl.class.getSimpleName();

    public final static ApiHardwareCtl INSTANCE = new ApiHardwareCtl();

    /**
     * Port, pin and value go to GpioPinOutput unchanged; the reply only reports success as a
     * boolean.
     */
    public void gpioPinOutput(int port, int pin, int value, Callback1<SDKResult<Boolean>> callback) {
        GpioPinOutput command = new GpioPinOutput(port, pin, value);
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
     * The pin level is decoded as an integer; with a null callback the command is still posted but
     * the reply is ignored.
     */
    public void gpioPinInput(int port, int pin, Callback1<SDKResult<Integer>> callback) {
        GpioPinInput command = new GpioPinInput(port, pin);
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
     * Sends offset and num in one EepromRead command and waits on sendCommand. The reply is
     * decoded as RespCommonResult, which carries both a byte field and an int field.
     */
    public SDKHardwareResult eepromRead(int offset, int num){
        EepromRead command = new EepromRead(offset, num);
        Bundle bundle = SDKConnector.getInstance().sendCommand(command);
        RespCommonResult respResult = ParseUtil.decodeJSON(bundle, RespCommonResult.class);
        Log.e(TAG, "---> api, respCommonResult byte1= " + respResult.getResultByte1());
        Log.e(TAG, "---> api, respCommonResult int1= " + respResult.getResultInt1());
        // Built from the byte field and the int field with the constant true as third argument; no
        // result type is read from the Bundle here.
        return new SDKHardwareResult(respResult.getResultByte1(), respResult.getResultInt1(), true  );
    }

    /**
     * The byte count num is passed alongside the array, not derived from it. The reply is decoded
     * as an integer and returned as SDKResult<Integer>.
     */
    public SDKResult<Integer> eepromWrite(int offset, byte[] data, int num){
        EepromWrite command = new EepromWrite(offset, data, num);
        Bundle bundle = SDKConnector.getInstance().sendCommand(command);
        RespIntegerResult respResult = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
        return new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid());
    }

    /**
     * The RTC time arrives as a string through RespStringResult, delivered by the callback.
     */
    public void rtcReadTime(Callback1<SDKResult<String>> callback) {
        GetRTCTime command = new GetRTCTime();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespStringResult respResult = ParseUtil.decodeJSON(bundle, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid()));
                }
            }
        });
    }
}
