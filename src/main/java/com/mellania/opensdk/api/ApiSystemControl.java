/*
 * Exposes device-level controls (Android and device reboot, screenshot, status bar, shallow and
 * deep standby, fan, formatting internal storage, silent APK install and uninstall, speaker
 * parameters) as callback-based calls on one shared instance. Every method builds a command object
 * from its arguments, posts it through the SDKConnector singleton and attaches a ResponseCallback.
 * When the response Bundle arrives, it is decoded into a typed response object for the value and
 * validity flag, and ParseUtil.decodeResultType supplies the result type. All three go into an
 * SDKResult delivered to the caller's Callback1. A null callback still sends the command but drops
 * the reply.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.systemcontrol.GetFanEnable;
import com.mellania.opensdk.internal.command.systemcontrol.GetPowerShallowStandby;
import com.mellania.opensdk.internal.command.systemcontrol.GetSpeakerParameters;
import com.mellania.opensdk.internal.command.systemcontrol.HideStatusBar;
import com.mellania.opensdk.internal.command.systemcontrol.SetAndroidReboot;
import com.mellania.opensdk.internal.command.systemcontrol.SetDeviceReboot;
import com.mellania.opensdk.internal.command.systemcontrol.SetFanEnable;
import com.mellania.opensdk.internal.command.systemcontrol.SetFormat;
import com.mellania.opensdk.internal.command.systemcontrol.SetPowerDeepStandby;
import com.mellania.opensdk.internal.command.systemcontrol.SetPowerDeepStandbyTime;
import com.mellania.opensdk.internal.command.systemcontrol.SetPowerShallowStandby;
import com.mellania.opensdk.internal.command.systemcontrol.SetSpeakerParameters;
import com.mellania.opensdk.internal.command.systemcontrol.ShotScreen;
import com.mellania.opensdk.internal.command.systemcontrol.SilentInstallApk;
import com.mellania.opensdk.internal.command.systemcontrol.SilentUninstallApk;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespByteArrayResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

/**
 * @description: System Management
 */
public class ApiSystemControl {
    private static final String TAG = "ApiSystemControl";
    /**
     * The class holds no per-call state, so one shared instance serves all callers.
     */
    public static final ApiSystemControl INSTANCE = new ApiSystemControl();

    /**
     * Restart the Android device.
     *
     * @param callback Callback encapsulation.
     */
    public void setAndroidReboot(Callback1<SDKResult<Boolean>> callback) {
        // SetAndroidReboot takes no arguments; a new one is built per call and posted with a
        // boolean-result handler.
        SDKConnector.getInstance().postCommand(new SetAndroidReboot(), new ResponseCallback() {

            @Override
            public void onCall(Bundle bundle) {
                // With a null callback the reboot command is still sent; only the reply handling
                // is skipped.
                if (callback != null) {
                    // The Bundle is decoded into RespBooleanResult; the value and the validity
                    // flag come from this object, while the result type is read from the Bundle
                    // itself.
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }

            }
        });
    }


