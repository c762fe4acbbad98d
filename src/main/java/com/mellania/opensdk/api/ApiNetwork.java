/*
 * Exposes network controls (current network type, Ethernet mode, static IP, DHCP address, MAC
 * address, subnet mask, Wi-Fi and mobile data switches) as callback-based calls on one shared
 * instance. Each implemented method builds a command object, fills it from its arguments and hands
 * it to the SDKConnector singleton with a ResponseCallback. When that callback fires, the response
 * Bundle is parsed twice: once into a typed response object for the value and validity flag, and
 * once by ParseUtil.decodeResultType for the result type. The three parts are wrapped in an
 * SDKResult and passed to the caller's Callback1.
 */
package com.mellania.opensdk.api;

import android.os.Bundle;

import com.mellania.opensdk.interfaces.base.Callback1;
import com.mellania.opensdk.internal.command.network.GetCurrentNetType;
import com.mellania.opensdk.internal.command.network.GetEthDhcpIpAddress;
import com.mellania.opensdk.internal.command.network.GetEthMacAddress;
import com.mellania.opensdk.internal.command.network.GetEthMode;
import com.mellania.opensdk.internal.command.network.GetEthNetMask;
import com.mellania.opensdk.internal.command.network.GetEthStaticIpAddress;
import com.mellania.opensdk.internal.command.network.GetWiFiEnable;
import com.mellania.opensdk.internal.command.network.SetEthMode;
import com.mellania.opensdk.internal.command.network.SetEthStaticIP;
import com.mellania.opensdk.internal.command.network.SetEthernetEnable;
import com.mellania.opensdk.internal.command.network.SetMobileEnable;
import com.mellania.opensdk.internal.command.network.SetWiFiEnable;
import com.mellania.opensdk.internal.response.common.RespBooleanResult;
import com.mellania.opensdk.internal.response.common.RespIntegerResult;
import com.mellania.opensdk.internal.response.common.RespStringResult;
import com.mellania.opensdk.internal.utils.ParseUtil;
import com.mellania.opensdk.model.ResponseCallback;
import com.mellania.opensdk.model.SDKResult;
import com.mellania.opensdk.sdk.SDKConnector;

/**
 * @description: Network management
 */
public class ApiNetwork {
    private static final String TAG = "ApiNetwork";
    /**
     * The class keeps no per-call state, so this one shared instance can serve every caller.
     */
    public static final ApiNetwork INSTANCE = new ApiNetwork();

