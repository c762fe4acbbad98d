/*
 * Starts peripheral upgrades from a file path: a full OTA package, MCU board firmware, or the
 * display driver. Each method creates its command with no arguments, stores the path on it, posts
 * it through the shared SDKConnector, and decodes the Bundle reply in the ResponseCallback. OTA
 * reports a Boolean result, while the MCU and display-driver upgrades report an Integer. The class
 * keeps no state between calls.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.update.UpdateMcu;
import com.mellania.opensdk.internal.command.update.UpdateOTA;
import com.mellania.opensdk.internal.command.update.UpdateScreenDriver;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

/**
 * 功能：外设升级相关API
 * 文件名：com.mellania.opensdk.api.ApiUpdate
 */
public class ApiUpdate {

    private static final String TAG = "ApiUpdate";

    /**
     * This shared instance holds no changing data, so any caller can use it.
     */
    public static final ApiUpdate INSTANCE = new ApiUpdate();

    /**
     * OTA包升级
     * @param path 升级包所在路径
     * @param callback
     */
    public void updateOTA(String path, final Callback1<SDKResult<Boolean>> callback) {
        UpdateOTA command = new UpdateOTA();
        // The path must be set before postCommand, because the command is posted right after; this
        // method does not check the path.
        command.setPath(path);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    RespBooleanResult response = ParseUtil.decodeJSON(code, RespBooleanResult.class);
                    // The result type is read from the Bundle, while the value and valid flag come
                    // from the JSON decoded as RespBooleanResult.
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * MCU板固件更新
     * @param path 固件所在路径
     * @param callback
     */
    public void mcuUpdate(String path, final Callback1<SDKResult<Integer>> callback) {
        // Unlike updateOTA, this reports an Integer, so callers get a numeric result rather than
        // true or false.
        UpdateMcu command = new UpdateMcu();
        command.setPath(path);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // RespIntegerResult yields the Integer expected by SDKResult<Integer>;
                    // decoding as a Boolean response would not match the callback type.
                    RespIntegerResult response = ParseUtil.decodeJSON(code, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 显示驱动升级
     * @param path 升级包所在路径
     * @param callback
     */
    public void screenDriverUpdate(String path, final Callback1<SDKResult<Integer>> callback) {
        UpdateScreenDriver command = new UpdateScreenDriver();
        // As in the other upgrades, setPath must come before postCommand for the path to travel
        // with the command.
        command.setPath(path);
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    RespIntegerResult response = ParseUtil.decodeJSON(code, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }
}
