package com.enterprisedt.net.ftp;

/**
 * Stand-in for edtFTPj's FTPException (com.enterprisedt.net.ftp; the registry serves only 1.5.3,
 * which lacks FileTransferClient): the server answered a command with a failure reply.
 */
public class FTPException extends Exception {

    public FTPException(String message) {
        super(message);
    }
}