    /**
     * Gets the current network type.
     *
     * @param callback Callback encapsulation
     */
    public void getCurrentNetType(Callback1<SDKResult<Integer>> callback) {
        // A new GetCurrentNetType is built on each call, so concurrent requests never share a
        // command object.
        SDKConnector.getInstance().postCommand(new GetCurrentNetType(), new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                // A null callback does not stop the command: it is still posted, and only the
                // parsing and delivery of its response are skipped.
                if (callback != null) {
                    // The Bundle is decoded as an integer result here, so the network type reaches
                    // the caller as an Integer inside SDKResult.
                    RespIntegerResult respResultInt = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    // SDKResult is built from three parts of the same Bundle: the result type from
                    // decodeResultType, then the value and validity flag from the decoded
                    // response.
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultInt.getResult(), respResultInt.getValid()));
                }
            }
        });
    }

    /**
     * Enable or disable Ethernet.
     *
     * @param enable   Ethernet switch value
     * @param callback Callback encapsulation
     */
    public void setEthernetEnable(int enable, Callback1<SDKResult<Boolean>> callback) {
        // The int switch value is copied onto the command unchanged; this method does not check
        // its range.
        SetEthernetEnable setEthernetEnable = new SetEthernetEnable();
        setEthernetEnable.setEthernetEnable(enable);
        // Like the other setters here, the reply is read as a boolean result, so the caller
        // receives SDKResult<Boolean>.
        SDKConnector.getInstance().postCommand(setEthernetEnable, new ResponseCallback() {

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
     * Set the ethernet mode.
     *
     * @param mode     Ethernet mode
     * @param callback Callback encapsulation
     */
    public void setEthMode(String mode, Callback1<SDKResult<Boolean>> callback) {
        // The mode string is passed through as given, with no check on its content or on null.
        SetEthMode setEthMode = new SetEthMode();
        setEthMode.setEthMode(mode);
        SDKConnector.getInstance().postCommand(setEthMode, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResultBoolean = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultBoolean.getResult(), respResultBoolean.getValid()));
                }
            }
        });
    }

    /**
     * Get ethernet mode.
     *
     * @param callback Callback encapsulation
     */
    public void getEthMode(Callback1<SDKResult<String>> callback) {
        // The reply is decoded as RespStringResult, which is why the mode comes back as a String,
        // the same type that setEthMode accepts.
        SDKConnector.getInstance().postCommand(new GetEthMode(), new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    // The same RespStringResult decode is used by every String getter in this
                    // class; only the command type changes between them.
                    RespStringResult respResultString = ParseUtil.decodeJSON(bundle, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultString.getResult(), respResultString.getValid()));
                }

            }
        });
    }

    /**
     * Set ethernet static IP.
     */
    public void setEthStaticIP(String ip, String gateway, String mask, String dns1, String dns2, Callback1<SDKResult<Boolean>> callback) {
        // All five address fields are set before posting, since the command carries them together
        // in one request; none of the strings is checked here.
        SetEthStaticIP setEthStaticIP = new SetEthStaticIP();
        setEthStaticIP.setIp(ip);
        setEthStaticIP.setGateway(gateway);
        setEthStaticIP.setMask(mask);
        setEthStaticIP.setDns1(dns1);
        setEthStaticIP.setDns2(dns2);
        // The reply only reports success or failure as a Boolean; the applied address must be read
        // back with getEthStaticIpAddress or getEthDhcpIpAddress.
        SDKConnector.getInstance().postCommand(setEthStaticIP, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResultBoolean = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultBoolean.getResult(), respResultBoolean.getValid()));
                }
            }
        });
    }

    /**
     * Get ethernet DHCP IP address.
     */
    public void getEthDhcpIpAddress(Callback1<SDKResult<String>> callback) {
        // GetEthDhcpIpAddress is separate from GetEthStaticIpAddress, so the caller chooses which
        // address source to query.
        SDKConnector.getInstance().postCommand(new GetEthDhcpIpAddress(), new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespStringResult respResultString = ParseUtil.decodeJSON(bundle, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultString.getResult(), respResultString.getValid()));
                }
            }
        });
    }

    /**
     * Get ethernet static IP address.
     */
    public void getEthStaticIpAddress(Callback1<SDKResult<String>> callback) {
        // Returns the configured static address, the value that setEthStaticIP writes through its
        // ip argument.
        SDKConnector.getInstance().postCommand(new GetEthStaticIpAddress(), new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespStringResult respResultString = ParseUtil.decodeJSON(bundle, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultString.getResult(), respResultString.getValid()));
                }
            }
        });
    }

    /**
     * Get ethernet MAC address.
     */
    public void getEthMacAddress(Callback1<SDKResult<String>> callback) {
        // The MAC address arrives as a String value with no formatting applied here.
        SDKConnector.getInstance().postCommand(new GetEthMacAddress(), new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespStringResult respResultString = ParseUtil.decodeJSON(bundle, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultString.getResult(), respResultString.getValid()));
                }
            }
        });
    }

    /**
     * Get ethernet subnet mask.
     */
    public void getEthNetMask(Callback1<SDKResult<String>> callback) {
        // Returns the subnet mask as a String, the same form that setEthStaticIP takes through its
        // mask argument.
        SDKConnector.getInstance().postCommand(new GetEthNetMask(), new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespStringResult respResultString = ParseUtil.decodeJSON(bundle, RespStringResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultString.getResult(), respResultString.getValid()));
                }
            }
        });
    }

    /**
     * Set WIFI switch.
     */
    public void setWifiEnable(int enable, Callback1<SDKResult<Boolean>> callback) {
        // The int switch value is copied onto SetWiFiEnable unchanged, in the same way as the
        // Ethernet and mobile setters.
        SetWiFiEnable setWiFiEnable = new SetWiFiEnable();
        setWiFiEnable.setWifiEnable(enable);
        SDKConnector.getInstance().postCommand(setWiFiEnable, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResultBoolean = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultBoolean.getResult(), respResultBoolean.getValid()));
                }
            }
        });
    }

    /**
     * Get WIFI status.
     */
    public void getWifiStatus(Callback1<SDKResult<Integer>> callback) {
        // The status is read with a GetWiFiEnable command and decoded as RespIntegerResult, so the
        // state comes back as an Integer, not a Boolean.
        GetWiFiEnable getWiFiEnable = new GetWiFiEnable();
        SDKConnector.getInstance().postCommand(getWiFiEnable, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespIntegerResult respResultInt = ParseUtil.decodeJSON(bundle, RespIntegerResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultInt.getResult(), respResultInt.getValid()));
                }
            }
        });
    }

    /**
     * Disconnect the WIFI. Currently does nothing.
     */
    public void disconnectWifi(Callback1<SDKResult<Boolean>> callback) {

    }

    /**
     * Set mobile data switch.
     */
    public void setMobileEnable(int enable, Callback1<SDKResult<Boolean>> callback) {
        // The int switch value is copied onto SetMobileEnable unchanged before posting, and the
        // reply is read as a boolean result.
        SetMobileEnable setMobileEnable = new SetMobileEnable();
        setMobileEnable.setMobileEnable(enable);
        SDKConnector.getInstance().postCommand(setMobileEnable, new ResponseCallback() {
            @Override
            public void onCall(Bundle bundle) {
                if (callback != null) {
                    RespBooleanResult respResultBoolean = ParseUtil.decodeJSON(bundle, RespBooleanResult.class);
                    callback.onMsg(new SDKResult<>(ParseUtil.decodeResultType(bundle), respResultBoolean.getResult(), respResultBoolean.getValid()));
                }
            }
        });
    }

    /**
     * Get whether mobile data is enabled. Currently does nothing.
     */
    public void getMobileEnable(Callback1<SDKResult<Boolean>> callback) {

    }

    /**
     * Get mobile signal level. Currently does nothing.
     */
    public void getMobileSignalLevel(Callback1<SDKResult<Integer>> callback) {

    }
}
