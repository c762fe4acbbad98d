/*
 * A generic scaler command: a numeric index chosen from the CmdIndex constants plus a byte payload
 * and a length. All three fields are public and are set directly or through the three-argument
 * constructor.
 */
package com.mellania.opensdk.internal.command.scaler;

import com.mellania.opensdk.model.SDKParsable;

public class ScalerCmd implements SDKParsable {

    /**
     * An inner class holding only static final int codes from 1 to 9, listed out of numeric order,
     * for example SetSystemReboot 6 before SetSystemPowerOnoff 2.
     */
    public class CmdIndex {
        public static final int CmdIndexGetScalerVersion = 1;
        public static final int CmdIndexGetSystemRTCTime = 3;
        public static final int CmdIndexSetSystemRTCTime = 4;
        public static final int CmdIndexSetScalerUpdate = 7;
        public static final int CmdIndexSetSystemReboot = 6;
        public static final int CmdIndexSetSystemPowerOnoff = 2;
        public static final int CmdIndexSetSystemWatchdog = 5;
        public static final int CmdIndexGetScalerVolume = 8;
        public static final int CmdIndexSetScalerVolume = 9;
    }

    public int cmdIndex;
    public byte[] buffer;
    /**
     * Kept separate from buffer.length; the constructor does not compare the two.
     */
    public int len;

    public ScalerCmd() {
    }

    public ScalerCmd(int cmdIndex, byte[] buffer, int len) {
        this();
        this.cmdIndex = cmdIndex;
        // Stores the caller's array reference, so later writes to that array by the caller show
        // through this command.
        this.buffer = buffer;
        this.len = len;
    }
}
