/*
 * Wraps the peripheral's scheduled power-on and power-off features: an overall switch, separate on
 * and off time points that can be set, read and cleared, and a scheduling mode. Each method
 * creates its command, posts it through SDKConnector's shared instance, and in the
 * ResponseCallback decodes the Bundle into a Boolean, Integer or String response before handing an
 * SDKResult to the caller's Callback1. Setters and clear operations report Boolean results, the
 * switch and mode queries report Integers, and the time queries report Strings. No state is kept
 * between calls, and this class enforces no order among them.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.timeronoff.ClearSwitchOffTime;
import com.mellania.opensdk.internal.command.timeronoff.ClearSwitchOnTime;
import com.mellania.opensdk.internal.command.timeronoff.GetSwitchOffTime;
import com.mellania.opensdk.internal.command.timeronoff.GetSwitchOnTime;
import com.mellania.opensdk.internal.command.timeronoff.GetTimeSwitchMode;
import com.mellania.opensdk.internal.command.timeronoff.GetTimeSwitchOnoff;
import com.mellania.opensdk.internal.command.timeronoff.SetSwitchOffTime;
import com.mellania.opensdk.internal.command.timeronoff.SetSwitchOnTime;
import com.mellania.opensdk.internal.command.timeronoff.SetTimeSwitchMode;
import com.mellania.opensdk.internal.command.timeronoff.SetTimeSwitchOnoff;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.response.common.RespStringResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

/**
 * 功能：外设系统定时开关机相关API
 * 文件名：com.mellania.opensdk.api.ApiTimerOnoff
 */
public class ApiTimerOnoff {

    private static final String TAG = "ApiTimerOnoff";

    /**
     * The class keeps no fields that change, so one shared instance is enough for every caller.
     */
    public static final ApiTimerOnoff INSTANCE = new ApiTimerOnoff();

    /**
     * 设置定时开关机功能开关
     * @param onoff 开关
     * @param callback 回调
     */
    public void setTimeSwitchOnoff(int onoff, final Callback1<SDKResult<Boolean>> callback) {
        // The onoff value is passed straight to the command; this class neither validates it nor
        // remembers it.
        SetTimeSwitchOnoff command = new SetTimeSwitchOnoff(onoff);
        // Each call posts a new command object, so repeated calls send repeated requests rather
        // than reusing one.
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                // If callback is null, the reply is ignored without being decoded, but the switch
                // change has already been posted.
                if (callback != null) {
                    RespBooleanResult response = ParseUtil.decodeJSON(code, RespBooleanResult.class);
                    // The result type comes from the Bundle, while the result and valid flag come
                    // from the JSON decoded as RespBooleanResult. Swapping the response class
                    // would break the match with SDKResult<Boolean>.
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 获取当前定时开关机功能开关
     * @param callback 回调
     */
    public void getTimeSwitchOnoff(final Callback1<SDKResult<Integer>> callback) {
        // This query sends no argument; the current switch state comes back only in the reply.
        GetTimeSwitchOnoff command = new GetTimeSwitchOnoff();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // Decoding as RespIntegerResult returns the switch as an Integer, not the
                    // Boolean that the setter reports.
                    RespIntegerResult response = ParseUtil.decodeJSON(code, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 设置 定时开机时间点
     * @param time 开机时间
     * @param callback
     */
    public void setSwitchOnTime(long time, final Callback1<SDKResult<Boolean>> callback) {
        // The time is a long passed unchanged into SetSwitchOnTime; this method does no unit or
        // range conversion.
        SetSwitchOnTime command = new SetSwitchOnTime(time);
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
     * 清空定时开机时间点
     * @param callback
     */
    public void clearSwitchOnTime(final Callback1<SDKResult<Boolean>> callback) {
        // Clearing takes no argument; the command alone tells the peripheral to drop the stored
        // power-on time.
        ClearSwitchOnTime command = new ClearSwitchOnTime();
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
     * 查询定时开机时间
     * @param callback
     */
    public void getSwitchOnTime(final Callback1<SDKResult<String>> callback) {
        // The power-on time is set as a long but comes back as a String here, so callers comparing
        // the two must convert it themselves.
        GetSwitchOnTime command = new GetSwitchOnTime();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // RespStringResult supplies the String that SDKResult<String> expects.
                    RespStringResult response = ParseUtil.decodeJSON(code, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 设置 定时关机时间点
     * @param time 关机时间
     * @param callback
     */
    public void setSwitchOffTime(long time, final Callback1<SDKResult<Boolean>> callback) {
        // This is the power-off counterpart of setSwitchOnTime; the two time points are set by
        // separate commands and do not affect each other here.
        SetSwitchOffTime command = new SetSwitchOffTime(time);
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
     * 清空定时关机时间
     * @param callback
     */
    public void clearSwitchOffTime(final Callback1<SDKResult<Boolean>> callback) {
        // This clears only the power-off time; the power-on time needs clearSwitchOnTime.
        ClearSwitchOffTime command = new ClearSwitchOffTime();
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
     * 查询定时关机时间
     * @param callback
     */
    public void getSwitchOffTime(final Callback1<SDKResult<String>> callback) {
        // Like getSwitchOnTime, this returns the stored time as a String, not as the long used to
        // set it.
        GetSwitchOffTime command = new GetSwitchOffTime();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    RespStringResult response = ParseUtil.decodeJSON(code, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }

    /**
     * 设置定时开关机模式
     * @param mode 模式
     * @param callback
     */
    public void setTimeSwitchMode(int mode, final Callback1<SDKResult<Boolean>> callback) {
        // The mode integer is forwarded as given; the meaning of each mode value is not defined in
        // this class.
        SetTimeSwitchMode command = new SetTimeSwitchMode(mode);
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
     * 查询定时开关机模式
     * @param callback
     */
    public void getTimeSwitchMode(final Callback1<SDKResult<Integer>> callback) {
        // The mode query takes no input and reports the mode as an Integer.
        GetTimeSwitchMode command = new GetTimeSwitchMode();
        SDKConnector.getInstance().postCommand(command, new ResponseCallback() {
            @Override
            public void onCall(Bundle code) {
                if (callback != null) {
                    // Integer decoding here matches the int that setTimeSwitchMode accepts, so a
                    // value read back can be passed to the setter again.
                    RespIntegerResult response = ParseUtil.decodeJSON(code, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(code), response.getResult(), response.getValid()));
                }
            }
        });
    }
}
