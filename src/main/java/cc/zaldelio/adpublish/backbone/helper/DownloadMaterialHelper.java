/*
 * Downloads a single ad material into local storage and reports its byte progress to the server.
 * downloadFile picks the remote source and the local target, rejects targets outside the storage
 * directory, and fetches files up to 5 MB directly. Larger files go through downloadBigFile, where
 * a watcher thread sends progress while the calling thread blocks on the transfer. On success the
 * material's status becomes 1 and office files are unzipped beside themselves. The singleton holds
 * one volatile stop flag that every call to downloadBigFile uses.
 */
package cc.zaldelio.adpublish.backbone.helper;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMaterial;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMaterialUtil;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FastDFSClientUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.FtpClientUtil;
import cc.zaldelio.adpublish.backbone.utils.MediaUtil;
import cc.zaldelio.adpublish.backbone.utils.ZipUtil;

import java.io.File;
import java.io.IOException;

public class DownloadMaterialHelper
{
    /**
     * Created eagerly when the class loads, so getClassInstance never returns null and needs no
     * locking.
     */
    private static final  DownloadMaterialHelper classInstance = new DownloadMaterialHelper();
    /**
     * The watcher thread reads this flag and the downloading thread writes it; volatile makes the
     * write visible. It is a field of the singleton, so starting any big download resets it to
     * false and finishing any one of them sets it to true for every running watcher.
     */
    private volatile boolean threadDisable;

    public static DownloadMaterialHelper getClassInstance()
    {
        return classInstance;
    }

    /**
     * Returns true only when the transfer reports status 1; a path outside storage or a failed
     * transfer gives false.
     */
    public boolean downloadFile(int publishingId, AdMaterial material)
    {
        int status;
        Settings settings = SettingHelper.getClassInstance().getSettings();
        String url;
        String localFile;

        // A DFS flag of 1 fetches the DFS path from FastDFS; any other value fetches getPath over
        // FTP.
        url = settings.getDfsFileServerGo() == 1 ? material.getDfsPath() : material.getPath();
        localFile = localFile(settings, material);

        // Canonical resolution catches paths such as "../x" that would escape the storage
        // directory.
        if (!isInsideStorage(settings.getStoragePath(), localFile))
        {
            Log.e("ProgramManager", "downloadProgram --- path outside storage: " + localFile);
            return false;
        }

        // The threshold is 5,242,880 bytes; a file of exactly that size still downloads without a
        // watcher.
        if (material.getFileSize() <= 1024 * 1024 * 5)
        {
            if (settings.getDfsFileServerGo() == 1)
            {
                status = FastDFSClientUtil.download(url, localFile);
            }
            else
            {
                status = FtpClientUtil.download(url, localFile);
            }
        }
        else
        {
            status = downloadBigFile(localFile, url, publishingId, material);
        }
        // Any status other than 1 leaves the material's recorded status as it was.
        if (status == 1)
        {
            AdMaterialUtil.getClassInstance().updateStatus(material.getMaterialId(), 1);
            // The office check builds its path from getPath, and extraction goes into the
            // directory of localFile.
            if (MediaUtil.isOffice(settings.getStoragePath() + material.getPath()))
            {
                unzip(localFile);
            }
        }
        // Sent after both success and failure, so the server sees the final size on disk.
        reportProgress(publishingId, material);
        return status == 1;
    }

    public int downloadBigFile(final String localFile, String url, final int publishingId, final AdMaterial material)
    {
        threadDisable = false;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                File f = new File(localFile);

                long total = 0;
                if (f.exists())
                {
                    total = f.length();
                }
                long lastReportLength = total;

                long nextReportTime = System.currentTimeMillis();
                while (!threadDisable)
                {
                    if (f.exists())
                    {
                        total = f.length();
                    }
                    else
                    {
                        total = 0;
                    }
                    // Reports after more than 3 s or more than 3,145,728 bytes of growth since the
                    // last report; for example, growth from 1 MB to 4.5 MB within 2 s triggers
                    // one. The total here only drives the threshold, because reportProgress reads
                    // the file size itself.
                    if (System.currentTimeMillis() - nextReportTime > 3000 || total-lastReportLength > 1024*1024*3)
                    {
                        nextReportTime = System.currentTimeMillis();
                        reportProgress(publishingId, material);
                        lastReportLength = total;
                    }
                    // Skips the 500 ms sleep once stop is requested, so the loop exits at once.
                    if (!threadDisable)
                    {
                        AppUtil.sleep(500);
                    }
                }
            }
        }).start();
        int status;
        if (SettingHelper.getClassInstance().getSettings().getDfsFileServerGo() == 1)
        {
            status = FastDFSClientUtil.download(url, localFile);
        }
        else
        {
            status = FtpClientUtil.download(url, localFile);
        }
        threadDisable = true;
        // The watcher sleeps at most 500 ms per pass, so waiting 1 s gives it time to see the flag
        // before this method returns.
        AppUtil.sleep(1000);
        return status;
    }

    /**
     * Walks up from the target's parent looking for the canonical storage directory, so a target
     * equal to the base itself is rejected. An IOException during resolution also counts as
     * outside.
     */
    private boolean isInsideStorage(String storagePath, String localFile)
    {
        try
        {
            File base = new File(storagePath).getCanonicalFile();
            File target = new File(localFile).getCanonicalFile();
            for (File p = target.getParentFile(); p != null; p = p.getParentFile())
            {
                if (p.equals(base))
                {
                    return true;
                }
            }
            return false;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Extracts into the archive's own directory. Failures are only logged, so downloadFile still
     * returns true.
     */
    private void unzip(String zipFile)
    {
        File unzipPath = new File(zipFile);
        String toPath = unzipPath.getParent();
        try
        {
            ZipUtil.UnZipFolder(zipFile, toPath);
        }
        catch (IOException e)
        {
            Log.e("ProgramManager", "downloadProgram ---" + e.toString());
        }
    }

    /**
     * Where a material is saved. In DFS mode, office files are saved under their getPath name,
     * while other files use the DFS path as their local name.
     */
    static String localFile(Settings settings, AdMaterial material)
    {
        boolean dfsName = settings.getDfsFileServerGo() == 1 && !MediaUtil.isOffice(material.getDfsPath());
        return settings.getStoragePath() + (dfsName ? material.getDfsPath() : material.getPath());
    }

    /**
     * Reads the size from disk, so it works both during and after a transfer.
     */
    public void reportProgress(int publishingId, AdMaterial material)
    {
        long total = FileUtil.getFileSize(localFile(SettingHelper.getClassInstance().getSettings(), material));
        HttpServer.getClassInstance().ReportMaterialProgress(publishingId, material.getMaterialId(), total);
    }
}
