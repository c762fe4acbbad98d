package com.enterprisedt.net.ftp;

/**
 * Stand-in for edtFTPj's FTPTransferType (com.enterprisedt.net.ftp; the registry serves only
 * 1.5.3, which lacks FileTransferClient): the type files are moved in.
 */
public enum FTPTransferType {
    BINARY
}
