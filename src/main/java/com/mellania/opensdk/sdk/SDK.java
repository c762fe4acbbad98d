/*
 * Static entry point that returns the shared INSTANCE of each API class, so callers reach device
 * info, display, network, system control, update, timed on/off, system time, watchdog, interface
 * path and hardware control from one place.
 */
package com.mellania.opensdk.sdk;

import com.mellania.opensdk.api.ApiDeviceInfo;
import com.mellania.opensdk.api.ApiDisplay;
import com.mellania.opensdk.api.ApiHardwareCtl;
import com.mellania.opensdk.api.ApiInterfacePath;
import com.mellania.opensdk.api.ApiNetwork;
import com.mellania.opensdk.api.ApiSystemControl;
import com.mellania.opensdk.api.ApiSystemTime;
import com.mellania.opensdk.api.ApiTimerOnoff;
import com.mellania.opensdk.api.ApiUpdate;
import com.mellania.opensdk.api.ApiWatchdog;

/**
 * 操作入口调用类
 */

public class SDK {
    /**
     * The private constructor means the class is never instantiated; it only offers static
     * accessors, each of which returns the same INSTANCE on every call.
     */
    private SDK(){}

    public static ApiDeviceInfo androidInfoApi(){
        return ApiDeviceInfo.INSTANCE;
    }

    public static ApiDisplay displayApi(){
        return ApiDisplay.INSTANCE;
    }

    public static ApiNetwork networkAPI(){
        return ApiNetwork.INSTANCE;
    }

    public static ApiSystemControl systemAPI(){
        return ApiSystemControl.INSTANCE;
    }

    public static ApiUpdate updateAPI(){
        return ApiUpdate.INSTANCE;
    }

    public static ApiTimerOnoff timerOnoffAPI(){return ApiTimerOnoff.INSTANCE;}

    public static ApiSystemTime systemTimeAPI(){return  ApiSystemTime.INSTANCE;}

    public static ApiWatchdog watchdogAPI(){return ApiWatchdog.INSTANCE;}

    public static ApiInterfacePath interfacePathAPI(){return ApiInterfacePath.INSTANCE;}

    public static ApiHardwareCtl hardwareAPI(){return ApiHardwareCtl.INSTANCE;}

}
