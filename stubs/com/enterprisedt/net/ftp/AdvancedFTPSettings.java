package com.enterprisedt.net.ftp;

/**
 * Stand-in for edtFTPj's AdvancedFTPSettings (com.enterprisedt.net.ftp; the registry serves only
 * 1.5.3, which lacks FileTransferClient): the connect mode and the local port range for active
 * mode, read by FileTransferClient when it connects.
 */
public class AdvancedFTPSettings {

    private FTPConnectMode connectMode = FTPConnectMode.PASV;

    private int activeLowPort;

    private int activeHighPort;

    public void setConnectMode(FTPConnectMode mode) {
        this.connectMode = mode;
    }

    FTPConnectMode getConnectMode() {
        return connectMode;
    }

    public void setActivePortRange(int lowest, int highest) {
        this.activeLowPort = lowest;
        this.activeHighPort = highest;
    }

    int getActiveLowPort() {
        return activeLowPort;
    }

    int getActiveHighPort() {
        return activeHighPort;
    }
}
