/*
 * Holds a WiFi enable int like GetWiFiEnable does, but the setter and the getter also write the
 * value to the Android log at error level under the tag "gcc".
 */
package com.mellania.opensdk.internal.command.network;

import android.util.Log;

import com.mellania.opensdk.model.SDKParsable;

public class SetWiFiEnable implements SDKParsable {
    private int enable;

    public void setWifiEnable(int enable) {
        Log.e("gcc", "setWifiEnable is " + enable);
        this.enable = enable;
    }

    public int getWifiEnable() {
        // The getter logs too, so every read adds an error-level log line as well as every write.
        Log.e("gcc", "2setWifiEnable is " + enable);
        return enable;
    }
}
