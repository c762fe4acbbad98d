/*
 * Downloads a file from a FastDFS store to a local path, retrying when an attempt fails. One
 * static TrackerClient is built lazily from the DFS host and port in Settings, and every download
 * shares it. Each attempt in download() makes a new instance and calls connect() to get a tracker
 * connection and a StorageClient. It then runs doDownload() and close(). The instance methods must
 * run in that order, because doDownload() uses the fields that connect() fills in.
 */
package cc.zaldelio.adpublish.backbone.utils;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import java.io.File;

import org.csource.fastdfs.ClientGlobal;
import org.csource.fastdfs.StorageClient;
import org.csource.fastdfs.StorageServer;
import org.csource.fastdfs.TrackerClient;
import org.csource.fastdfs.TrackerServer;

public class FastDFSClientUtil {
    private static TrackerClient tracker = null;

    public static TrackerServer getConnection() {
        try {
            // Global client setup runs only on the first call. Later calls reuse the same tracker,
            // and nothing in this class resets it, so a changed host or port in Settings is not
            // picked up.
            if (tracker == null) {
                Settings settings = SettingHelper.getClassInstance().getSettings();
                ClientGlobal.initByTrackers(settings.getDfsFileServerHost() + ":" + settings.getDfsFileServerPort());
                tracker = new TrackerClient();
            }
            return tracker.getConnection();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FastDFSClientUtil", "getConnection:" + e.toString());
            return null;
        }
    }

    private TrackerServer trackerServer = null;
    private StorageServer storageServer = null;
    private StorageClient storageClient = null;

    public boolean connect() {
        try {
            trackerServer = FastDFSClientUtil.getConnection();
            if (trackerServer != null) {
                // The StorageClient is built on this tracker connection, and close() later shuts
                // that connection.
                storageClient = new StorageClient(trackerServer, storageServer);
                return true;
            }
        } catch (Exception e) {
            if (storageServer != null) {
                try {
                    storageServer.close();
                    trackerServer.close();
                    storageServer = null;
                    trackerServer = null;
                } catch (Exception ex) {
                }
            }
            e.printStackTrace();
            Log.e("FastDfsClientUtil", "connect:" + e.getMessage());
        }
        return false;
    }

    public void close() {
        // Both servers are set to null after closing, so a second close() does nothing.
        if (storageServer != null || trackerServer != null) {
            try {
                if (storageServer != null) storageServer.close();
                if (trackerServer != null) trackerServer.close();
                storageServer = null;
                trackerServer = null;
            } catch (Exception e) {
                Log.e("FastDfsClientUtil", "close:" + e.getMessage());
            }
        }
    }

    /**
     * Returns 0 when the transfer throws or reports an error; download() retries only on 0.
     */
    public int doDownload(String fdfpath, String path){
        int result = 1;
        // download() calls this only after connect() returned true, so the tracker connection is
        // present on that path.
        if (trackerServer != null) {
            try {
                File lfile = new File(path);
                if (!lfile.getParentFile().exists()) lfile.getParentFile().mkdirs();

                long afileoffset = 0;
                // The length of an existing local file becomes the start offset, so the bytes
                // already on disk are not requested again.
                if (lfile.exists()) afileoffset = lfile.length();

                // The remote path is expected as /group/rest. For example, "/group1/M00/a.jpg"
                // gives group "group1" and remote name "M00/a.jpg". A path with no second slash
                // makes indexOf return -1, so substring throws, and the catch below turns that
                // into 0.
                fdfpath = fdfpath.substring(1); // 去除第一个"/"
                String groupName = fdfpath.substring(0, fdfpath.indexOf("/"));
                fdfpath = fdfpath.substring(fdfpath.indexOf("/") + 1);
                if (storageClient.download_file(groupName, fdfpath, afileoffset, 0, path) != 0) result = 0;
            } catch (Exception e) {
                result = 0;
                Log.e("FastDFSClientUtil", "downloadPublishing:" + e.toString());
            }
        }
        return result;
    }

    public static int download(String fdfpath, String path) {
        int icount = 0;
        int result = 0;
        int asleep = 0;
        // Runs at most five attempts and stops early once an attempt returns a nonzero result.
        do {
            try {
                if (icount > 0) {
                    Log.e("FastDFSClientUtil", "downloadPublishing:正在重新连接第" + icount + "次....");
                    AppUtil.sleep(asleep);
                }
                icount++;
                // The delay before the next attempt grows with the count. After attempt 1 it is
                // (1+1)*2000 = 4000, then 6000, 8000 and 10000 before attempts 2 to 5.
                asleep = (icount + 1) * 2000;
                FastDFSClientUtil client = new FastDFSClientUtil();
                // If connect() fails, result stays 0 and the loop retries. close() still runs, so
                // any connection that was opened is released.
                if (client.connect()) {
                    result = client.doDownload(fdfpath, path);
                }
                client.close();
            } catch (Exception e) {
                Log.e("FastDFSClientUtil", "downloadPublishing:" + e.toString());
            }
        } while (icount < 5 && result == 0);
        return result;
    }
}
