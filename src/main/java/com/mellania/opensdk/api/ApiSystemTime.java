/*
 * Exposes the peripheral's system-time and RTC operations as methods that each build a command
 * object, post it through the shared SDKConnector, and turn the Bundle reply into an SDKResult for
 * the caller. Every method follows the same path: construct the command with its argument, post it
 * with an anonymous ResponseCallback, then inside onCall decode the reply JSON into a response
 * class and pass result type, value and validity to the caller's Callback1. The methods keep no
 * state between calls, and this class imposes no order on them.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.systemtime.GetAutoTimeOnoff;
import com.mellania.opensdk.internal.command.systemtime.GetAutoTimeZoneOnoff;
import com.mellania.opensdk.internal.command.systemtime.GetRtcTime;
import com.mellania.opensdk.internal.command.systemtime.SetAutoTimeOnoff;
import com.mellania.opensdk.internal.command.systemtime.SetAutoTimeZoneOnoff;
import com.mellania.opensdk.internal.command.systemtime.SetSystemTime;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.response.common.RespStringResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

/**
 * 功能：外设系统/RTC时间设置
 * 文件名：com.mellania.opensdk.api.ApiSystemTime
 */
public class ApiSystemTime {

    private static final String TAG = "ApiSystemTime";

    /**
     * The class holds no per-call data, so this one instance can serve every caller.
     */
    public static final ApiSystemTime INSTANCE = new ApiSystemTime();

    /**
     * 设置系统时间
     * @param unixtime
     * @param callback
     */
    public void setSystemTime(long unixtime, final Callback1<SDKResult<Boolean>> callback) {
        // The time value goes into the command unchanged; this method does no range or unit check,
        // so whatever the caller passes is what the peripheral receives.
        SetSystemTime command = new SetSystemTime(unixtime);
        // The outcome reaches the caller only through onCall, never as a return value.
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                // With a null callback the reply is dropped without being decoded, but the command
                // has still been posted, so the time is set anyway.
                if (callback != null) {
                    RespBooleanResult response = ParseUtil.decodeJSON(code, RespBooleanResult.class);
                    // The result type is read from the Bundle itself, while the value and the
                    // valid flag come from the decoded JSON. RespBooleanResult is what makes the
                    // value a Boolean matching SDKResult<Boolean>.
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 获取RTC时间
     * @param callback
     */
    public void getRtcTime(final Callback1<SDKResult<String>> callback) {
        GetRtcTime command = new GetRtcTime();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // RespStringResult supplies the String value that SDKResult<String> expects,
                    // so the RTC time arrives as text rather than as a number.
                    RespStringResult response = ParseUtil.decodeJSON(code, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 设置系统时间自动获取
     * @param onoff
     * @param callback
     */
    public void setAutoTimeOnoff(int onoff, final Callback1<SDKResult<Boolean>> callback) {
        // The onoff integer is forwarded as given; which values mean on or off is left to the
        // command and the peripheral.
        SetAutoTimeOnoff command = new SetAutoTimeOnoff(onoff);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    RespBooleanResult response = ParseUtil.decodeJSON(code, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 设置时区自动获取
     * @param onoff
     * @param callback
     */
    public void setAutoTimeZoneOnoff(int onoff, final Callback1<SDKResult<Boolean>> callback) {
        // This mirrors setAutoTimeOnoff, but it posts the time-zone command, so the two switches
        // are set independently.
        SetAutoTimeZoneOnoff command = new SetAutoTimeZoneOnoff(onoff);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    RespBooleanResult response = ParseUtil.decodeJSON(code, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 时间自动获取是否开启
     * @param callback
     */
    public void getAutoTimeOnoff(final Callback1<SDKResult<Integer>> callback) {
        GetAutoTimeOnoff command = new GetAutoTimeOnoff();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // RespIntegerResult yields an Integer, so this query reports the switch as a
                    // number, while the matching setter reports only a Boolean success.
                    RespIntegerResult response = ParseUtil.decodeJSON(code, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 获取时区是否开启
     * @param callback
     */
    public void getAutoTimeZoneOnoff(final Callback1<SDKResult<Integer>> callback) {
        GetAutoTimeZoneOnoff command = new GetAutoTimeZoneOnoff();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // This reads the time-zone switch with the same Integer decoding as
                    // getAutoTimeOnoff.
                    RespIntegerResult response = ParseUtil.decodeJSON(code, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }
}