    /**
     * Reboot the device.
     *
     * @param callback Callback encapsulation
     */
    public void setDeviceReboot(Callback1<SDKResult<Boolean>> callback) {
        // A separate command class from setAndroidReboot's SetAndroidReboot; both reply with a
        // boolean result in the same way.
        SDKConnector.getInstance().postCommand(new SetDeviceReboot(), new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Take a screenshot.
     *
     * @param savePath Picture storage path
     * @param quality  Image quality
     * @param callback Callback encapsulation
     */
    public void shotScreen(String savePath, int quality, Callback1<SDKResult<Boolean>> callback) {
        // The constructor takes quality first and savePath second, the reverse of this method's
        // parameter order, so a change to either signature must keep the mapping right.
        ShotScreen setShotScreen = new ShotScreen(quality, savePath);
        SDKConnector.getInstance().postCommand(setShotScreen, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Hide the status bar.
     *
     * @param hide     Hide flag
     * @param callback Callback encapsulation
     */
    public void hideStatusBar(int hide, Callback1<SDKResult<Boolean>> callback) {
        // The int hide flag is copied onto the command unchanged, with no range check here.
        HideStatusBar hideStatusBar = new HideStatusBar();
        hideStatusBar.setHide(hide);
        SDKConnector.getInstance().postCommand(hideStatusBar, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Set shallow standby mode.
     *
     * @param enable   Whether shallow standby is enabled
     * @param callback Callback encapsulation
     */
    public void setPowerShallowStandby(boolean enable, Callback1<SDKResult<Boolean>> callback) {
        // The boolean is handed to the command's constructor rather than through a setter, so the
        // command is complete when it is built.
        SetPowerShallowStandby setPowerShallowStandby = new SetPowerShallowStandby(enable);
        SDKConnector.getInstance().postCommand(setPowerShallowStandby, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Get shallow standby mode.
     *
     * @param callback Callback encapsulation
     */
    public void getPowerShallowStandby(Callback1<SDKResult<Boolean>> callback) {
        // Reads back the same setting as setPowerShallowStandby, and returns it as a Boolean.
        GetPowerShallowStandby getPowerShallowStandby = new GetPowerShallowStandby();
        SDKConnector.getInstance().postCommand(getPowerShallowStandby, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Enter deep sleep mode.
     *
     * @param callback Callback encapsulation
     */
    public void setPowerDeepStanby(Callback1<SDKResult<Boolean>> callback) {
        // This no-argument overload posts SetPowerDeepStandby; the int overload below posts a
        // different command, SetPowerDeepStandbyTime, so the argument list decides which one is
        // sent.
        SetPowerDeepStandby setPowerDeepStandby = new SetPowerDeepStandby();
        SDKConnector.getInstance().postCommand(setPowerDeepStandby, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Set deep sleep mode time.
     *
     * @param time     Deep standby time
     * @param callback Callback encapsulation
     */
    public void setPowerDeepStanby(int time, Callback1<SDKResult<Boolean>> callback) {
        // The time value is passed unchanged into the command's constructor; this method adds no
        // unit conversion or bounds check.
        SetPowerDeepStandbyTime setPowerDeepStandbyTime = new SetPowerDeepStandbyTime(time);
        SDKConnector.getInstance().postCommand(setPowerDeepStandbyTime, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Set fan switch.
     *
     * @param enable   Fan switch value
     * @param callback Callback encapsulation
     */
    public void setFanEnable(int enable, Callback1<SDKResult<Boolean>> callback) {
        // The int switch value is copied onto SetFanEnable through setEnable before posting.
        SetFanEnable setFanEnable = new SetFanEnable();
        setFanEnable.setEnable(enable);
        SDKConnector.getInstance().postCommand(setFanEnable, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Get the fan switch status.
     *
     * @param callback Callback encapsulation
     */
    public void getFanStatus(Callback1<SDKResult<Integer>> callback) {
        // The fan state is read with GetFanEnable and decoded as RespIntegerResult, so it comes
        // back as an Integer while setFanEnable reports a Boolean.
        GetFanEnable fanEnable = new GetFanEnable();
        SDKConnector.getInstance().postCommand(fanEnable, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult res = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Format the internal SD card.
     *
     * @param callback Callback encapsulation
     */
    public void setFormatInternalSD(Callback1<SDKResult<Boolean>> callback) {
        // SetFormat takes no arguments; the internal SD card is named only by this method.
        SetFormat setFormat = new SetFormat();
        SDKConnector.getInstance().postCommand(setFormat, new ResponseCallback() {
                    @Override
                    public void onCall(Bundle bundle) {
                        if (callback != null) {
                            RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                            callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                        }
                    }
                }
        );
    }

    /**
     * Silent installation of APK.
     *
     * @param apkPath  APK file path
     * @param flag     Install flag
     * @param callback Callback encapsulation
     */
    public void silentInstallApk(String apkPath, boolean flag, Callback1<SDKResult<Boolean>> callback) {
        // The path and flag go straight into the constructor; this method neither checks that the
        // file exists nor reads the flag.
        SilentInstallApk silentInstallApk = new SilentInstallApk(apkPath, flag);
        SDKConnector.getInstance().postCommand(silentInstallApk, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Silent uninstallation of APK.
     *
     * @param name     APK package name
     * @param callback Callback encapsulation
     */

    public void silentUninstallApk(String name, Callback1<SDKResult<Boolean>> callback) {
        // The package name is set through a setter after construction, and it must be set before
        // postCommand so that the posted command carries it.
        SilentUninstallApk silentUninstallApk = new SilentUninstallApk();
        silentUninstallApk.setPackageName(name);
        SDKConnector.getInstance().postCommand(silentUninstallApk, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Set speaker parameters.
     *
     * @param speakerParam1 Set speaker param1
     * @param speakerParam2 Set speaker param2
     * @param callback      Callback encapsulation
     */
    public void setSpeakerParameters(int speakerParam1, int speakerParam2, Callback1<SDKResult<Boolean>> callback) {
        // Both ints are passed to the constructor in the same order this method receives them.
        SetSpeakerParameters speakerParameters = new SetSpeakerParameters(speakerParam1, speakerParam2);
        SDKConnector.getInstance().postCommand(speakerParameters, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult res = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }
            }
        });
    }

    /**
     * Get speaker parameters.
     *
     * @param callback Callback encapsulation
     */
    public void getSpeakerParameters(Callback1<SDKResult<byte[]>> callback) {
        // The reply carries raw bytes, decoded through RespByteArrayResult, while the setter above
        // takes two separate ints.
        GetSpeakerParameters speakerParameters = new GetSpeakerParameters();
        SDKConnector.getInstance().postCommand(speakerParameters, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    // The byte array is handed to the caller as decoded, with no reshaping into
                    // the two values that setSpeakerParameters accepts.
                    RespByteArrayResult res = ParseUtil.decodeJSON(bundle, RespByteArrayResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), res.getResult(), res.getValid()));
                }

            }
        });
    }

}
