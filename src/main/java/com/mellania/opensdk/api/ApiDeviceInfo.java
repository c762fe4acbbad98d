/*
 * Gives the caller device-information queries and settings that run asynchronously through the SDK
 * connector. Every method except getApiJarVersion wraps its arguments in a command object and
 * posts it with SDKConnector.getInstance().postCommand. Each reply arrives as a Bundle in a
 * ResponseCallback. That Bundle is decoded twice by ParseUtil: once into a string, boolean or
 * integer response holder, and once into a result type. The value, its valid flag and the type are
 * wrapped in an SDKResult and handed to the caller's Callback1. The class keeps no state between
 * calls, so requests may be issued in any order.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.deviceinfo.GetLcdDensity;
import com.mellania.opensdk.internal.command.deviceinfo.PropertyGet;
import com.mellania.opensdk.internal.command.deviceinfo.PropertySet;
import com.mellania.opensdk.internal.command.deviceinfo.SetLcdDensity;
import com.mellania.opensdk.internal.command.deviceinfo.SystemGetInternalStorageMemory;
import com.mellania.opensdk.internal.command.deviceinfo.SystemGetRunningMemory;
import com.mellania.opensdk.internal.command.deviceinfo.VersionGetAndroidModel;
import com.mellania.opensdk.internal.command.deviceinfo.VersionGetAndroidVersion;
import com.mellania.opensdk.internal.command.deviceinfo.VersionGetFirmwareVersion;
import com.mellania.opensdk.internal.command.deviceinfo.VersionGetKernelVersion;
import com.mellania.opensdk.internal.command.deviceinfo.VersionGetMcuVersion;
import com.mellania.opensdk.internal.command.deviceinfo.VersionGetSerialNumber;
import com.mellania.opensdk.internal.command.deviceinfo.VersionGetV59Version;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.response.common.RespStringResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.model.SDKResultType;
import com.mellania.opensdk.sdk.SDKConnector;

/**
 * 设备信息类
 */
public class ApiDeviceInfo {
    private static final String TAG = "ApiDeviceInfo";
    /**
     * Shared instance for callers. The class holds only constants, so one object can serve every
     * request.
     */
    public static final ApiDeviceInfo INSTANCE = new ApiDeviceInfo();

    /**
     * 获取给客户提供的jar包版本
     *
     * @param callback
     */
    public void getApiJarVersion(Callback1<SDKResult<String>> callback) {
        // Answered locally, without posting any command. The version string is fixed in code,
        // valid is set true and the type is always SUCCESS. As a result the callback runs on the
        // caller's thread before this method returns.
        RespStringResult respStringResult = new RespStringResult();
        respStringResult.setResult("V1.0.0.200805");
        respStringResult.setValid(true);
        // The SDKResult constructor takes its arguments as result type, value, valid flag. Every
        // method in this class builds it in that order.
        SDKResult<String> result = new SDKResult<>(SDKResultType.SUCCESS, respStringResult.getResult(), respStringResult.getValid());
        // With a null callback the result is built and then dropped; no exception is raised.
        if (callback != null) {
            callback.onMsg(result);
        }
    }

