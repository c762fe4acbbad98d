/*
 * Fetches paths for USB storage, the SD card and UART ports, with one command per lookup sent
 * through SDKConnector.sendCommand. Each method waits for the reply Bundle and decodes it as
 * RespStringResult. It then returns the result type, the path string and the valid flag in an
 * SDKResult.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.internal.command.interfacepath.GetSdCardPath;
import com.mellania.opensdk.internal.command.interfacepath.GetUSBStoragePath;
import com.mellania.opensdk.internal.command.interfacepath.GetUartPath;
import com.mellania.opensdk.internal.response.common.RespStringResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

public class ApiInterfacePath {

    private final static String TAG = ApiInterfacePath.class.getSimpleName();

    public final static ApiInterfacePath INSTANCE = new ApiInterfacePath();

    /**
     * index selects which USB storage entry to look up; it is set on the command after
     * construction and passed without a range check.
     */
    public SDKResult<String> getUSBStoragePath(int index) {
        GetUSBStoragePath command = new GetUSBStoragePath();
        command.setIndex(index);
        Bundle bundle = SDKConnector.getInstance().sendCommand(command);
        RespStringResult respResult = ParseUtil.decodeJSON(bundle, RespStringResult.class);
        return new SDKResult<String>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid());
    }

    /**
     * Takes no index, so only a single SD card path is requested.
     */
    public SDKResult<String> getSdCardPath() {
        GetSdCardPath command = new GetSdCardPath();
        Bundle bundle = SDKConnector.getInstance().sendCommand(command);
        RespStringResult respResult = ParseUtil.decodeJSON(bundle, RespStringResult.class);
        return new SDKResult<String>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid());
    }

    /**
     * index picks the UART port and is set on the command before it is sent.
     */
    public SDKResult<String> getUartPath(int index) {
        GetUartPath command = new GetUartPath();
        command.setIndex(index);
        Bundle bundle = SDKConnector.getInstance().sendCommand(command);
        RespStringResult respResult = ParseUtil.decodeJSON(bundle, RespStringResult.class);
        return new SDKResult<String>(ParseUtil.decodeResultType(bundle), respResult.getResult(), respResult.getValid());
    }

}
