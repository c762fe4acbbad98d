/*
 * Bundles a command index, a byte buffer and a length as public fields, and CmdIndex lists the
 * index values.
 */
package com.mellania.opensdk.internal.command.v59;

import com.mellania.opensdk.model.SDKParsable;

public class CmdMellaniaV59Commond implements SDKParsable {

    public int cmdIndex;
    public byte[] buffer;
    public int len;

    public CmdMellaniaV59Commond(){};

    /**
     * Stores the array reference, not a copy, and does not check len against buffer.length.
     */
    public CmdMellaniaV59Commond(int cmdIndex, byte[] buffer, int len) {
        this.cmdIndex = cmdIndex;
        this.buffer = buffer;
        this.len = len;
    }

    /**
     * Its constants, 1 to 9, are compile-time values that can be read without an outer instance.
     */
    public class CmdIndex {
        public static final int CmdIndexGetScalerVersion = 1;
        public static final int CmdIndexSetSystemPowerOnoff = 2;
        public static final int CmdIndexGetSystemRTCTime = 3;
        public static final int CmdIndexSetSystemRTCTime = 4;
        public static final int CmdIndexSetSystemWatchdog = 5;
        public static final int CmdIndexSetSystemReboot = 6;
        public static final int CmdIndexSetScalerUpdate = 7;
        public static final int CmdIndexGetScalerVolume = 8;
        public static final int CmdIndexSetScalerVolume = 9;
    }
}
