package com.enterprisedt.net.ftp;

/**
 * Stand-in for edtFTPj's FTPConnectMode (com.enterprisedt.net.ftp; the registry serves only 1.5.3,
 * which lacks FileTransferClient): who opens the data connection, the server (ACTIVE) or the
 * client (PASV).
 */
public enum FTPConnectMode {
    ACTIVE,
    PASV
}
