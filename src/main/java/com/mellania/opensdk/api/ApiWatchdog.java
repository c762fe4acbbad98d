/*
 * Controls the peripheral watchdog: turning it on or off, reading its switch, setting its timeout
 * and feeding it. Each method builds its command, posts it through SDKConnector's shared instance,
 * and in the ResponseCallback decodes the Bundle reply into a Boolean or Integer response wrapped
 * in an SDKResult for the caller. Only the switch query returns an Integer; the other three report
 * a Boolean outcome. This class keeps no record of the switch state or the timeout, so feeding at
 * the right interval is left to the caller.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.watchdog.FeedWatchdog;
import com.mellania.opensdk.internal.command.watchdog.GetWatchdogOnoff;
import com.mellania.opensdk.internal.command.watchdog.SetWatchdogOnoff;
import com.mellania.opensdk.internal.command.watchdog.SetWatchdogTimeout;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

/**
 * 功能：看门狗相关API
 * 文件名：com.mellania.opensdk.api.ApiWatchdog
 */
public class ApiWatchdog {

    private static final String TAG = "ApiWatchdog";

    /**
     * There are no per-call fields, so one shared instance serves every caller.
     */
    public static final ApiWatchdog INSTANCE = new ApiWatchdog();

    /**
     * 设置看门狗开关
     * @param onoff 开关
     * @param callback
     */
    public void setWatchdogOnoff(int onoff, final Callback1<SDKResult<Boolean>> callback) {
        // The onoff integer goes straight into the command; which values count as on or off is not
        // decided here.
        SetWatchdogOnoff command = new SetWatchdogOnoff(onoff);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                // With a null callback the reply is not decoded, but the command has still been
                // sent.
                if (callback != null) {
                    RespBooleanResult response = ParseUtil.decodeJSON(code, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 获取看门狗开关
     * @param callback
     */
    public void getWatchdogOnoff(final Callback1<SDKResult<Integer>> callback) {
        // This query takes no input; the switch state is known only from the reply.
        GetWatchdogOnoff command = new GetWatchdogOnoff();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // Decoding as RespIntegerResult gives the switch as an Integer, while
                    // setWatchdogOnoff reports only a Boolean success.
                    RespIntegerResult response = ParseUtil.decodeJSON(code, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 设置看门狗超时时间
     * @param timeout 超时时间
     * @param callback
     */
    public void setWatchdogTimeout(int timeout, final Callback1<SDKResult<Boolean>> callback) {
        // The timeout is forwarded unchanged, with no unit or range check in this method.
        SetWatchdogTimeout command = new SetWatchdogTimeout(timeout);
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
     * 喂狗
     * @param callback
     */
    public void feedWatchdog(final Callback1<SDKResult<Boolean>> callback) {
        // Feeding sends an argument-free command; each call posts a new FeedWatchdog.
        FeedWatchdog command = new FeedWatchdog();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // The Boolean result shows only whether this feed was accepted; the result
                    // type comes from the Bundle and the valid flag from the decoded JSON.
                    RespBooleanResult response = ParseUtil.decodeJSON(code, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }
}
