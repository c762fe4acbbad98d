/*
 * Downloads every material of a program and reports program-level progress. download loads the
 * program's materials, keeps one per path, downloads those with status 0 through downloadFile, and
 * counts the others as already done. downloadFile repeats DownloadMaterialHelper's single-file
 * steps with the same localFile naming, storage containment check and 5 MB split, but reports
 * progress for the whole program. downloadBigFile gives each call its own stop flag, so transfers
 * running at the same time stop only their own watcher. reportProgress recomputes its totals from
 * the database and the disk each time it is called.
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadProgramHelper
{
    /**
     * Created eagerly when the class loads, so getClassInstance needs no locking.
     */
    private static final DownloadProgramHelper classInstance = new DownloadProgramHelper();

    public static DownloadProgramHelper getClassInstance()
    {
        return classInstance;
    }

    /**
     * Keeps the first material seen for each path and preserves order; for example, paths a, b, a
     * give a, b, with the first a's status. Each material is compared against every kept one.
     */
    private List<AdMaterial> distinct(List<AdMaterial> source)
    {
        List<AdMaterial> result = new ArrayList<>();
        for(AdMaterial material : source)
        {
            boolean contains = false;
            for(AdMaterial tmpMaterial : result)
            {
                if(material.getPath().equals(tmpMaterial.getPath())){
                    contains = true;
                    break;
                }
            }
            if(!contains){
                result.add(material);
            }
        }
        return result;
    }

    /**
     * Returns true only when every distinct material is either already finished or downloads
     * successfully.
     */
    public boolean download(int publishingId, int programId)
    {
        int successMaterialCount = 0;
        List<AdMaterial> materials = distinct(AdMaterialUtil.getClassInstance().queryByProgramId(programId));

        // A program without materials counts as complete, but its progress is still reported
        // first.
        if (materials.size() == 0)
        {
            reportProgress(publishingId, programId);
            return true;
        }
        for (AdMaterial material : materials)
        {
            boolean result;
            // Any status other than 0 counts as present without checking the file on disk.
            if (material.getStatus() == 0)
            {
                // A failure does not stop the loop, so the remaining materials are still
                // attempted.
                result = downloadFile(publishingId, programId, material);
            }
            else
            {
                result = true;
            }
            if (result)
            {
                successMaterialCount++;
            }
        }
        reportProgress(publishingId, programId);

        // For example, three distinct materials with one failed download give 2 ≠ 3, so the result
        // is false.
        return successMaterialCount == materials.size();
    }

    /**
     * Returns true only for transfer status 1; paths outside storage return false before any
     * transfer is attempted.
     */
    public boolean downloadFile(int publishingId, int programId, AdMaterial material)
    {
        int status;
        Settings settings = SettingHelper.getClassInstance().getSettings();
        String url;
        String localFile;

        // A DFS flag of 1 downloads from FastDFS by DFS path; otherwise FTP fetches getPath.
        url = settings.getDfsFileServerGo() == 1 ? material.getDfsPath() : material.getPath();
        localFile = DownloadMaterialHelper.localFile(settings, material);

        // Canonical resolution rejects targets such as "../x" that escape the storage directory.
        if (!isInsideStorage(settings.getStoragePath(), localFile))
        {
            Log.e("ProgramManager", "downloadProgram --- path outside storage: " + localFile);
            return false;
        }

        // Files of up to 5,242,880 bytes download on this thread without progress polling.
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
            status = downloadBigFile(localFile, url, publishingId, programId);
        }
        // Only status 1 marks the material finished, which makes download and reportProgress treat
        // it as complete.
        if (status == 1)
        {
            AdMaterialUtil.getClassInstance().updateStatus(material.getMaterialId(), 1);
            // The office test is run on getPath under storage, while extraction uses the directory
            // of localFile.
            if (MediaUtil.isOffice(settings.getStoragePath() + material.getPath()))
            {
                unzip(localFile);
            }
        }
        // Sent whether the transfer succeeded or not, so the server's totals include partial
        // bytes.
        reportProgress(publishingId, programId);
        return status == 1;
    }

    /**
     * The calling thread blocks on the transfer while a watcher polls the file every 500 ms.
     * Setting the per-call stop flag ends the watcher, and the 1 s sleep lets it exit its loop first.
     */
    public int downloadBigFile(final String localFile, String url, final int publishingId, final int programId)
    {
        // Local and final, so the anonymous watcher can capture it and no other call can reset it.
        final AtomicBoolean stopWatcher = new AtomicBoolean(false);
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
                while (!stopWatcher.get())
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
                    // last report. The file size here only drives this threshold, because
                    // reportProgress sums every material itself.
                    if (System.currentTimeMillis() - nextReportTime > 3000 || total-lastReportLength > 1024*1024*3)
                    {
                        nextReportTime = System.currentTimeMillis();
                        // Each report re-queries the whole program from the database and re-reads
                        // file sizes.
                        reportProgress(publishingId, programId);
                        lastReportLength = total;
                    }
                    if (!stopWatcher.get())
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
        stopWatcher.set(true);
        AppUtil.sleep(1000);
        return status;
    }

    /**
     * Searches the canonical target's ancestors for the canonical storage directory; the base
     * itself and any IOException both give false.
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
     * Unpacks beside the archive. Errors are only logged, so the caller's success result stands.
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
     * Deduplicates by path like distinct, so repeated materials are counted once. Finished
     * materials add their recorded size, and others add the current size of their local download file.
     * Total is therefore bytes held so far, and completeCount is the number of finished distinct
     * paths.
     */
    public void reportProgress(int publishingId, int programId)
    {
        // Queried afresh, so statuses just updated by downloadFile are counted.
        List<AdMaterial> materials = AdMaterialUtil.getClassInstance().queryByProgramId(programId);
        Settings settings = SettingHelper.getClassInstance().getSettings();

        List<AdMaterial> uniqueMaterials = new ArrayList<>();
        for(AdMaterial material : materials)
        {
            boolean contains = false;
            for(AdMaterial tmpMaterial : uniqueMaterials)
            {
                if(material.getPath().equals(tmpMaterial.getPath())){
                    contains = true;
                    break;
                }
            }
            if(!contains){
                uniqueMaterials.add(material);
            }
        }

        long total = 0;
        int completeCount = 0;
        for (AdMaterial material : uniqueMaterials)
        {
            // For example, A finished with a recorded size of 10 MB and B in progress with 2 MB on
            // disk give completeCount 1 and total 12 MB.
            if (material.getStatus() == 1)
            {
                completeCount++;
                total += material.getFileSize();
            }
            else
            {
                total += FileUtil.getFileSize(DownloadMaterialHelper.localFile(settings, material));
            }
        }
        // Sent even when nothing is finished, so the server receives a zero total for an empty
        // program.
        HttpServer.getClassInstance().ReportProgramProgress(publishingId, programId, completeCount, total);
    }
}
