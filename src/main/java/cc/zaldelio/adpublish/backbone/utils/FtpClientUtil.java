/*
 * Downloads and uploads files over FTP through one static FileTransferClient that all calls share.
 * init() builds the client from the file-server settings on first use and connects it if it is not
 * connected. download and uploadFile each try up to five times, with no delay between tries. After
 * any failure they disconnect the client and drop it, so the next attempt rebuilds it from the
 * current settings.
 */
package cc.zaldelio.adpublish.backbone.utils;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import com.enterprisedt.net.ftp.ControlChannelIOException;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.enterprisedt.net.ftp.FileTransferClient;
import com.enterprisedt.net.ftp.WriteMode;

import java.io.File;
import java.io.IOException;

public class FtpClientUtil {
    private static FileTransferClient ftp = null;

    public static void init() throws FTPException, IOException {
        if (ftp == null) {
            Settings settings = SettingHelper.getClassInstance().getSettings();
            String serverHost =  settings.getFileServerHost();
            int serverPort = settings.getFileServerPort();
            String serverUser = settings.getFileServerUsername();
            String serverPwd = settings.getFileServerPassword();

            ftp = new FileTransferClient();
            ftp.setRemoteHost(serverHost);
            ftp.setRemotePort(serverPort);
            ftp.setUserName(serverUser);
            ftp.setPassword(serverPwd);
            ftp.setContentType(FTPTransferType.BINARY);
            // After these calls the connect mode is PASV. The active port range 60000 to 60020 is
            // stored as well.
            ftp.getAdvancedFTPSettings().setConnectMode(FTPConnectMode.ACTIVE);
            ftp.getAdvancedFTPSettings().setActivePortRange(60000, 60020);
            ftp.getAdvancedFTPSettings().setConnectMode(FTPConnectMode.PASV);
        }
        if(!ftp.isConnected()) ftp.connect();
    }

    /**
     * Takes the client as a parameter, which hides the static field. A null or already
     * disconnected client is left alone.
     */
    public static void close(FileTransferClient ftp) throws FTPException, IOException {
        if (ftp != null) {
            if (ftp.isConnected()) {
                ftp.disconnect();
            }
        }
    }

    public static int download(String fdfpath, String path) {
        int icount = 0;
        int result = 0;
        do {
            icount++;
            try {
                init();
                File lfile = new File(path);
                if (!lfile.getParentFile().exists()) lfile.getParentFile().mkdirs();
                // The local path comes first and the remote path second. RESUME continues an
                // existing local file instead of starting it over.
                ftp.downloadFile(path, fdfpath, WriteMode.RESUME);
                result = 1;
            } catch (ControlChannelIOException e1) {
                Log.e("FtpClientUtil", "downloadPublishing: try " + icount + ". " + e1.toString());
                try {
                    ftp.disconnect(true);
                } catch (Exception e) {
                }
                // Setting the field to null makes the next init() build a fresh client.
                ftp = null;
            } catch (Exception e) {
                Log.e("FtpClientUtil", "downloadPublishing: try " + icount + ". " + e.toString());
                try {
                    FtpClientUtil.close(ftp);
                } catch (Exception e1) {

                }
                ftp = null;
            }
        } while (icount < 5 && result == 0);
        return result;
    }

    public static boolean uploadFile(String localPath, String remotePath) {
        boolean result = false;
        int icount = 0;
        int isuccess = 0;
        do {
            icount++;
            try {
                init();
                // 上传
                ftp.uploadFile(localPath, remotePath);
                // isuccess becomes 1 only when uploadFile returns without throwing. After five
                // failed tries the method returns false.
                isuccess = 1;
            } catch (ControlChannelIOException e1) {
                Log.e("FtpClientUtil", "upload: try " + icount + ". " + e1.toString());
                try {
                    ftp.disconnect(true);
                } catch (Exception e) {
                }
                ftp = null;
            } catch (Exception e) {
                Log.e("FtpClientUtil", "upload: try " + icount + ". " + e.toString());
                e.printStackTrace();
                try {
                    FtpClientUtil.close(ftp);
                } catch (Exception e1) {

                }
                ftp = null;
            }
        } while (icount < 5 && isuccess == 0);
        if (isuccess == 1) {
            result = true;
        }
        return result;
    }
}
