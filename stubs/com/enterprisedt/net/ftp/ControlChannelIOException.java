package com.enterprisedt.net.ftp;

import java.io.IOException;

/**
 * Stand-in for edtFTPj's ControlChannelIOException (com.enterprisedt.net.ftp; the registry serves
 * only 1.5.3, which lacks FileTransferClient): the control connection to the server is broken, so
 * the client has to be dropped and built again.
 */
public class ControlChannelIOException extends IOException {

    public ControlChannelIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
