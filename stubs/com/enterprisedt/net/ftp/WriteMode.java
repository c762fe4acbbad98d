package com.enterprisedt.net.ftp;

/**
 * Stand-in for edtFTPj's WriteMode (com.enterprisedt.net.ftp; the registry serves only 1.5.3, which
 * lacks FileTransferClient): RESUME goes on from the end of a local file that is already there.
 */
public enum WriteMode {
    RESUME
}
