package com.talrarex.unf4.Network;

import standin.DeviceLog;

/**
 * Stands in for the MW3 middleware's network interface (com.talrarex.unf4.Network.UNFNetwork),
 * used by com.talrarex.sdk4's helpers on MW3 boards: a standin.DeviceLog proxy (every call
 * recorded, a setter keeps its value and the getter returns it, anything else gets the plain
 * default).
 */
public interface UNFNetwork {
    UNFNetwork INSTANCE = DeviceLog.proxy(UNFNetwork.class, null);

    static UNFNetwork getInstance() {
        return INSTANCE;
    }

    String UNFGetEthernetMacAddr();
}
