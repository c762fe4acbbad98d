package com.enterprisedt.net.ftp;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.time.Duration;

/**
 * Stand-in for edtFTPj 2's FileTransferClient (com.enterprisedt.net.ftp; the registry serves only
 * 1.5.3, which lacks this class), with the members its callers use. The work is done by Apache
 * commons-net's FTPClient. A reply of failure from the server throws FTPException; a broken
 * control connection throws ControlChannelIOException; other I/O faults throw IOException.
 */
public class FileTransferClient {

    /** Connect, control reply and data timeout, so a silent server cannot hold a call forever. */
    private static final int TIMEOUT_MILLIS = 60000;

    private final FTPClient client = new FTPClient();

    private final AdvancedFTPSettings advancedSettings = new AdvancedFTPSettings();

    private String remoteHost;

    private int remotePort = FTP.DEFAULT_PORT;

    private String userName;

    private String password;

    private FTPTransferType contentType = FTPTransferType.BINARY;

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setContentType(FTPTransferType contentType) {
        this.contentType = contentType;
    }

    public AdvancedFTPSettings getAdvancedFTPSettings() {
        return advancedSettings;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /** Connects to the host and port set, logs in, and sets the transfer type and the connect mode. */
    public void connect() throws FTPException, IOException {
        try {
            client.setConnectTimeout(TIMEOUT_MILLIS);
            client.setDefaultTimeout(TIMEOUT_MILLIS);
            client.setDataTimeout(Duration.ofMillis(TIMEOUT_MILLIS));
            client.connect(remoteHost, remotePort);
            if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
                throw failure("connect to " + remoteHost + ":" + remotePort);
            }
            if (!client.login(userName, password)) {
                throw failure("login as " + userName);
            }
            if (contentType == FTPTransferType.BINARY && !client.setFileType(FTP.BINARY_FILE_TYPE)) {
                throw failure("TYPE I");
            }
            if (advancedSettings.getConnectMode() == FTPConnectMode.PASV) {
                client.enterLocalPassiveMode();
            } else {
                client.setActivePortRange(advancedSettings.getActiveLowPort(), advancedSettings.getActiveHighPort());
                client.enterLocalActiveMode();
            }
        } catch (FTPConnectionClosedException | SocketException e) {
            throw new ControlChannelIOException(e.toString(), e);
        }
    }

    /** Logs out, then closes the connection. */
    public void disconnect() throws FTPException, IOException {
        disconnect(false);
    }

    /** immediate: closes the connection without logging out, as for a control connection that is broken. */
    public void disconnect(boolean immediate) throws FTPException, IOException {
        try {
            if (!immediate && client.isConnected()) {
                client.logout();
            }
        } finally {
            client.disconnect();
        }
    }

    /** Downloads remoteFile to localPath; RESUME goes on from the end of a local file that is there. */
    public void downloadFile(String localPath, String remoteFile, WriteMode writeMode) throws FTPException, IOException {
        File localFile = new File(localPath);
        long offset = writeMode == WriteMode.RESUME && localFile.exists() ? localFile.length() : 0;
        InputStream in;
        try {
            client.setRestartOffset(offset);
            in = client.retrieveFileStream(remoteFile);
        } catch (FTPConnectionClosedException | SocketException e) {
            throw new ControlChannelIOException(e.toString(), e);
        } finally {
            client.setRestartOffset(0);
        }
        if (in == null) {
            throw failure("RETR " + remoteFile);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(localFile, offset > 0)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        completeTransfer("RETR " + remoteFile);
    }

    /** Uploads the file at localPath to remoteFile, replacing it if it is there. */
    public void uploadFile(String localPath, String remoteFile) throws FTPException, IOException {
        try (InputStream in = new FileInputStream(localPath)) {
            if (!client.storeFile(remoteFile, in)) {
                throw failure("STOR " + remoteFile);
            }
        } catch (FTPConnectionClosedException | SocketException e) {
            throw new ControlChannelIOException(e.toString(), e);
        }
    }

    private void completeTransfer(String command) throws FTPException, IOException {
        try {
            if (!client.completePendingCommand()) {
                throw failure(command);
            }
        } catch (FTPConnectionClosedException | SocketException e) {
            throw new ControlChannelIOException(e.toString(), e);
        }
    }

    private FTPException failure(String command) {
        return new FTPException(command + ": " + client.getReplyString());
    }
}