    /**
     * 获取固件版本号
     *
     * @param callback
     */
    public void getFirmwareVersion(Callback1<SDKResult<String>> callback) {
        // Posts the firmware query. The anonymous ResponseCallback is the only route by which the
        // reply reaches the caller, and this method itself returns at once.
        SDKConnector
                .getInstance()
                .postCommand(new VersionGetFirmwareVersion(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        // The callback is checked only once the reply comes back. The command is
                        // posted and run even when callback is null; only decoding and delivery
                        // are skipped.
                        if (callback != null) {
                            // The Bundle is decoded into a RespStringResult for the value and the
                            // valid flag. The result type is then read from the same Bundle by a
                            // separate decodeResultType call, so all three parts of the SDKResult
                            // come from one reply.
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取安卓版本
     *
     * @param callback
     */
    public void getAndroidVersion(Callback1<SDKResult<String>> callback) {
        // Same post, decode and deliver sequence as getFirmwareVersion; only the command object
        // differs.
        SDKConnector
                .getInstance()
                .postCommand(new VersionGetAndroidVersion(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取内核版本
     *
     * @param callback
     */
    public void getKernelVersion(Callback1<SDKResult<String>> callback) {
        // Same flow, with VersionGetKernelVersion as the command. The reply is read as a string.
        SDKConnector
                .getInstance()
                .postCommand(new VersionGetKernelVersion(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取设备型号
     *
     * @param callback
     */
    public void getAndroidModel(Callback1<SDKResult<String>> callback) {
        // Same flow, with VersionGetAndroidModel as the command. The reply is read as a string.
        SDKConnector
                .getInstance()
                .postCommand(new VersionGetAndroidModel(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取运行内存信息
     *
     * @param callback
     */
    public void getRunningMemory(Callback1<SDKResult<String>> callback) {
        // The memory information comes back as a single string, decoded with RespStringResult like
        // the version queries, not as a number.
        SDKConnector
                .getInstance()
                .postCommand(new SystemGetRunningMemory(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取内置ROM信息
     *
     * @param callback
     */
    public void getInternalStorageMemory(Callback1<SDKResult<String>> callback) {
        // The internal storage figure is also returned as a string, so any parsing into numbers is
        // left to the caller.
        SDKConnector
                .getInstance()
                .postCommand(new SystemGetInternalStorageMemory(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取Mcu信息
     *
     * @param callback
     */
    public void getMcuVersion(Callback1<SDKResult<String>> callback) {
        // Same string reply path, with VersionGetMcuVersion as the command.
        SDKConnector
                .getInstance()
                .postCommand(new VersionGetMcuVersion(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取Scaler版本
     *
     * @param callback
     */
    public void getScalerVersion(Callback1<SDKResult<String>> callback) {
        // This method posts VersionGetV59Version, so when tracing the scaler query through the
        // connector, search for that command name.
        SDKConnector
                .getInstance()
                .postCommand(new VersionGetV59Version(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取序列号
     *
     * @param callback
     */
    public void getSerialNumber(Callback1<SDKResult<String>> callback) {
        // Same string reply path, with VersionGetSerialNumber as the command.
        SDKConnector
                .getInstance()
                .postCommand(new VersionGetSerialNumber(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 设置系统分辨率DPI
     *
     * @param newDensity
     * @param callback
     */
    public void setLcdDensity(int newDensity, Callback1<SDKResult<Boolean>> callback) {
        // newDensity is passed unchanged into SetLcdDensity; this method applies no bounds of its
        // own. The reply is read as a boolean, not as the new density.
        SDKConnector
                .getInstance()
                .postCommand(new SetLcdDensity(newDensity), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            // Decoding with RespBooleanResult instead of RespStringResult is what
                            // makes the callback type SDKResult<Boolean>.
                            RespBooleanResult respBooleanResult = ParseUtil.decodeJSON(result, RespBooleanResult.class);
                            SDKResult<Boolean> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respBooleanResult.getResult(), respBooleanResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取DPI值
     *
     * @param callback
     */
    public void getLcdDensity(Callback1<SDKResult<Integer>> callback) {
        // Reads the density back as an integer. Pairing it with setLcdDensity lets a caller
        // confirm a change, though each call is a separate command with its own reply.
        SDKConnector
                .getInstance()
                .postCommand(new GetLcdDensity(), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            // RespIntegerResult supplies the Integer value, and that value is
                            // placed in the SDKResult as is.
                            RespIntegerResult respIntegerResult = ParseUtil.decodeJSON(result, RespIntegerResult.class);
                            SDKResult<Integer> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respIntegerResult.getResult(), respIntegerResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 设置property
     *
     * @param key          属性名称
     * @param defaultValue 属性值
     * @param callback
     */
    public void propertySet(String key, String defaultValue, Callback1<SDKResult<Boolean>> callback) {
        // key and defaultValue are both forwarded as given to PropertySet. The reply carries only
        // a boolean, not the stored value.
        SDKConnector
                .getInstance()
                .postCommand(new PropertySet(key, defaultValue), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        if (callback != null) {
                            RespBooleanResult respBooleanResult = ParseUtil.decodeJSON(result, RespBooleanResult.class);
                            SDKResult<Boolean> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respBooleanResult.getResult(), respBooleanResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

    /**
     * 获取property
     *
     * @param key          属性名称
     * @param defaultValue 属性值
     * @param callback
     */
    public void propertyGet(String key, String defaultValue, Callback1<SDKResult<String>> callback) {
        // PropertyGet receives both key and defaultValue. The reply is decoded as a string, unlike
        // propertySet's boolean.
        SDKConnector
                .getInstance()
                .postCommand(new PropertyGet(key, defaultValue), new ResponseCallback() {
                    @Override
                    public void onCall(Bundle result) {
                        // As in the other queries, a null callback still sends the request; only
                        // the reply is discarded.
                        if (callback != null) {
                            RespStringResult respStringResult = ParseUtil.decodeJSON(result, RespStringResult.class);
                            SDKResult<String> apiResult = new SDKResult<>(ParseUtil.decodeResultType(result), respStringResult.getResult(), respStringResult.getValid());
                            callback.onMsg(apiResult);
                        }
                    }
                });
    }

}
