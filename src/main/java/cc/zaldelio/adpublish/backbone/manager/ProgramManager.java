/*
 * Keeps the player's local store of publishing rows, programs and materials in step with three
 * sources: server download packages, media folders on a USB path, and publish requests from the
 * photo app. Each source is turned into an AdProgram whose components field is a JSON list of
 * ProgramComponentBean, plus one or more AdPublishingProgram rows, and all of them pass through
 * the private add method. add writes the publishing rows according to the isUpdate mode, replaces
 * the program row, and rebuilds the material rows from the component JSON. New ids come from
 * getNewPublishingId and getNewProgramId, which read the current maximums from the database, so an
 * id is only taken once add has inserted the row that carries it. The removal methods delete a
 * program and its materials only after no publishing row refers to it any more, and most changing
 * methods end by broadcasting ACTION_REPORT_PROGRAM and notifying DataProvider observers.
 */
package cc.zaldelio.adpublish.backbone.manager;

import android.content.Context;
import android.os.Handler;
import android.util.ArrayMap;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMaterial;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMaterialUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.helper.DownloadMaterialHelper;
import cc.zaldelio.adpublish.backbone.helper.DownloadProgramHelper;
import cc.zaldelio.adpublish.backbone.helper.ProgramGenerateHelper;
import cc.zaldelio.adpublish.backbone.helper.ReportHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.provider.DataProvider;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.MediaUtil;
import cc.zaldelio.adpublish.backbone.utils.ZipUtil;
import cc.zaldelio.adpublish.manager.usermodel.ProgramComponentBean;
import cc.zaldelio.adpublish.manager.usermodel.ProgramComponentMaterialBean;
import cc.zaldelio.adpublish.manager.usermodel.ProgramOrderBean;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMaterialBean;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMaterialPackage;
import cc.zaldelio.adpublish.manager.usermodel.PublishingPlayParamsItem;
import cc.zaldelio.adpublish.manager.usermodel.PublishingProgramBean;
import cc.zaldelio.adpublish.manager.usermodel.PublishingProgramPackage;
import cc.zaldelio.adpublish.photo.bean.PhProgramComponentBean;
import cc.zaldelio.adpublish.photo.bean.PhPublishBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProgramManager {
    /**
     * Created eagerly. The class has no instance fields, so everything it works on lives in the
     * database, the settings and the file system.
     */
    private static final ProgramManager classInstance = new ProgramManager();

    /**
     * Other code, and several methods in this class, reach the manager through this shared
     * instance.
     */
    public static ProgramManager getClassInstance() {
        return classInstance;
    }

    /**
     * 下载节目
     */
    public void downloadPublishing(PublishingProgramPackage publishingPackage) {
        // Holds the program and materials that add saved before it overwrote them, so a failed
        // download can put them back. It stays null when the publishing/program pair already
        // exists or add fails, and then nothing is restored.
        Map<String, Object> oldData = null;
        try {
            Gson gson = new Gson();
            // The package carries two JSON strings, one for the publishing record with its play
            // params and one for the program. A malformed string makes Gson throw, and the catch
            // at the end logs it.
            PublishingProgramBean publishingProgram = gson.fromJson(publishingPackage.getPublishingProgram(), PublishingProgramBean.class);
            AdProgram adProgram = gson.fromJson(publishingPackage.getProgram(), AdProgram.class);
            int publishingId = publishingProgram.getPublishingId();
            int programId = publishingProgram.getProgramId();
            // 设置终端节目为未下载
            updatePublishingStatus(programId, 0);
            // 查询是否已存在该节目
            AdPublishingProgram oldProgram = AdPublishingProgramUtil.getClassInstance()
                    .queryByPublishingIdAndProgramId(publishingId, programId);
            // Only a pair that is not stored yet goes through add. For an existing pair the play
            // params, program and materials stay as they are, and only the download below is
            // retried.
            if (oldProgram == null) {
                // add reads the program from the bean, so it must be attached before the call.
                publishingProgram.setProgram(adProgram);
                oldData = add(publishingProgram);
            }
            // 开始下载节目所需的资源
            if (DownloadProgramHelper.getClassInstance().download(publishingId, programId)) {
                //执行状态回传赋值
                updatePublishingStatus(programId, 1);
                // Runs only when the helper reports success. Every publishing row of the program
                // has just been set to status 1, and the broadcast asks the reporter to send the
                // new state.
                ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
            } else {//下载失败，恢复旧的节目及素材
                // On failure the publishing rows keep the status 0 that was set at the start,
                // unless the program part is restored below.
                Log.e("ProgramManager", "下载失败,重置节目");
                // When oldData is null, either because the pair already existed or because add
                // failed and returned null, the new program and materials stay in place.
                if (oldData != null) {
                    // The saved program is whatever queryByProgramId returned before add replaced
                    // it. It is null for a program that was new, and in that case the new program
                    // row remains.
                    if (oldData.get("program") != null) {
                        AdProgram oprogram = (AdProgram) oldData.get("program");
                        // add replaced the program by deleting it and inserting the new one, so
                        // the new row is deleted before the saved one is inserted again under the
                        // same program id.
                        AdProgramUtil.getClassInstance().deleteByProgramId(adProgram.getProgramId());
                        AdProgramUtil.getClassInstance().add(oprogram);
                        // The restored program's publishing rows go back to status 1, so they
                        // count as downloaded again after the status 0 set at the start.
                        updatePublishingStatus(programId, 1);
                    }
                    // add stores null here when the program had no materials before, so a program
                    // that was new keeps the material rows built from its new components.
                    if (oldData.get("materials") != null) {
                        List<AdMaterial> materials = (List<AdMaterial>) oldData.get("materials");
                        // The material rows rebuilt from the new components are deleted, then each
                        // saved row is inserted again in its original order.
                        AdMaterialUtil.getClassInstance().deleteByProgramId(adProgram.getProgramId());
                        for (AdMaterial adMaterial : materials) {
                            AdMaterialUtil.getClassInstance().add(adMaterial);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Every failure, parse errors included, is logged and swallowed. The caller gets no
            // signal, and the status may stay at 0.
            e.printStackTrace();
            Log.e("ProgramManager", e.toString());
        }

    }

    /**
     * 下载素材节目
     */
    public void downloadPublishing(PublishingMaterialPackage publishingMaterial) {
        try {
            Gson gson = new Gson();
            // A material package carries the publishing record JSON and one material JSON. A
            // program is generated locally or reused rather than received.
            PublishingMaterialBean publishingProgram = gson.fromJson(publishingMaterial.getPublishingMaterial(), PublishingMaterialBean.class);
            AdMaterial adMaterial = gson.fromJson(publishingMaterial.getMaterial(), AdMaterial.class);
            int publishingId = publishingProgram.getPublishingId();
            // The server's key arrives in id. It is moved into materialId and id is cleared, so
            // the row is not stored under the server's key. A missing id throws here and ends in
            // the catch.
            adMaterial.setMaterialId(adMaterial.getId().intValue());
            adMaterial.setId(null);
            // 根据MaterialId查询是否存在节目
            AdProgram localProgram = AdProgramUtil.getClassInstance().queryProgramByMaterialId(adMaterial.getMaterialId());
            if (localProgram != null) {
                //如果旧的节目已经在列表中，则设置旧节目为未下载
                List<AdPublishingProgram> oldList = AdPublishingProgramUtil.getClassInstance().queryByProgramId(localProgram.getProgramId());
                // Status is reset to 0 only when publishing rows exist for the reused program.
                // Without rows there is nothing to mark.
                if (oldList.size() > 0) {
                    AdPublishingProgramUtil.getClassInstance().updatePublishingStatus(localProgram.getProgramId(), 0);
                }
            } else {
                // 生成节目
                PublishingProgramBean publishingProgramBean = ProgramGenerateHelper.generateProgramByMaterial(publishingProgram, adMaterial);
                // 插入生成的节目
                localProgram = publishingProgramBean.getProgram();
                // The generated program and its publishing rows are stored. The rollback map from
                // add is ignored here, so a failed download restores nothing.
                add(publishingProgramBean);
            }
            // 开始下载节目所需的资源
            if (DownloadMaterialHelper.getClassInstance().downloadFile(publishingId, adMaterial)) {
                // localProgram is either the reused program or the generated one. On download
                // failure no status changes and no report is sent.
                int programId = localProgram.getProgramId();
                AdPublishingProgramUtil.getClassInstance().updatePublishingStatus(programId, 1);
                ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("downloadPublishing ", e.toString());
        }
    }

    /**
     * 添加或更新节目及关联信息
     *
     * @return 旧的program及materials数据，出错时为null
     */
    private Map<String, Object> add(PublishingProgramBean publishingProgramBean) {
        // playParams is a JSON array of PublishingPlayParamsItem. Only modes 0 and 2 read it.
        String playParams = publishingProgramBean.getPlayParams();
        AdProgram adProgram = publishingProgramBean.getProgram();
        String components = adProgram.getComponents();
        // The settings are read once. Their storage path is joined with each material path below
        // to check for files already on disk.
        Settings settings = SettingHelper.getClassInstance().getSettings();
        Map<String, Object> oldData = null;
        try {
            // isUpdate decides how the publishing rows change. Any value other than 0, 1 or 2
            // leaves them untouched, while the program and materials below are still rewritten.
            switch (publishingProgramBean.getIsUpdate()) {
                case 0://新添加节目的播放属性;
                    // Each play-param item becomes one new row, so a two-item array gives two rows
                    // with the same publishing and program ids. An empty array adds none. A null
                    // playParams parses to null, the loop then throws, and add returns null before
                    // the program or materials are touched.
                    List<PublishingPlayParamsItem> playParamsItems = new Gson().fromJson(playParams, new TypeToken<List<PublishingPlayParamsItem>>() {
                    }.getType());
                    for (PublishingPlayParamsItem item : playParamsItems) {
                        AdPublishingProgram adPublishingProgram = new AdPublishingProgram();
                        adPublishingProgram.setPublishingId(publishingProgramBean.getPublishingId());
                        adPublishingProgram.setProgramId(publishingProgramBean.getProgramId());
                        adPublishingProgram.setProgramName(publishingProgramBean.getProgramName());
                        adPublishingProgram.setStartDate(item.getStartDate());
                        adPublishingProgram.setEndDate(item.getEndDate());
                        adPublishingProgram.setStartClock(item.getStartClock());
                        adPublishingProgram.setPlayType(item.getPlayType());
                        adPublishingProgram.setPlayTime(item.getPlayTime());
                        adPublishingProgram.setPlayNum(item.getPlayNum());
                        adPublishingProgram.setSchedule(item.getSchedule());
                        // New rows start with zero play count and duration, and are not marked as
                        // current.
                        adPublishingProgram.setPlayCount(0);
                        adPublishingProgram.setPlayDuration(0);
                        adPublishingProgram.setIsCurrent(0);
                        // Any play type other than 0 marks the row as new. Play type 0 does not.
                        if (item.getPlayType() != 0) {
                            adPublishingProgram.setIsNew(1);
                        } else {
                            adPublishingProgram.setIsNew(0);
                        }
                        // Status 0 is the not-downloaded state. Callers raise it to 1 through
                        // updatePublishingStatus once the files are present.
                        adPublishingProgram.setStatus(0);
                        AdPublishingProgramUtil.getClassInstance().add(adPublishingProgram);
                    }
                    break;
                case 1://按节目Id更新isNew标记;
                    // Mode 1 changes only the isNew flag of the program's rows. The play params
                    // are not read.
                    AdPublishingProgramUtil.getClassInstance().setIsNewByProgramId(adProgram.getProgramId());
                    break;
                case 2://更新节目的播放属性，只取第一条;
                    // Mode 2 edits only the first stored row for the program id. When no row
                    // exists, get(0) throws and add returns null. Rows after the first keep their
                    // old values.
                    AdPublishingProgram adPublishingProgram = AdPublishingProgramUtil.getClassInstance()
                            .queryByProgramId(publishingProgramBean.getProgramId()).get(0);
                    Type typeItems = new TypeToken<List<PublishingPlayParamsItem>>() {
                    }.getType();
                    List<PublishingPlayParamsItem> playParamsItems1_ = new Gson().fromJson(playParams, typeItems);
                    Iterator<PublishingPlayParamsItem> iterator = playParamsItems1_.iterator();
                    // Only the first play-param item is applied. An empty array leaves the row
                    // unchanged.
                    if (iterator.hasNext()) {
                        PublishingPlayParamsItem item = iterator.next();
                        adPublishingProgram.setStartDate(item.getStartDate());
                        adPublishingProgram.setEndDate(item.getEndDate());
                        adPublishingProgram.setStartClock(item.getStartClock());
                        adPublishingProgram.setPlayType(item.getPlayType());
                        adPublishingProgram.setPlayTime(item.getPlayTime());
                        adPublishingProgram.setPlayNum(item.getPlayNum());
                        adPublishingProgram.setSchedule(item.getSchedule());
                        adPublishingProgram.setIsCurrent(0);
                        if (item.getPlayType() != 0) {
                            adPublishingProgram.setIsNew(1);
                        } else {
                            adPublishingProgram.setIsNew(0);
                        }
                        adPublishingProgram.setStatus(0);
                        if (adPublishingProgram != null) {
                            AdPublishingProgramUtil.getClassInstance().update(adPublishingProgram);
                        }
                    }
                    break;
            }
            // 保存旧的program及materials数据；
            oldData = new ArrayMap<>();
            // Stores null when no program with this id exists yet. downloadPublishing reads that
            // as nothing to restore.
            oldData.put("program", AdProgramUtil.getClassInstance().queryByProgramId(adProgram.getProgramId()));
            // 更新节目
            AdProgramUtil.getClassInstance().deleteByProgramId(adProgram.getProgramId());
            AdProgramUtil.getClassInstance().add(adProgram);
            // 更新素材
            Type type = new TypeToken<List<ProgramComponentBean>>() {
            }.getType();
            // components is a JSON array of ProgramComponentBean. Each bean's materials field is
            // itself a JSON array string, parsed separately below.
            List<ProgramComponentBean> componentBeanList = new Gson().fromJson(components, type);
            List<AdMaterial> oldMaterials = AdMaterialUtil.getClassInstance().queryByProgramId(adProgram.getProgramId());
            // An empty list is stored as null so that the rollback in downloadPublishing leaves
            // the new material rows alone.
            if (oldMaterials.size() == 0) {
                oldData.put("materials", null);
            } else {
                oldData.put("materials", oldMaterials);
            }

            // All material rows of the program are removed and rebuilt from the components, so a
            // material missing from the new components disappears from the table.
            AdMaterialUtil.getClassInstance().deleteByProgramId(adProgram.getProgramId());
            for (ProgramComponentBean componentBean : componentBeanList) {
                String materials = componentBean.getMaterials();
                Type type_ = new TypeToken<ArrayList<ProgramComponentMaterialBean>>() {
                }.getType();
                // A component whose materials string is empty, as generateGlobalComponent and
                // generatePageComponent produce, parses to null and is skipped.
                List<ProgramComponentMaterialBean> materialBeans = new Gson().fromJson(materials, type_);
                if (null == materialBeans) {
                    continue;
                }
                for (ProgramComponentMaterialBean materialBean : materialBeans) {
                    String materialName = materialBean.getName();
                    String materialPath = materialBean.getPath();
                    // A path with a .. segment is logged and not stored, for example
                    // /material/../x.jpg. The component's other materials are still processed.
                    if (hasParentSegment(materialPath)) {
                        Log.e("ProgramManager", "addProgram --- invalid material path: " + materialPath);
                        continue;
                    }
                    String dfsPath = materialBean.getDfsPath();
                    long materialSize = materialBean.getFileSize();
                    AdMaterial adMaterial = new AdMaterial();
                    adMaterial.setMaterialId(materialBean.getMaterialId());
                    adMaterial.setType(materialBean.getType());
                    adMaterial.setProgramId(adProgram.getProgramId());
                    adMaterial.setName(materialName);
                    adMaterial.setPath(materialPath);
                    adMaterial.setDfsPath(dfsPath);
                    adMaterial.setFileSize(materialSize);
                    adMaterial.setPlayTime(materialBean.getPlayTime());
                    adMaterial.setDisplaySize(materialBean.getDisplaySize());
                    //本地文件存在且大小一致则视为已下载;
                    File targetFile = new File((settings.getStoragePath() + materialPath));
                    // A file counts as downloaded only if it exists and its length equals the
                    // declared size. For example, 2048 bytes on disk against a declared 2048 gives
                    // status 1, while a partial 1024-byte file gives 0.
                    if (targetFile.exists() && targetFile.length() == materialSize) {
                        adMaterial.setStatus(1);
                    } else {
                        adMaterial.setStatus(0);
                    }
                    AdMaterialUtil.getClassInstance().add(adMaterial);
                }
            }
        } catch (Exception e) {
            // Rows written before the exception stay in the database. The null return only tells
            // the caller that no snapshot is available.
            Log.e("ProgramManager", "addProgram ---" + e.getMessage());
            oldData = null;
        }
        return oldData;
    }

    /**
     * 判断相对路径中是否含有上级目录(..)
     */
    private static boolean hasParentSegment(String relativePath) {
        // A null path has no segments, so it is accepted.
        if (relativePath == null) {
            return false;
        }
        // Splits on both / and \, so a\..\b gives the segments a, .., b and returns true. Names
        // such as ..jpg or a..b are not matches, because only a whole segment equal to .. counts.
        for (String segment : relativePath.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除节目及关联信息
     */
    public void removePublishing(int publishingId, int programId) {
        try {
            // Only this publishing/program pair is deleted. Other publishings of the same program
            // keep their rows.
            AdPublishingProgramUtil.getClassInstance().deleteByPublishingIdAndProgramId(publishingId, programId);
            // 查询是否已经没有该节目的关联播放信息了，是则删除节目及其关联的素材
            List<AdPublishingProgram> adPublishingPrograms = AdPublishingProgramUtil.getClassInstance().queryByProgramId(programId);
            // The program and its materials are deleted only once no publishing row refers to the
            // program, so a program shared by several publishings survives. Material files on disk
            // are not touched here.
            if (adPublishingPrograms.size() == 0) {
                AdProgramUtil.getClassInstance().deleteByProgramId(programId);
                AdMaterialUtil.getClassInstance().deleteByProgramId(programId);
            }
            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
            // Observers are told after the rows change so that views re-query the play list.
            DataProvider.notifyProgramChangeToObserver(AppUtil.getContext());
        } catch (Exception e) {
            Log.e("ProgramManager", "removeProgram ---" + e.getMessage());
        }
    }

    /**
     * 删除节目及关联信息
     */
    public void removePublishing(Long programId) {

        // The Long is the key of a single publishing row, not a program id. The program id is
        // taken from that row.
        try {
            // The row is read before it is removed so its program id is still known. When no row
            // has this key, the getter below throws into the catch, and neither the broadcast nor
            // the notify runs.
            AdPublishingProgram adPublishingProgram = AdPublishingProgramUtil.getClassInstance().query(programId);
            AdPublishingProgramUtil.getClassInstance().remove(programId);
            // 查询是否已经没有该节目的关联播放信息了，是则删除节目及其关联的素材
            int oProgramId = adPublishingProgram.getProgramId();
            List<AdPublishingProgram> adPublishingPrograms = AdPublishingProgramUtil.getClassInstance().queryByProgramId(oProgramId);
            // Uses the same rule as the other removePublishing: the program and materials go only
            // when no publishing row still points at the program.
            if (adPublishingPrograms.size() == 0) {
                AdProgramUtil.getClassInstance().deleteByProgramId(oProgramId);
                AdMaterialUtil.getClassInstance().deleteByProgramId(oProgramId);
            }
            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
            DataProvider.notifyProgramChangeToObserver(AppUtil.getContext());
        } catch (Exception e) {
            Log.e("ProgramManager", "removeProgram ---" + e.getMessage());
        }
    }

    /**
     * Renames one publishing row by its key and reports the change. Observers are not notified
     * here.
     */
    public void setPublishingName(Long id, String programName) {
        try {
            AdPublishingProgramUtil.getClassInstance().setProgramNameById(id, programName);
            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
        } catch (Exception e) {
            Log.e("ProgramManager", "setPublishingName ---" + e.getMessage());
        }
    }

    /**
     * 清空所有节目
     */
    public void clearPublishing() {
        // getAllPlayList catches its own errors and returns an empty list on failure, so reading
        // it outside the try does not stop the broadcast below.
        List<AdPublishingProgram> allAdProgramList = ProgramManager.getClassInstance().getAllPlayList();
        try {
            for (AdPublishingProgram adPublishingProgram : allAdProgramList) {
                // Rows whose publishingId is below 1, such as 0, are left in place and are not
                // cleared.
                if (adPublishingProgram.getPublishingId() < 1) {
                    continue;
                }
                // The row is read again by key before removal so that its program id comes from
                // the stored record.
                AdPublishingProgram adPublishingProgram_ = AdPublishingProgramUtil.getClassInstance().query(adPublishingProgram.getId());
                //删除资源
                AdPublishingProgramUtil.getClassInstance().remove(adPublishingProgram.getId());
                int programId = adPublishingProgram_.getProgramId();
                List<AdPublishingProgram> list = AdPublishingProgramUtil.getClassInstance().queryByProgramId(programId);
                // The program and its materials are deleted once the last publishing row that
                // refers to them is gone. A program shared with a kept row survives.
                if (list.size() == 0) {
                    AdProgramUtil.getClassInstance().deleteByProgramId(programId);
                    AdMaterialUtil.getClassInstance().deleteByProgramId(programId);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop, and the remaining rows stay. The broadcast and notify
            // below still run, because they are outside the try.
            Log.e("clearPublishing", "clearPublishing ---" + e.getMessage());
        }
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
        DataProvider.notifyProgramChangeToObserver(AppUtil.getContext());
    }

    /**
     * 根据path删除素材;
     *
     * @return 是否删除成功
     */
    private boolean deleteMaterialFile(String path) {
        // The file is deleted only when no material row refers to this relative path, so a file
        // shared with a remaining program stays, and the method returns false.
        if (AdMaterialUtil.getClassInstance().queryByPath(path).size() == 0) {
            Settings settings = SettingHelper.getClassInstance().getSettings();
            // path is relative to the storage path, the same form that add stores in
            // AdMaterial.path.
            File file = new File(settings.getStoragePath() + path);
            if (file.exists()) {
                file.delete();
            }
            // zip文件，删除解压后的文件
            if (path.contains(".zip")) {
                String unzipDirPath = path.substring(0, path.lastIndexOf("."));
                File dir_ = new File(settings.getStoragePath() + unzipDirPath);
                if (dir_.exists()) {
                    FileUtil.clearDir(dir_);
                    dir_.delete();
                }
            }
            // Returns true whenever no row refers to the path, even if nothing existed on disk.
            return true;
        }
        return false;
    }


    /**
     * 清空所有素材
     */
    public void clearMaterials() {

        // Files are listed from materialDir, but the lookup key is built from materialDir2 plus
        // the file name. That key is the relative form that add stores and that deleteMaterialFile
        // resolves against the storage path. The folders 0, 1 and 2 are scanned alike.
        File[] mProgramFiles = new File(Parameters.materialDir + "/0").listFiles();
        // 清除所有的文件
        if (mProgramFiles != null) {
            for (File mProgramFile : mProgramFiles) {
                deleteMaterialFile(Parameters.materialDir2 + "/0/" + mProgramFile.getName());
            }
        }
        File[] mAudioFiles = new File(Parameters.materialDir + "/1").listFiles();
        // 清除所有的文件
        if (mAudioFiles != null) {
            for (File mAudioFile : mAudioFiles) {
                deleteMaterialFile(Parameters.materialDir2 + "/1/" + mAudioFile.getName());
            }
        }

        File[] mVideoFiles = new File(Parameters.materialDir + "/2").listFiles();
        // 清除所有的文件
        if (mVideoFiles != null) {
            for (File mVideoFile : mVideoFiles) {
                deleteMaterialFile(Parameters.materialDir2 + "/2/" + mVideoFile.getName());
            }
        }


        // 清除3分区中的文件
        File[] mUsbFiles = new File(Parameters.materialDir + "/3").listFiles();
        // In folder 3 only regular files are passed on. Unpacked archive folders are removed
        // through the .zip case in deleteMaterialFile, together with their archive.
        if (mUsbFiles != null) {
            for (File mUsbFile : mUsbFiles) {
                if (mUsbFile.isFile()) {
                    deleteMaterialFile(Parameters.materialDir2 + "/3/" + mUsbFile.getName());
                }
            }
        }

    }

    /**
     * 清空目录下的所有素材
     */
    public void clearMaterials(String path, String baseDir) {
        // Recursive walk. baseDir must be a prefix of every absolute path below path, because the
        // rest of the path becomes the relative key. For example, baseDir /data/base and the file
        // /data/base/group1/a.pdf give the key /group1/a.pdf.
        File[] files = new File(path).listFiles();
        // 清除所有的文件
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    String fileName = file.getAbsolutePath().substring(baseDir.length());
                    // For a file that MediaUtil treats as an office document, the sibling folder
                    // named after it without its extension is cleared as well, but only when
                    // deleteMaterialFile reported that the file was free to delete.
                    if (deleteMaterialFile(fileName) && MediaUtil.isOffice(fileName)) { //删除解压缩过来的文件
                        File tempDir = new File(SettingHelper.getClassInstance().getSettings().getStoragePath() + fileName.substring(0, fileName.lastIndexOf('.')));
                        FileUtil.clearDir(tempDir);
                        tempDir.delete();
                    }
                } else if (!new File(file.getAbsolutePath() + ".zip").exists()) {
                    clearMaterials(file.getAbsolutePath(), baseDir);
                }
            }
        }
    }


    /**
     * 清空所有DFS素材
     */
    public void clearDfsMaterials(String path) {
        // Only top-level entries whose name contains Parameters.fdfs are walked, and path is the
        // base. The relative keys therefore start with those folder names.
        File[] currDirs = new File(path).listFiles();
        if (currDirs != null) {
            for (File currDir : currDirs) {
                if (!currDir.getName().contains(Parameters.fdfs)) {
                    continue;
                }
                clearMaterials(currDir.getAbsolutePath(), path);
            }
        }
    }

    // 获取新publishing_id
    public int getNewPublishingId() {
        // The new id is the stored maximum plus one, with a floor of 100000. A maximum of 42 gives
        // 100000, and a maximum of 100000 gives 100001. The id is not reserved, so two calls
        // before an insert return the same value. Returns 0 on error.
        int publishingId = 0;
        try {
            int maxPublishingId = AdPublishingProgramUtil.getClassInstance().queryMaxPublishingId();
            publishingId = maxPublishingId < 100000 ? 100000 : (maxPublishingId + 1);
        } catch (Exception e) {
            Log.e("ProgramManager", "getNewPublishingId ---" + e.getMessage());
        }
        return publishingId;
    }

    // 获取新program_id
    public int getNewProgramId() {
        int programId = 0;
        try {
            int maxProgramId = AdProgramUtil.getClassInstance().queryMaxProgramId();
            // Uses the same rule as getNewPublishingId, applied to the program table: floor
            // 100000, otherwise the maximum plus one, and 0 on error. The id is not reserved until
            // a program row with it is inserted.
            programId = maxProgramId < 100000 ? 100000 : (maxProgramId + 1);
        } catch (Exception e) {
            Log.e("ProgramManager", "getNewProgramId ---" + e.getMessage());
        }
        return programId;
    }

    /**
     * 获取所有的播放列表
     */
    public List<AdPublishingProgram> getAllPlayList() {
        List<AdPublishingProgram> adPublishingProgramList = new ArrayList<>();
        try {
            // The cache is cleared before the query so that the list is read fresh from the
            // database. On failure the empty list created above is returned.
            AdPublishingProgramUtil.getClassInstance().clearCache();
            adPublishingProgramList = AdPublishingProgramUtil.getClassInstance().queryAll();
        } catch (Exception e) {
            Log.e("ProgramManager", "getAllPlayList ---" + e.getMessage());
        }
        return adPublishingProgramList;
    }

    /**
     * 获取所有的节目列表
     */
    public List<AdPublishingProgram> getAllProgramList() {
        List<AdPublishingProgram> adPublishingProgramList = new ArrayList<>();
        try {
            // Clears the cache the same way as getAllPlayList, but queries queryProgramAll
            // instead. On failure the empty list is returned.
            AdPublishingProgramUtil.getClassInstance().clearCache();
            adPublishingProgramList = AdPublishingProgramUtil.getClassInstance().queryProgramAll();
        } catch (Exception e) {
            Log.e("getAllProgramList", "getAllPlayList ---" + e.getMessage());
        }
        return adPublishingProgramList;
    }

    /**
     * 获取所有的节目
     */
    public List<AdProgram> getAllProgram() {
        List<AdProgram> adProgramList = new ArrayList<>();
        try {
            // Reads the program table rather than the publishing rows. On failure the empty list
            // is returned.
            adProgramList = AdProgramUtil.getClassInstance().queryAll();
        } catch (Exception e) {
            Log.e("ProgramManager", "getAllPlayList ---" + e.getMessage());
        }
        return adProgramList;
    }


    /**
     * 获取当前播放的节目
     */
    public AdPublishingProgram getCurrentPlay() {
        AdPublishingProgram currentProgram = null;
        try {
            // Returns null when the query throws, as well as whenever queryCurrentPlayItem itself
            // returns null.
            currentProgram = AdPublishingProgramUtil.getClassInstance().queryCurrentPlayItem();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ProgramManager", "getCurrentPlay ---" + e.getMessage());
        }
        return currentProgram;
    }


    /**
     * Sets the status of every publishing row of the program id, not of a single row. Errors are
     * only logged.
     */
    public void updatePublishingStatus(int programId, int status) {
        try {
            AdPublishingProgramUtil.getClassInstance().updatePublishingStatus(programId, status);
        } catch (Exception e) {
            Log.e("ProgramManager", "updatePublishingStatus1 ---" + e.getMessage());
        }
    }

    /**
     * Writes back a publishing row the caller has already changed. Errors are only logged.
     */
    public void updatePublishing(AdPublishingProgram publishingProgram) {
        try {
            AdPublishingProgramUtil.getClassInstance().update(publishingProgram);
        } catch (Exception e) {
            Log.e("ProgramManager", "updatePublishingStatus2 ---" + e.getMessage());
        }
    }

    /**
     * Each bean sets the order of one publishing row by its key. If a set throws, the earlier
     * orders stay applied, and the report and notify are skipped.
     */
    public void programOrder(List<ProgramOrderBean> programOrderBeans) {
        try {
            for (ProgramOrderBean bean : programOrderBeans) {
                AdPublishingProgramUtil.getClassInstance().setProgramOrder(bean.getId(), bean.getOrder());
            }
            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
            DataProvider.notifyProgramChangeToObserver(AppUtil.getContext().getApplicationContext());
        } catch (Exception e) {
            Log.e("ProgramManager", "programOrder ---" + e.getMessage());
        }
    }


    /**
     * 转移素材文件夹
     */
    public void transferMaterial(Context context, Handler handler) {
        // The Handler gets message 1 only when no USB path is configured. On the other paths no
        // message is sent.
        try {
            Settings settingsM = SettingHelper.getClassInstance().getSettings();
            if (TextUtils.isEmpty(settingsM.getUsbPath())) {
                handler.sendEmptyMessage(1);
                return;
            }
            // A non-zero location moves the materials to the USB path. storagePath is changed
            // before any copying, so later reads use the new path even if a transfer fails.
            if (settingsM.getMaterialLocation() != 0) {
                SettingHelper.getClassInstance().singleSetting("storagePath", settingsM.getUsbPath() + Parameters.prefixDir);
                FileUtil.transferDir(Parameters.materialDir, settingsM.getUsbPath() + Parameters.prefixDir + Parameters.materialDir2);
                // The group1 and group2 folders under baseDir move together with the material
                // folder, so relative paths that start with those folders still resolve under the
                // new storage path.
                FileUtil.transferDir(Parameters.baseDir + "/group1", settingsM.getUsbPath() + Parameters.prefixDir + "/group1");
                FileUtil.transferDir(Parameters.baseDir + "/group2", settingsM.getUsbPath() + Parameters.prefixDir + "/group2");
            } else {
                // Location 0 moves everything back under baseDir. settingsM was read before
                // singleSetting changed storagePath, so getStoragePath below still returns the
                // previous storage path as the source.
                SettingHelper.getClassInstance().singleSetting("storagePath", Parameters.baseDir);
                FileUtil.transferDir(settingsM.getStoragePath(), Parameters.baseDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MaterialLocation", e.getMessage());
        }
    }

    public void generatePublishing(String path) {
        // All settings are read once up front, and the same snapshot feeds every generator called
        // below.
        Settings settings = SettingHelper.getClassInstance().getSettings();
        int materialLocationOrig = settings.getMaterialLocation();
        String usbProgramSwitchOrig = settings.getProgramSwitch();
        String usbProgramClearOrig = settings.getClearSwitch();
        String usbProgramPlayTypeOrig = settings.getProgramPlayType();
        String scanPath = settings.getStoragePath();
        int screenWidthOrign = settings.getScreenWidth();//宽
        int screenHeightOrign = settings.getScreenHeight();//高
        String displayTypeOriginal = settings.getProgramDisplayType();
        int imagePlaySpeed = settings.getPicPlaySpeed();
        String musicPlayType = settings.getMusicPlayType();
        String programSplitType = settings.getProgramPlayPattern();//分屏类型

        // With the program switch not set to on (case-insensitive), nothing is generated, yet the
        // broadcast and notify at the end still run.
        if (usbProgramSwitchOrig.equalsIgnoreCase("on")) {

            // With the clear switch on (matched case-sensitively), existing publishings are
            // cleared when the USB path holds media files. Otherwise they are cleared only for the
            // play types at indexes 4, 5 and 6.
            if (usbProgramClearOrig.equals("on") && hasProgramMediaFiles(path)) {
                ProgramManager.getClassInstance().clearPublishing();
            } else if (usbProgramClearOrig.equals("on")) {
                if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[4]) ||
                        usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[5]) ||
                        usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[6])) {
                    ProgramManager.getClassInstance().clearPublishing();
                }
            }

            // For the play type at index 0, an audio program with images is tried first, and an
            // image-only program is made only when that fails. A video program is attempted in
            // every case, so up to two programs can be created.
            if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[0])) {
                if (!generateAudioProgram(path, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType,
                        screenWidthOrign, screenHeightOrign, imagePlaySpeed, musicPlayType)) {
                    generateImageProgram(path, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType,
                            screenWidthOrign, screenHeightOrign, imagePlaySpeed, musicPlayType);
                }
                generateVideoProgram(path, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType,
                        screenWidthOrign, screenHeightOrign, imagePlaySpeed, musicPlayType);
            }
            if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[1])) {
                generateImageProgram(path, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType,
                        screenWidthOrign, screenHeightOrign, imagePlaySpeed, musicPlayType);
            } else if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[2])) {
                generateVideoProgram(path, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType,
                        screenWidthOrign, screenHeightOrign, imagePlaySpeed, musicPlayType);
            } else if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[3])) {
                generateAudioProgram(path, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType,
                        screenWidthOrign, screenHeightOrign, imagePlaySpeed, musicPlayType);
            } else if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[4])) {
                // The program type at index 4 reads packed archives from the path and ignores the
                // display and timing settings.
                generatePcProgram(path);
            } else if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[5])) {
                generateDualDisplayProgram(path, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType,
                        screenWidthOrign, screenHeightOrign, imagePlaySpeed, musicPlayType);
            } else if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[6])) {
                generateSplitsProgram(path, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType,
                        screenWidthOrign, screenHeightOrign, imagePlaySpeed, musicPlayType);
            }
        }
        // The program list has changed, so reporters and observers are told, whatever happened
        // above.
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
        DataProvider.notifyProgramChangeToObserver(AppUtil.getContext());
    }

    /**
     * 根据发布类型生成图片、视频或模板节目
     *
     * @return 节目Id，失败为0
     */
    public int generatePhPrograms(PhPublishBean photoOrderPacket) {
        // 读取配置项
        Settings settings = SettingHelper.getClassInstance().getSettings();
        // Screen size, display type, image speed and music mode come from the settings. The packet
        // only supplies the publish type and the materials.
        int screenWidthOrign = settings.getScreenWidth();//宽
        int screenHeightOrign =settings.getScreenHeight();//高
        String displayTypeOriginal = settings.getProgramDisplayType();
        int imagePlaySpeed = settings.getPicPlaySpeed();
        String musicPlayType = settings.getMusicPlayType();
        String programType =photoOrderPacket.getPublishType();
        // The publish type is compared exactly against phProgramTypes. A type that matches none of
        // the three returns 0, and nothing is created.
        if(Parameters.phProgramTypes[0].equals(programType)){//图片
            return generatePhImageProgram(photoOrderPacket, imagePlaySpeed,
                    screenWidthOrign, screenHeightOrign, displayTypeOriginal, musicPlayType);
        }else if(Parameters.phProgramTypes[1].equals(programType)){//视频
            return generatePhVideoProgram(photoOrderPacket, imagePlaySpeed,
                    screenWidthOrign, screenHeightOrign, displayTypeOriginal, musicPlayType);
        }else if(Parameters.phProgramTypes[2].equals(programType)){//节目
            return generatePhProgram(photoOrderPacket, musicPlayType);
        }
        return 0;
    }

    /**
     * Builds and stores a program from the photo app's path arrays. Unlike savePublishing, it does
     * not raise the status to 1, so the callers leave the rows at status 0.
     */
    private int savePhPublishing(String programName, int programPlayTime, int programPlayType,
                                 List<String> audioFilesPaths, String[] imageFilesPaths,
                                 String[] videoFilePaths, int assistId, int imagePlaySpeed,
                                 int screenWidthOrign, int screenHeightOrign,
                                 String displayTypeOriginal,
                                 String musicPlayType) {

        // The program is full screen unless the display type equals index 1 of programDisplayTypes
        // (case-insensitive).
        boolean isFullscreen = !displayTypeOriginal.equalsIgnoreCase(Parameters.programDisplayTypes[1]);        //是否全屏
        // For example, width 1920 and height 1080 give 1920*1080.
        String displaySize = screenWidthOrign + "*" + screenHeightOrign;
        //获取新的publishing_id
        int publishingId = getNewPublishingId();
        //获取新的program_id
        int programId = getNewProgramId();
        // 设定所有组件属性
        List<ProgramComponentBean> componentAttrs = new ArrayList<>();
        // 设定全局组件属性
        ProgramComponentBean globalComponentAttr = this.generateGlobalComponent(programId, 0, programPlayTime);
        // 设定音频组件属性
        ProgramComponentBean bgsoundComponentAttr = this.generateBgsoundComponent(audioFilesPaths, programId, 1, programPlayTime, musicPlayType);
        // Component 0 is the global component and component 1 the background sound. The page and
        // media components use ids 2 and 3.
        componentAttrs.add(globalComponentAttr);
        componentAttrs.add(bgsoundComponentAttr);
        // 设定图片组件属性
        if (imageFilesPaths != null && imageFilesPaths.length != 0) {
            // Both media blocks use page 1 and component ids 2 and 3. The callers in this class
            // pass only one of the two arrays, so only one pair is added.
            ProgramComponentBean pageComponentAttr = this.generatePageComponent(programId, 2, programPlayTime, 1);
            ProgramComponentBean imgComponentAttr = this.generatePhImageComponent(imageFilesPaths, programId, 3, programPlayTime, 1, "", imagePlaySpeed, screenWidthOrign, screenHeightOrign, displayTypeOriginal);
            componentAttrs.add(pageComponentAttr);
            componentAttrs.add(imgComponentAttr);
        }

        // 设定视频组件属性
        if (videoFilePaths != null && videoFilePaths.length != 0) {
            ProgramComponentBean pageComponentAttr = this.generatePageComponent(programId, 2, programPlayTime, 1);
            ProgramComponentBean videoComponentAttr = this.generatePhVideoComponent(videoFilePaths, programId, 3, 1, "", imagePlaySpeed, screenWidthOrign, screenHeightOrign, displayTypeOriginal);
            componentAttrs.add(pageComponentAttr);
            componentAttrs.add(videoComponentAttr);
        }
        // 设定节目
        AdProgram adProgram = new AdProgram();
        adProgram.setProgramId(programId);
        adProgram.setAssistId(assistId);
        adProgram.setName(programName);
        adProgram.setPlayTime(programPlayTime);
        adProgram.setFullscreen(isFullscreen ? 1 : 0);
        adProgram.setDisplaySize(displaySize);
        // The components are stored as a JSON string, which add parses back to rebuild the
        // material rows.
        adProgram.setComponents(new Gson().toJson(componentAttrs));
        PublishingProgramBean publishingProgramBean = new PublishingProgramBean();
        publishingProgramBean.setPublishingId(publishingId);
        publishingProgramBean.setProgramId(programId);
        publishingProgramBean.setProgramName(programName);
        // isUpdate 0 makes add create new publishing rows from the default play params.
        publishingProgramBean.setIsUpdate(0);
        publishingProgramBean.setPlayParams(generateDefaultPlayParams(programPlayType, programPlayTime));
        publishingProgramBean.setProgram(adProgram);
        // 保存本地节目播放表记录
        add(publishingProgramBean);
        AppUtil.getContext();
        return programId;
    }


    //获取相关素材对象
    public AdMaterial getCurrentMaterial(int programId, String currentMediaPath) {
        // Materials are matched by file name only. When two materials of the program share a name
        // in different folders, the first one listed wins. Returns null when none matches.
        List<AdMaterial> adMaterialList = AdMaterialUtil.getClassInstance().queryByProgramId(programId);
        for (AdMaterial adMaterial : adMaterialList) {
            // lastIndexOf returns -1 when there is no slash, so the whole string is used as the
            // name.
            String materialFileName = currentMediaPath.substring(currentMediaPath.lastIndexOf("/") + 1);
            String materialFileName2 = adMaterial.getPath().substring(adMaterial.getPath().lastIndexOf("/") + 1);
            if (materialFileName.equals(materialFileName2)) {
                return adMaterial;
            }
        }
        return null;
    }

    /**
     * 生成音频节目
     */
    private boolean generateAudioProgram(String path, String displayTypeOriginal,
                                         String usbProgramPlayTypeOrig,
                                         String programPlayTypePattern,
                                         int screenWidthOrign, int screenHeightOrign,
                                         int imagePlayInterval, String musicPlayTypeOrig) {
        // 拷贝存在的音频文件
        List<String> audioFilesPaths = MediaUtil.readAudio(path);
        // The files are copied into storage before any check, so copies stay on disk even when
        // this method returns false.
        audioFilesPaths = copyFileFromUsb(audioFilesPaths, 1);
        // 拷贝存在的图片文件
        List<String> imageFilesPaths = MediaUtil.readImages(path);
        imageFilesPaths = copyFileFromUsb(imageFilesPaths, 0);

        // Both audio and images are required. Returning false lets generatePublishing fall back to
        // an image-only program.
        if (audioFilesPaths.isEmpty() || imageFilesPaths.isEmpty()) {
            return false;
        }
        // 假定节目播放时间(单位:秒)
        int programPlayTime = imageFilesPaths.size() * imagePlayInterval;
        // The play time above counts images only, for example 12 images at an interval of 5 give
        // 60 seconds. Audio length is ignored. Play type 1 goes into the default play params.
        int programPlayType = 1;
        // This gives a name such as USB-PIC3-AUDIO-2 unless a USB program name is configured,
        // which then replaces it.
        String programName = "USB-PIC" + imageFilesPaths.size() + "-AUDIO-" + audioFilesPaths.size();
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        if (!settingsM.getUsbProgramName().isEmpty()) {
            programName = SettingHelper.getClassInstance().getSettings().getUsbProgramName();
        }
        savePublishing(programName, programPlayTime, programPlayType, audioFilesPaths, imageFilesPaths,
                null, 0, displayTypeOriginal, usbProgramPlayTypeOrig, programPlayTypePattern,
                screenWidthOrign, screenHeightOrign, imagePlayInterval, musicPlayTypeOrig);
        return true;
    }

    /**
     * 生成图片节目
     */
    private void generateImageProgram(String path, String displayTypeOriginal,
                                      String usbProgramPlayTypeOrig,
                                      String programPlayTypePattern,
                                      int screenWidthOrign, int screenHeightOrign,
                                      int imagePlayInterval, String musicPlayTypeOrig) {
        // 拷贝存在的图片文件
        List<String> imagesPaths = MediaUtil.readImages(path);
        // Copied image paths become absolute paths under the storage path's material folder 0.
        imagesPaths = copyFileFromUsb(imagesPaths, 0);

        if (imagesPaths.isEmpty()) {
            return;
        }
        // 假定节目播放时间(单位:秒)
        int programPlayTime = imagesPaths.size() * imagePlayInterval;
        int programPlayType = 1;
        // 获取节目名称
        String programName = "USB-PIC-" + imagesPaths.size();
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        if (!settingsM.getUsbProgramName().isEmpty()) {
            programName = SettingHelper.getClassInstance().getSettings().getUsbProgramName();
        }
        savePublishing(programName, programPlayTime, programPlayType, new ArrayList<String>(), imagesPaths,
                null, 0, displayTypeOriginal, usbProgramPlayTypeOrig, programPlayTypePattern,
                screenWidthOrign, screenHeightOrign, imagePlayInterval, musicPlayTypeOrig);
    }

    /**
     * 生成视频节目
     */
    private void generateVideoProgram(String path, String displayTypeOriginal,
                                      String usbProgramPlayTypeOrig,
                                      String programPlayTypePattern,
                                      int screenWidthOrign, int screenHeightOrign,
                                      int imagePlayInterval, String musicPlayTypeOrig) {
        // 拷贝存在的视频文件
        List<String> videosPaths = MediaUtil.readVideos(path);
        // Videos are copied into material folder 2 before the empty check.
        videosPaths = copyFileFromUsb(videosPaths, 2);

        if (videosPaths.isEmpty()) {
            return;
        }
        // 计算播放时间
        int programPlayTime = 0;
        // The program lasts the sum of the durations MediaUtil reports for the copied files. For
        // example, videos of 30 and 45 seconds give 75.
        for (String path1 : videosPaths) {
            programPlayTime += MediaUtil.getPlayTime(path1);
        }
        int programPlayType = 1;
        // 获取节目名称
        String programName = "USB-VIDEO-" + videosPaths.size();
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        if (!settingsM.getUsbProgramName().isEmpty()) {
            programName = SettingHelper.getClassInstance().getSettings().getUsbProgramName();
        }
        savePublishing(programName, programPlayTime, programPlayType, new ArrayList<String>(), null,
                videosPaths, 0, displayTypeOriginal, usbProgramPlayTypeOrig, programPlayTypePattern,
                screenWidthOrign, screenHeightOrign, imagePlayInterval, musicPlayTypeOrig);

    }

    /**
     * 添加分包节目
     */
    private void generatePcProgram(String path) {
        Gson gson = new Gson();
        // 获取分包文件
        List<String> files = MediaUtil.readSplits(path);
        // Each archive is handled in its own try, so one bad archive does not stop the others.
        if (files != null && !files.isEmpty()) {
            for (String file : files) {
                try {
                    String fileName = new File(file.trim()).getName();
                    // The extension runs from the last dot. A file name with no dot makes
                    // substring throw, and that archive is logged and skipped.
                    String ext = fileName.substring(fileName.lastIndexOf("."));
                    String dirName = fileName.substring(0, fileName.length() - ext.length());
                    // The unpack folder is named after the archive without its extension, for
                    // example pkg.zip unpacks to tempDir/pkg.
                    String tempPath = Parameters.tempDir + "/" + dirName;
                    //解压分包数据到临时目录；
                    ZipUtil.UnZipFolder(file, tempPath);
                    // program.json inside the archive holds a JSON array of
                    // PublishingProgramPackage, one entry per program.
                    String jsonStr = FileUtil.read(tempPath + "/program.json", "UTF-8");
                    // 获取新的publishingId
                    int publishingId = ProgramManager.getClassInstance().getNewPublishingId();
                    // 获取新的programId
                    int programId = ProgramManager.getClassInstance().getNewProgramId() - 1;
                    Type type = new TypeToken<List<PublishingProgramPackage>>() {
                    }.getType();
                    // Every program in the archive shares the publishing id taken above. Each
                    // program gets its own id starting from the value just below the next free
                    // one.
                    List<PublishingProgramPackage> list = gson.fromJson(jsonStr, type);
                    for (PublishingProgramPackage publishingProgramPackage : list) {
                        // The first increment yields the next free id, and later entries follow in
                        // order. With a stored maximum of 100004, the ids are 100005, 100006 and
                        // so on. add inserts each row before the next archive asks for an id, so
                        // the next archive starts above these.
                        programId++;//根据分包中节目的数量依次生成新的节目ID
                        AdProgram adProgram = gson.fromJson(publishingProgramPackage.getProgram(), AdProgram.class);
                        // The archive's own program id is replaced so it cannot clash with local
                        // programs.
                        adProgram.setProgramId(programId);
                        PublishingProgramBean publishingProgram = gson.fromJson(publishingProgramPackage.getPublishingProgram(), PublishingProgramBean.class);
                        publishingProgram.setPublishingId(publishingId);
                        publishingProgram.setProgramId(programId);
                        publishingProgram.setProgram(adProgram);
                        // 插入生成的节目
                        ProgramManager.getClassInstance().add(publishingProgram);
                        //直接将节目状态置为1；（不下载）
                        ProgramManager.getClassInstance().updatePublishingStatus(programId, 1);
                    }
                    // 依次读取所有素材信息
                    // 图片
                    FileUtil.copyFolder(new File(tempPath + Parameters.materialDir2 + "/0"), new File(Parameters.materialDir + "/0"));
                    // 音频
                    FileUtil.copyFolder(new File(tempPath + Parameters.materialDir2 + "/1"), new File(Parameters.materialDir + "/1"));
                    // 视频
                    FileUtil.copyFolder(new File(tempPath + Parameters.materialDir2 + "/2"), new File(Parameters.materialDir + "/2"));
                    // 其他(3目录下的打包文件)
                    List<String> otherZips = MediaUtil.readZips(tempPath + Parameters.materialDir2 + "/3");
                    // Archives in the package's folder 3 are unpacked into material folder 3 under
                    // a folder named after each archive without its extension.
                    for (String otherFilePath : otherZips) {
                        String otherFileName = new File(otherFilePath.trim()).getName();
                        String otherFileExt = otherFileName.substring(otherFileName.lastIndexOf("."));
                        String otherFileDir = otherFileName.substring(0, otherFileName.length() - otherFileExt.length());
                        ZipUtil.UnZipFolder(otherFilePath, Parameters.materialDir + "/3/" + otherFileDir);
                    }
                    // 完成后清理临时目录
                    File temDir = new File(tempPath);
                    // The temp folder is removed only when all steps succeed. After an exception
                    // it stays behind.
                    FileUtil.clearDir(temDir);
                    temDir.delete();
                } catch (Exception e) {
                    Log.e("UsbManager", "generateSplitProgram --- " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加双屏节目
     */
    private void generateDualDisplayProgram(String path, String displayTypeOriginal,
                                            String usbProgramPlayTypeOrig,
                                            String programPlayTypePattern,
                                            int screenWidthOrign, int screenHeightOrign,
                                            int imagePlayInterval, String musicPlayTypeOrig) {
        // 读取存在的主屏文件
        String majorPath = path + "/major";
        // The path must contain major and minor subfolders. Videos and images from each are copied
        // into storage folders 2 and 0.
        List<String> majorVideoPaths = MediaUtil.readVideos(majorPath);
        majorVideoPaths = copyFileFromUsb(majorVideoPaths, 2);
        List<String> majorImagesPaths = MediaUtil.readImages(majorPath);
        majorImagesPaths = copyFileFromUsb(majorImagesPaths, 0);

        // 读取存在的分屏文件
        String minorPath = path + "/minor";
        List<String> minorVideoPaths = MediaUtil.readVideos(minorPath);
        minorVideoPaths = copyFileFromUsb(minorVideoPaths, 2);

        List<String> minorImagesPaths = MediaUtil.readImages(minorPath);
        minorImagesPaths = copyFileFromUsb(minorImagesPaths, 0);

        // Each screen needs at least one video or image. When either is empty nothing is saved,
        // but the copies already made stay on disk.
        if ((majorVideoPaths.isEmpty() && majorImagesPaths.isEmpty()) ||
                (minorVideoPaths.isEmpty() && minorImagesPaths.isEmpty())
        ) {
            return;
        }

        // 创建次屏的节目，播放时间取图片与视频中较长者
        String programName = "USB-MINOR-" + (minorVideoPaths.size() + minorImagesPaths.size());
        // Each screen lasts the longer of its images times the interval and its summed video
        // durations. For example, 4 images at 10 seconds give 40, against videos totalling 35, so
        // the result is 40.
        int minorImageTime = minorImagesPaths.size() * imagePlayInterval;
        int minorVideoTime = 0;
        for (String minorVideoPath : minorVideoPaths) {
            minorVideoTime += MediaUtil.getPlayTime(minorVideoPath);
        }
        // The minor program is saved first with play type 0 and assistId 0. Its program id then
        // becomes the assistId of the major program, saved with play type 1, which links the pair.
        int programId = savePublishing(programName,
                minorVideoTime > minorImageTime ? minorVideoTime : minorImageTime, 0, new ArrayList<String>(),
                minorImagesPaths, minorVideoPaths, 0, displayTypeOriginal,
                usbProgramPlayTypeOrig, programPlayTypePattern, screenWidthOrign, screenHeightOrign,
                imagePlayInterval, musicPlayTypeOrig);
        // 创建主屏的节目
        programName = "USB-MAJOR-" + (majorVideoPaths.size() + majorImagesPaths.size());
        int majorImageTime = majorImagesPaths.size() * imagePlayInterval;
        int majorVideoTime = 0;
        for (String majorVideoPath : majorVideoPaths) {
            majorVideoTime += MediaUtil.getPlayTime(majorVideoPath);
        }
        savePublishing(programName,
                majorVideoTime > majorImageTime ? majorVideoTime : majorImageTime, 1, new ArrayList<String>(),
                majorImagesPaths, majorVideoPaths, programId, displayTypeOriginal,
                usbProgramPlayTypeOrig, programPlayTypePattern, screenWidthOrign, screenHeightOrign,
                imagePlayInterval, musicPlayTypeOrig);
    }

    /**
     * 分屏
     */
    private void generateSplitsProgram(String path, String displayTypeOriginal,
                                       String usbProgramPlayTypeOrig,
                                       String programPlayTypePattern,
                                       int screenWidthOrign, int screenHeightOrign,
                                       int imagePlayTime, String musicPlayTypeOrig) {
        // 拷贝存在的视频文件
        List<String> videosPaths = MediaUtil.readVideos(path);
        // Both videos and images are required. They share one page of the split layout.
        videosPaths = copyFileFromUsb(videosPaths, 2);

        // 拷贝存在的图片文件
        List<String> imagesPaths = MediaUtil.readImages(path);
        imagesPaths = copyFileFromUsb(imagesPaths, 0);

        if (videosPaths.isEmpty() || imagesPaths.isEmpty()) {
            return;
        }
        // 获取节目名称
        String programName = "USB-Splits-" + (videosPaths.size() + imagesPaths.size());
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        if (!settingsM.getUsbProgramName().isEmpty()) {
            programName = SettingHelper.getClassInstance().getSettings().getUsbProgramName();
        }
        int playTimeofImage = imagePlayTime * imagesPaths.size();
        int playTimeofVideo = 0;
        for (String mVideoPath : videosPaths) {
            playTimeofVideo += MediaUtil.getPlayTime(mVideoPath);
        }
        // The program runs as long as the longer side. For example, 5 images at 6 seconds give 30,
        // against videos of 42 seconds, so the result is 42.
        int playTime = (playTimeofImage > playTimeofVideo) ? playTimeofImage : playTimeofVideo;
        saveSplitPublishing(programName, playTime, 1, new ArrayList<String>(),
                imagesPaths, videosPaths, displayTypeOriginal,
                usbProgramPlayTypeOrig, programPlayTypePattern, screenWidthOrign, screenHeightOrign,
                imagePlayTime, musicPlayTypeOrig);
    }

    /**
     * 生成图片节目
     *
     * @return 返回节目Id
     */
    private int generatePhImageProgram(PhPublishBean photoOrderPacket, int imagePlayTime,
                                      int screenWidthOrign, int screenHeightOrign,

                                      String displayTypeOriginal,
                                      String musicPlayTypeOrig) {

        try {
            // The materials are a colon-separated list of source paths. A null value throws and
            // returns 0 through the catch.
            String materialsPath = photoOrderPacket.getMaterials();
            String[] imagesPaths = materialsPath.split(":");
            // An empty string splits into one empty path, not zero. Only a string made of colons
            // alone gives length 0.
            if (imagesPaths.length == 0) {
                return 0;
            }
            // 获取节目名称
            String programName = "PH-PIC-" + imagesPaths.length;
            Settings settingsM = SettingHelper.getClassInstance().getSettings();
            if (!settingsM.getUsbProgramName().isEmpty()) {
                programName = settingsM.getUsbProgramName();
            }
            // 假定节目播放时间(单位:秒)
            int playTime = imagePlayTime * imagesPaths.length;
            // The play time is the image interval times the image count, for example 6 images at 5
            // seconds give 30.
            int programId = savePhPublishing(programName, playTime, 1, new ArrayList<String>(), imagesPaths,
                    null, 0, imagePlayTime, screenWidthOrign, screenHeightOrign, displayTypeOriginal, musicPlayTypeOrig);
            // The rows are set to 0 so the files listed in the packet are still fetched before the
            // program counts as downloaded.
            updatePublishingStatus(programId, 0);//节目设置未下载
            return programId;
        } catch (Exception e) {
            android.util.Log.e("generatePhImageProgram", "generatePhImageProgram --- " + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    private int generatePhVideoProgram(PhPublishBean photoOrderPacket, int imagePlayTime,
                                      int screenWidthOrign, int screenHeightOrign,
                                      String displayTypeOriginal,
                                      String musicPlayTypeOrig) {
        try {
            String materialsPath = photoOrderPacket.getMaterials();
            // The video paths are split on colons the same way as the image paths.
            String[] videoPaths = materialsPath.split(":");
            if (videoPaths.length == 0) {
                return 0;
            }
            // 获取节目名称
            String programName = "PH-video-" + videoPaths.length;
            Settings settingsM = SettingHelper.getClassInstance().getSettings();
            if (!settingsM.getUsbProgramName().isEmpty()) {
                programName = settingsM.getUsbProgramName();
            }
            // 假定节目播放时间(单位:秒)
            int playTime = imagePlayTime * videoPaths.length;
            // The play time above uses the image interval per video, for example 3 videos at 5
            // seconds give 15, not the video durations. The per-material durations are stored in
            // the video component.
            int programId = savePhPublishing(programName, playTime, 1, new ArrayList<String>(), null,
                    videoPaths, 0, imagePlayTime, screenWidthOrign, screenHeightOrign, displayTypeOriginal, musicPlayTypeOrig);
            // As for images, the new rows stay at status 0 until the materials are fetched.
            updatePublishingStatus(programId, 0);//节目设置未下载
            return programId;
        } catch (Exception e) {
            android.util.Log.e("generatePhVideoProgram", "generatePhImageProgram --- " + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 添加模板节目
     *
     * @return 节目Id，失败为0
     */
    private int generatePhProgram(PhPublishBean photoOrderPacket, String musicPlayType) {
        Gson gson = new Gson();
        try {
            // phProgram is a JSON array of PublishingProgramPackage. Only its first entry is used.
            String phProgramContent = photoOrderPacket.getPhProgram();

            // 获取新的publishingId
            int publishingId = ProgramManager.getClassInstance().getNewPublishingId();
            // 获取新的programId
            int programId = ProgramManager.getClassInstance().getNewProgramId() - 1;
            // The program id started one below the next free id, so the increment below lands on
            // the next free id.
            Type type = new TypeToken<List<PublishingProgramPackage>>() {
            }.getType();
            List<PublishingProgramPackage> list = gson.fromJson(phProgramContent, type);
            Iterator<PublishingProgramPackage> iterator = list.iterator();
            if (iterator.hasNext()) {//只处理第一条
                PublishingProgramPackage publishingProgramPackage = iterator.next();
                programId++;
                // The template program is read field by field. Numeric fields are fetched with
                // getString and parsed, so numbers and numeric strings are both accepted. A
                // non-numeric value throws, and the method returns 0.
                JSONObject mAdProgram = new JSONObject(publishingProgramPackage.getProgram());
                AdProgram adProgram = new AdProgram();
                adProgram.setName(mAdProgram.getString("name"));
                adProgram.setType(Integer.parseInt(mAdProgram.getString("type")));
                adProgram.setDisplaySize(mAdProgram.getString("displaySize"));
                adProgram.setFullscreen(Integer.parseInt(mAdProgram.getString("fullscreen")));
                adProgram.setPlayTime(Integer.parseInt(mAdProgram.getString("playTime")));
                // The template's own component list is kept here only long enough to be converted,
                // and the merged list below then replaces it.
                adProgram.setComponents(mAdProgram.getString("components"));
                adProgram.setProgramId(programId);

                // 将全局、背景音乐及页组件合并到节目中
                List<ProgramComponentBean> componentAttrs = new ArrayList<>();
                // 设定全局组件属性
                ProgramComponentBean globalComponentAttr = this.generateGlobalComponent(programId, 0, adProgram.getPlayTime());
                // 设定音频组件属性
                ProgramComponentBean bgsoundComponentAttr = this.generateBgsoundComponent(new ArrayList<String>(), programId, 1, adProgram.getPlayTime(), musicPlayType);
                // 设定页组件属性
                ProgramComponentBean pageComponentAttr = this.generatePageComponent(programId, 2, adProgram.getPlayTime(), 1);
                // The fixed global, background sound and page components take ids 0 to 2, and the
                // converted template components follow from id 3.
                componentAttrs.add(globalComponentAttr);
                componentAttrs.add(bgsoundComponentAttr);
                componentAttrs.add(pageComponentAttr);
                List<ProgramComponentBean> programComponentBeanList = this.generatePhProgramComponent(adProgram.getComponents(), photoOrderPacket.getMaterials());
                for (ProgramComponentBean programComponentBean : programComponentBeanList) {
                    componentAttrs.add(programComponentBean);
                }
                adProgram.setComponents(new Gson().toJson(componentAttrs));

                // The play params come from the packet's publishing JSON, while the ids and the
                // program are replaced with the local ones.
                PublishingProgramBean publishingProgram = gson.fromJson(publishingProgramPackage.getPublishingProgram(), PublishingProgramBean.class);
                publishingProgram.setPublishingId(publishingId);
                publishingProgram.setProgramId(programId);
                publishingProgram.setProgram(adProgram);
                //节目更新方式，默认新节目；
                publishingProgram.setIsUpdate(0);

                // 插入生成的节目
                ProgramManager.getClassInstance().add(publishingProgram);
                // No status change is made here, so the rows keep the status 0 that add gave them
                // under mode 0.
                return programId;
            }
        } catch (Exception e) {
            android.util.Log.e("generatePhVideoProgram", "generatePhImageProgram --- " + e.getMessage());
            e.printStackTrace();
        }
        // Returns 0 when the list is empty, when it is null (which throws into the catch), or on
        // any other exception.
        return 0;
    }

    /**
     * 插入新节目及相关信息
     *
     * @return 节目Id
     */
    private int savePublishing(String programName, int programPlayTime, int programPlayType,
                               List<String> audioFilesPaths, List<String> imageFilesPaths,
                               List<String> videoFilePaths, int assistId, String displayTypeOriginal,
                               String usbProgramPlayTypeOrig, String programSplitType,
                               int screenWidthOrign, int screenHeightOrign,
                               int imagePlaySpeed, String musicPlayType) {
        // The program is full screen unless the display type equals index 1 of
        // programDisplayTypes. The size string is width*height, for example 1280*720.
        boolean isFullscreen = !displayTypeOriginal.equalsIgnoreCase(Parameters.programDisplayTypes[1]);        //是否全屏
        String displaySize = screenWidthOrign + "*" + screenHeightOrign;

        //获取新的publishing_id
        int publishingId = getNewPublishingId();
        //获取新的program_id
        int programId = getNewProgramId();
        // 设定所有组件属性
        List<ProgramComponentBean> componentAttrs = new ArrayList<>();
        // 设定全局组件属性
        ProgramComponentBean globalComponentAttr = this.generateGlobalComponent(programId, 0, programPlayTime);

        // 设定音频组件属性
        ProgramComponentBean bgsoundComponentAttr = this.generateBgsoundComponent(audioFilesPaths, programId, 1, programPlayTime, musicPlayType);
        componentAttrs.add(globalComponentAttr);
        componentAttrs.add(bgsoundComponentAttr);
        // 设定图片组件属性，有图片时视频放到下一页
        int page = 1;
        // Images take page 1, and videos then move to page 2. Without images, videos use page 1.
        // Both page components use id 2.
        if (imageFilesPaths != null && !imageFilesPaths.isEmpty()) {
            ProgramComponentBean pageComponentAttr = this.generatePageComponent(programId, 2, programPlayTime, 1);
            // The image component gets id 3 and the video component id 4.
            ProgramComponentBean imgComponentAttr = this.generateImageComponent(imageFilesPaths, programId, 3, 1, programPlayTime, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType, screenWidthOrign, screenHeightOrign, imagePlaySpeed);
            componentAttrs.add(pageComponentAttr);
            componentAttrs.add(imgComponentAttr);
            page++;
        }

        // 设定视频组件属性
        if (videoFilePaths != null && !videoFilePaths.isEmpty()) {
            ProgramComponentBean pageComponentAttr = this.generatePageComponent(programId, 2, programPlayTime, page);
            ProgramComponentBean videoComponentAttr = this.generateVideoComponent(videoFilePaths, programId, 4, page, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType, screenWidthOrign, screenHeightOrign);
            componentAttrs.add(pageComponentAttr);
            componentAttrs.add(videoComponentAttr);
        }
        // 设定节目
        AdProgram adProgram = new AdProgram();
        adProgram.setProgramId(programId);
        // assistId is non-zero only for the major program of a dual-display pair, where it holds
        // the minor program's id.
        adProgram.setAssistId(assistId);
        adProgram.setName(programName);
        adProgram.setPlayTime(programPlayTime);
        adProgram.setFullscreen(isFullscreen ? 1 : 0);
        adProgram.setDisplaySize(displaySize);
        adProgram.setComponents(new Gson().toJson(componentAttrs));
        // 设定播放属性
        PublishingProgramBean publishingProgramBean = new PublishingProgramBean();
        publishingProgramBean.setPublishingId(publishingId);
        publishingProgramBean.setProgramId(programId);
        publishingProgramBean.setProgramName(programName);
        publishingProgramBean.setIsUpdate(0);
        // The default play params use the caller's play type and duration unless the USB timer
        // settings are enabled.
        publishingProgramBean.setPlayParams(generateDefaultPlayParams(programPlayType, programPlayTime));
        publishingProgramBean.setProgram(adProgram);

        // 保存本地节目播放表记录
        add(publishingProgramBean);
        // The media were already copied into storage, so the rows are marked 1 at once and nothing
        // is downloaded.
        updatePublishingStatus(programId, 1);
        return programId;
    }

    /**
     * Unlike savePublishing, this uses one page component and puts images and videos together on
     * page 1, positioned by the split pattern, with assistId fixed at 0.
     */
    private void saveSplitPublishing(String programName, int programPlayTime, int programPlayType,
                                     List<String> audioFilesPaths, List<String> imageFilesPaths,
                                     List<String> videoFilePaths, String displayTypeOriginal,
                                     String usbProgramPlayTypeOrig, String programSplitType,
                                     int screenWidthOrign, int screenHeightOrign,
                                     int imagePlaySpeed, String musicPlayType) {
        boolean isFullscreen = !displayTypeOriginal.equalsIgnoreCase(Parameters.programDisplayTypes[1]);        //是否全屏
        String displaySize = screenWidthOrign + "*" + screenHeightOrign;
        //获取新的publishing_id
        int publishingId = getNewPublishingId();
        //获取新的program_id
        int programId = getNewProgramId();
        // 设定所有组件属性
        List<ProgramComponentBean> componentAttrs = new ArrayList<>();
        // 设定全局组件属性
        ProgramComponentBean globalComponentAttr = this.generateGlobalComponent(programId, 0, programPlayTime);

        // 设定音频组件属性
        ProgramComponentBean bgsoundComponentAttr = this.generateBgsoundComponent(audioFilesPaths, programId, 1, programPlayTime, musicPlayType);
        // A single page component with pageNo 1 holds both media components.
        ProgramComponentBean pageComponentAttr = this.generatePageComponent(programId, 2, programPlayTime, 1);
        componentAttrs.add(globalComponentAttr);
        componentAttrs.add(bgsoundComponentAttr);
        componentAttrs.add(pageComponentAttr);

        // 设定图片组件属性
        if (imageFilesPaths != null && !imageFilesPaths.isEmpty()) {

            // The image component gets id 3 and the video component id 4, as in savePublishing.
            // Each component's region comes from the split pattern.
            ProgramComponentBean imgComponentAttr = this.generateImageComponent(imageFilesPaths, programId, 3, 1, programPlayTime, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType, screenWidthOrign, screenHeightOrign, imagePlaySpeed);
            componentAttrs.add(imgComponentAttr);
        }

        // 设定视频组件属性
        if (videoFilePaths != null && !videoFilePaths.isEmpty()) {
            ProgramComponentBean videoComponentAttr = this.generateVideoComponent(videoFilePaths, programId, 4, 1, displayTypeOriginal, usbProgramPlayTypeOrig, programSplitType, screenWidthOrign, screenHeightOrign);
            componentAttrs.add(videoComponentAttr);
        }
        // 设定节目
        AdProgram adProgram = new AdProgram();
        adProgram.setProgramId(programId);
        adProgram.setAssistId(0);
        adProgram.setName(programName);
        adProgram.setPlayTime(programPlayTime);
        adProgram.setFullscreen(isFullscreen ? 1 : 0);
        adProgram.setDisplaySize(displaySize);
        adProgram.setComponents(new Gson().toJson(componentAttrs));
        // 设定播放属性
        PublishingProgramBean publishingProgramBean = new PublishingProgramBean();
        publishingProgramBean.setPublishingId(publishingId);
        publishingProgramBean.setProgramId(programId);
        publishingProgramBean.setProgramName(programName);
        publishingProgramBean.setIsUpdate(0);
        publishingProgramBean.setPlayParams(generateDefaultPlayParams(programPlayType, programPlayTime));
        publishingProgramBean.setProgram(adProgram);

        // 保存本地节目播放表记录
        add(publishingProgramBean);
        // The media were copied beforehand, so the status is set to 1 at once.
        updatePublishingStatus(programId, 1);
    }

    /**
     * 判断U盘是否存在节目素材
     */
    private boolean hasProgramMediaFiles(String path) {
        // Decides whether generatePublishing clears existing publishings when the clear switch is
        // on.
        return MediaUtil.checkMediaFilesExist(path);
    }


    /**
     * 将USB拷贝到存储卡
     *
     * @return 拷贝后的文件路径
     */
    private List<String> copyFileFromUsb(List<String> originalPath, int mediaType) {
        // Each file goes to storage path + materialDir2 + /mediaType/ + name. For example, media
        // type 2 and a.mp4 give <storage><materialDir2>/2/a.mp4, and files with the same name map
        // to the same target.
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        List<String> resultFilesPaths = new ArrayList<>();
        try {
            for (String usbFilePath : originalPath) {
                File sourcefile = new File(usbFilePath);
                String adMaterialPath = settingsM.getStoragePath() + Parameters.materialDir2 + "/" + mediaType + "/" + sourcefile.getName();
                File targetfile = new File(adMaterialPath);
                Log.e("file", targetfile.getName());
                FileUtil.copy(sourcefile, targetfile);
                // A path is added only after its copy returns. An exception ends the loop, so the
                // list holds only the files copied before it and later files are dropped.
                resultFilesPaths.add(adMaterialPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultFilesPaths;
    }

    /**
     * 生成全局组件属性
     */
    private ProgramComponentBean generateGlobalComponent(int programId, int componentId, int playTime) {
        ProgramComponentBean globalComponent = new ProgramComponentBean();
        // The attrs JSON is built by string concatenation: black background, no image, index 0,
        // and the program's play time.
        String componentAttr = "{\"bg_color\":\"#000000\",\"bg_url\":\"\",\"index\":0,\"play_time\":" + playTime + "}";
        globalComponent.setComponentId(componentId);
        globalComponent.setProgramId(programId);
        globalComponent.setType("global");
        globalComponent.setAttrs(componentAttr);
        // Page 0 marks a program-level component. The empty materials string makes add skip it
        // when building material rows.
        globalComponent.setPageNo(0);
        globalComponent.setMaterials("");
        return globalComponent;
    }

    /**
     * 生成音频组件属性
     */
    private ProgramComponentBean generateBgsoundComponent(List<String> audioFilesPaths, int programId, int componentId, int programPlayTime, String musicPlayType) {
        boolean isLoop;
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        // The sound loops unless musicPlayType equals index 1 of musicPlayTypes
        // (case-insensitive).
        if (musicPlayType.equalsIgnoreCase(Parameters.musicPlayTypes[1])) {//单次
            isLoop = false;
        } else { //循环
            isLoop = true;
        }
        List<ProgramComponentMaterialBean> componentMaterialAttrs = new ArrayList<>();
        for (String filePath : audioFilesPaths) {
            // 处理音频素材信息
            ProgramComponentMaterialBean materialItem = new ProgramComponentMaterialBean();
            materialItem.setProgramId(programId);
            materialItem.setComponentId(componentId);
            materialItem.setMaterialId(0);
            materialItem.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
            // The stored path is the absolute path minus the storage path's length, which assumes
            // filePath starts with the storage path, as copyFileFromUsb returns it.
            materialItem.setPath(filePath.substring(settingsM.getStoragePath().length()));
            materialItem.setType(1);
            materialItem.setFileSize(new File(filePath).length());
            materialItem.setDisplaySize("");
            // Each audio material records its duration from MediaUtil and type 1, matching
            // material folder 1.
            materialItem.setPlayTime(MediaUtil.getPlayTime(filePath));
            materialItem.setMd5("");
            componentMaterialAttrs.add(materialItem);
        }
        String componentMaterialAttrsStr = new Gson().toJson(componentMaterialAttrs);
        // 处理音频组件信息
        String componentAttr = "{\"loop\":" + isLoop + ",\"sounds\":" + componentMaterialAttrsStr + ",\"play_time\":" + programPlayTime + "}";
        ProgramComponentBean audioComponent = new ProgramComponentBean();
        audioComponent.setComponentId(componentId);
        audioComponent.setProgramId(programId);
        audioComponent.setType("bgsound");
        audioComponent.setAttrs(componentAttr);
        audioComponent.setPageNo(0);
        audioComponent.setMaterials(componentMaterialAttrsStr);
        return audioComponent;
    }

    /**
     * 生成页属性
     */
    private ProgramComponentBean generatePageComponent(int programId, int componentId, int programPlayTime, int pageNo) {
        ProgramComponentBean global = new ProgramComponentBean();
        // Built as type global but with the given pageNo. pageId in the attrs is always 1,
        // whatever pageNo is.
        String componentAttr = "{\"bg_sound_switch\":true,\"bg_color\":\"#000000\",\"bg_url\":\"\",\"index\":0,\"play_time\":" + programPlayTime + ",\"pageId\":1}";
        global.setComponentId(componentId);
        global.setProgramId(programId);
        global.setType("global");
        global.setAttrs(componentAttr);
        global.setPageNo(pageNo);
        global.setMaterials("");
        return global;
    }

    /**
     * 生成图片组件属性
     */
    private ProgramComponentBean generateImageComponent(List<String> imageFilesPaths, int programId,
                                                        int componentId, int pageNo, int programPlayTime,
                                                        String displayTypeOriginal,
                                                        String usbProgramPlayTypeOrig,
                                                        String programPlayTypePattern,
                                                        int screenWidthOrign, int screenHeightOrign,
                                                        int imagePlaySpeed) {
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        float top = 0;
        float left = 0;

        int width = screenWidthOrign;
        int height = screenHeightOrign;
        // Only for the play type at index 6 is the image region halved by the pattern. For
        // example, 1920x1080 with leftVideo+rightPic gives width 960 and left 960, and
        // topPic+bottomVideo gives height 540 and top 0. Every other play type keeps the full
        // screen.
        if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[6])) {
            switch (programPlayTypePattern) {
                case "leftVideo+rightPic"://左视频 右图片
                    width = width / 2;
                    left = width;
                    break;
                case "leftPic+rightVideo"://左图片 右视频
                    width = width / 2;
                    break;
                case "topPic+bottomVideo"://上图片 下视频
                    height = height / 2;
                    break;
                case "topVideo+bottomPic"://上视频 下图片
                    height = height / 2;
                    top = height;
                    break;
                default:
                    break;
            }
        }
        // 生成图片组件属性
        String componentAttr = "{\"top\":" + top
                + ",\"left\":" + left
                + ",\"width\":" + width
                + ",\"height\":" + height
                + ",\"index\":1"
                + ",\"play_time\":" + programPlayTime
                + ",\"speed\":" + imagePlaySpeed
                + ",\"bg_url\":\"\""
                + ",\"show_type\":" + (!displayTypeOriginal.equalsIgnoreCase(Parameters.programDisplayTypes[1]) ? "1" : "0")
                + "}";
        // Each image material gets id 0, type 0 and play time 0, and its size is read from the
        // copied file. The speed and show_type in the attrs above apply to the whole component.
        List<ProgramComponentMaterialBean> componentMaterialAttrs = new ArrayList<>();
        for (String filePath : imageFilesPaths) {
            // 处理图片素材信息
            ProgramComponentMaterialBean materialItem = new ProgramComponentMaterialBean();
            materialItem.setProgramId(programId);
            materialItem.setComponentId(componentId);
            materialItem.setMaterialId(0);
            materialItem.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
            materialItem.setPath(filePath.substring(settingsM.getStoragePath().length()));
            materialItem.setType(0);
            materialItem.setFileSize(new File(filePath).length());
            materialItem.setDisplaySize("");
            materialItem.setPlayTime(0);
            materialItem.setMd5("");
            componentMaterialAttrs.add(materialItem);
        }
        String componentMaterialAttrsStr = new Gson().toJson(componentMaterialAttrs);
        ProgramComponentBean imageComponent = new ProgramComponentBean();
        imageComponent.setComponentId(componentId);
        imageComponent.setProgramId(programId);
        imageComponent.setType("image");
        imageComponent.setAttrs(componentAttr);
        imageComponent.setPageNo(pageNo);
        imageComponent.setMaterials(componentMaterialAttrsStr);
        return imageComponent;
    }

    /**
     * 生成视频组件属性
     */
    private ProgramComponentBean generateVideoComponent(List<String> videosPaths, int programId, int componentId,
                                                        int pageNo, String displayTypeOriginal,
                                                        String usbProgramPlayTypeOrig,
                                                        String programPlayTypePattern,
                                                        int screenWidthOrign, int screenHeightOrign) {
        // 处理视频组件的属性
        Settings settingsM = SettingHelper.getClassInstance().getSettings();

        float top = 0;
        float left = 0;

        int width = screenWidthOrign;
        int height = screenHeightOrign;
        // The video takes the half the image leaves. For example, 1920 wide with
        // leftPic+rightVideo gives width 960 and left 960, and 1080 high with topPic+bottomVideo
        // gives height 540 and top 540.
        if (usbProgramPlayTypeOrig.equalsIgnoreCase(Parameters.programPlayTypes[6])) {
            switch (programPlayTypePattern) {
                case "leftVideo+rightPic"://左视频 右图片
                    width = width / 2;
                    break;
                case "leftPic+rightVideo"://左图片 右视频
                    width = width / 2;
                    left = width;
                    break;
                case "topPic+bottomVideo"://上图片 下视频
                    height = height / 2;
                    top = height;
                    break;
                case "topVideo+bottomPic"://上视频 下图片
                    height = height / 2;
                    break;
                default:
                    break;
            }
        }
        // play_time in the attrs is 0, and each video material carries its own duration from
        // MediaUtil instead.
        String componentAttr = "{\"top\":" + top
                + ",\"left\":" + left
                + ",\"width\":" + width
                + ",\"height\":" + height
                + ",\"index\":1"
                + ",\"play_time\":0"
                + ",\"bg_url\":\"\""
                + ",\"show_type\":" + (!displayTypeOriginal.equalsIgnoreCase(Parameters.programDisplayTypes[1]) ? "1" : "0")
                + "}";
        // 处理视频素材信息
        List<ProgramComponentMaterialBean> componentMaterialAttrs = new ArrayList<>();
        for (String filePath : videosPaths) {
            ProgramComponentMaterialBean materialItem = new ProgramComponentMaterialBean();
            materialItem.setProgramId(programId);
            materialItem.setComponentId(componentId);
            materialItem.setMaterialId(0);
            materialItem.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
            materialItem.setPath(filePath.substring(settingsM.getStoragePath().length()));
            materialItem.setType(2);
            materialItem.setFileSize(new File(filePath).length());
            materialItem.setDisplaySize("");
            materialItem.setPlayTime(MediaUtil.getPlayTime(filePath));
            materialItem.setMd5("");
            componentMaterialAttrs.add(materialItem);
        }
        String componentMaterialAttrsStr = new Gson().toJson(componentMaterialAttrs);
        // 处理视频组件信息
        ProgramComponentBean videoComponent = new ProgramComponentBean();
        videoComponent.setComponentId(componentId);
        videoComponent.setProgramId(programId);
        videoComponent.setType("video");
        videoComponent.setAttrs(componentAttr);
        videoComponent.setPageNo(pageNo);
        videoComponent.setMaterials(componentMaterialAttrsStr);
        return videoComponent;
    }


    /**
     * 转换模板节目中的组件
     *
     * @param photoOrderPacketComponents 用户设置的背景图片、文字、日期时间等组件
     * @param photoOrderPacketMaterials  用户设置的图片、视频或web素材集合
     * @return 转换后的组件列表，组件Id从3开始递增
     */
    private List<ProgramComponentBean> generatePhProgramComponent(String photoOrderPacketComponents, String photoOrderPacketMaterials) throws Exception {
        Gson gson = new Gson();
        List<ProgramComponentBean> programComponentBeans = new ArrayList<>();
        // 获取原始节目中的所有帧组件(包括全局、背景图片、图片/视频等)
        List<PhProgramComponentBean> adProgramComponent = gson.fromJson(photoOrderPacketComponents,
                new TypeToken<List<PhProgramComponentBean>>() {}.getType());
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        // Ids start at 3 because generatePhProgram reserves 0 to 2 for the global, background
        // sound and page components.
        int componentId = 3;
        for (PhProgramComponentBean phProgramComponentBean : adProgramComponent) {
            ProgramComponentBean programComponentBean = new ProgramComponentBean();
            switch (phProgramComponentBean.getType()) {
                case "image":
                case "video": {
                    // 获取用户修改的图片/视频素材
                    List<ProgramComponentMaterialBean> programComponentMaterialBeans = new ArrayList<>();
                    // The materials are colon-separated paths. Each one is placed under the
                    // storage path's folder 0 when MediaUtil sees an image and folder 2 when it
                    // sees a video, keeping only the file name.
                    String[] materialPaths = phProgramComponentBean.getMaterialsPath().split(":");
                    String localPath;
                    for (String filePath : materialPaths) {
                        // 根据源文件路径推算新的存放路径
                        if (MediaUtil.isImage(filePath)) {
                            localPath = settingsM.getStoragePath() + Parameters.materialDir2 + "/0/" + filePath.substring(filePath.lastIndexOf("/") + 1);
                        } else if (MediaUtil.isVideo(filePath)) {
                            localPath = settingsM.getStoragePath() + Parameters.materialDir2 + "/2/" + filePath.substring(filePath.lastIndexOf("/") + 1);
                        } else {
                            localPath = "";
                        }
                        // 构建材料组件信息
                        ProgramComponentMaterialBean materialItem = new ProgramComponentMaterialBean();
                        materialItem.setProgramId(phProgramComponentBean.getProgramId());
                        materialItem.setComponentId(componentId);
                        materialItem.setMaterialId(0);
                        materialItem.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
                        materialItem.setPath(localPath.substring(settingsM.getStoragePath().length()));
                        materialItem.setType(MediaUtil.isVideo(filePath) ? 2 : 0);
                        // The size is set to 1 and the status to 1 rather than read from disk.
                        materialItem.setFileSize(1L);
                        materialItem.setDisplaySize("");
                        materialItem.setPlayTime(0);
                        materialItem.setStatus(1);
                        materialItem.setMd5("");
                        programComponentMaterialBeans.add(materialItem);
                        // 生成图片/视频节目帧组件对象
                        programComponentBean.setAttrs(new Gson().toJson(phProgramComponentBean.getAttrs()));
                        programComponentBean.setMaterials(new Gson().toJson(programComponentMaterialBeans));
                    }
                    break;
                }
                case "text": {// 文字组件属性转化
                    PhProgramComponentBean.AttrsBean attrs = phProgramComponentBean.getAttrs();
                    // The attrs are built by concatenating fields from AttrsBean: string-valued
                    // fields are wrapped in quotes as they are, and numbers and flags are written
                    // bare.
                    String componentAttr =
                            "{\"top\":" + attrs.getTop()
                                    + ",\"left\":" + attrs.getLeft()
                                    + ",\"width\":" + attrs.getWidth()
                                    + ",\"height\":" + attrs.getHeight()
                                    + ",\"play_time\":" + attrs.getPlayTime()
                                    + ",\"font_family\":\"" + attrs.getFontFamily() + "\""
                                    + ",\"font_size\":\"" + attrs.getFontSize() + "\""
                                    + ",\"font_color\":\"" + attrs.getFontColor() + "\""
                                    + ",\"content\":\"" + attrs.getContent() + "\""
                                    + ",\"bg_color\":\"" + attrs.getBgColor() + "\""
                                    + ",\"text_align\":\"" + attrs.getTextAlign() + "\""
                                    + ",\"bg_opacity\":" + attrs.getBgOpacity()
                                    + ",\"font_bold\":" + attrs.getFontBold()
                                    + ",\"font_italic\":" + attrs.getFontItalic()
                                    + ",\"font_underline\":" + attrs.getFontUnderline()
                                    + ",\"bg_url\":\"\""
                                    + ",\"index\":" + attrs.getIndex()
                                    + "}";
                    programComponentBean.setAttrs(componentAttr);
                    programComponentBean.setMaterials("[]");
                    break;
                }
                case "datetime": {// 日期时间组件属性转化
                    PhProgramComponentBean.AttrsBean attrs = phProgramComponentBean.getAttrs();
                    // Datetime adds style, time zone and week display to the text-like fields, and
                    // has no text_align.
                    String componentAttr =
                            "{\"top\":" + attrs.getTop()
                                    + ",\"left\":" + attrs.getLeft()
                                    + ",\"width\":" + attrs.getWidth()
                                    + ",\"height\":" + attrs.getHeight()
                                    + ",\"play_time\":" + attrs.getPlayTime()
                                    + ",\"font_family\":\"" + attrs.getFontFamily() + "\""
                                    + ",\"font_size\":\"" + attrs.getFontSize() + "\""
                                    + ",\"font_color\":\"" + attrs.getFontColor() + "\""
                                    + ",\"content\":\"" + attrs.getContent() + "\""
                                    + ",\"bg_color\":\"" + attrs.getBgColor() + "\""
                                    + ",\"bg_opacity\":" + attrs.getBgOpacity()
                                    + ",\"font_bold\":" + attrs.getFontBold()
                                    + ",\"font_italic\":" + attrs.getFontItalic()
                                    + ",\"font_underline\":" + attrs.getFontUnderline()
                                    + ",\"style\":\"" + attrs.getStyle() + "\""
                                    + ",\"time_zone\":\"" + attrs.getTimeZone() + "\""
                                    + ",\"week_enable\":" + attrs.getWeekEnable()
                                    + ",\"bg_url\":\"\""
                                    + ",\"index\":" + attrs.getIndex()
                                    + "}";
                    programComponentBean.setAttrs(componentAttr);
                    programComponentBean.setMaterials("[]");
                    break;
                }
                case "countdown": {// 倒计时组件属性转化
                    PhProgramComponentBean.AttrsBean attrs = phProgramComponentBean.getAttrs();
                    // Countdown adds a target date and clock to the text-like fields.
                    String componentAttr =
                            "{\"top\":" + attrs.getTop()
                                    + ",\"left\":" + attrs.getLeft()
                                    + ",\"width\":" + attrs.getWidth()
                                    + ",\"height\":" + attrs.getHeight()
                                    + ",\"play_time\":" + attrs.getPlayTime()
                                    + ",\"font_family\":\"" + attrs.getFontFamily() + "\""
                                    + ",\"font_size\":\"" + attrs.getFontSize() + "\""
                                    + ",\"font_color\":\"" + attrs.getFontColor() + "\""
                                    + ",\"content\":\"" + attrs.getContent() + "\""
                                    + ",\"bg_color\":\"" + attrs.getBgColor() + "\""
                                    + ",\"bg_opacity\":" + attrs.getBgOpacity()
                                    + ",\"font_bold\":" + attrs.getFontBold()
                                    + ",\"font_italic\":" + attrs.getFontItalic()
                                    + ",\"font_underline\":" + attrs.getFontUnderline()
                                    + ",\"date\":\"" + attrs.getDate() + "\""
                                    + ",\"clock\":\"" + attrs.getClock() + "\""
                                    + ",\"bg_url\":\"\""
                                    + ",\"index\":" + attrs.getIndex()
                                    + "}";
                    programComponentBean.setAttrs(componentAttr);
                    programComponentBean.setMaterials("[]");
                    break;
                }
                case "weather": {
                    PhProgramComponentBean.AttrsBean attrs = phProgramComponentBean.getAttrs();
                    // Weather carries only position, size, play time, font and index.
                    String componentAttr =
                            "{\"top\":" + attrs.getTop()
                                    + ",\"left\":" + attrs.getLeft()
                                    + ",\"width\":" + attrs.getWidth()
                                    + ",\"height\":" + attrs.getHeight()
                                    + ",\"play_time\":" + attrs.getPlayTime()
                                    + ",\"font_family\":\"" + attrs.getFontFamily() + "\""
                                    + ",\"font_size\":\"" + attrs.getFontSize() + "\""
                                    + ",\"font_color\":\"" + attrs.getFontColor() + "\""
                                    + ",\"bg_url\":\"\""
                                    + ",\"index\":" + attrs.getIndex()
                                    + "}";
                    programComponentBean.setAttrs(componentAttr);
                    programComponentBean.setMaterials("[]");
                    break;
                }

                case "webview": {// web组件属性转化
                    PhProgramComponentBean.AttrsBean attrs = phProgramComponentBean.getAttrs();
                    // The web component carries the page URL and the toolbar visibility and
                    // position.
                    String componentAttr =
                            "{\"top\":" + attrs.getTop()
                                    + ",\"left\":" + attrs.getLeft()
                                    + ",\"width\":" + attrs.getWidth()
                                    + ",\"height\":" + attrs.getHeight()
                                    + ",\"play_time\":" + attrs.getPlayTime()
                                    + ",\"tool_visiable\":" + attrs.getToolVisiable()
                                    + ",\"tool_web_position\":\"" + attrs.getToolWebPosition() + "\""
                                    + ",\"url\":\"" + attrs.getUrl() + "\""
                                    + ",\"bg_url\":\"\""
                                    + ",\"index\":" + attrs.getIndex()
                                    + "}";
                    programComponentBean.setAttrs(componentAttr);
                    programComponentBean.setMaterials("[]");
                    break;
                }
                case "streammedia": {// 流媒体组件属性转化
                    PhProgramComponentBean.AttrsBean attrs = phProgramComponentBean.getAttrs();
                    String componentAttr =
                            "{\"top\":" + attrs.getTop()
                                    + ",\"left\":" + attrs.getLeft()
                                    + ",\"width\":" + attrs.getWidth()
                                    + ",\"height\":" + attrs.getHeight()
                                    + ",\"play_time\":" + attrs.getPlayTime()
                                    + ",\"url\":\"" + attrs.getUrl() + "\""
                                    + ",\"bg_url\":\"\""
                                    + ",\"index\":" + attrs.getIndex()
                                    + "}";
                    programComponentBean.setAttrs(componentAttr);
                    programComponentBean.setMaterials("[]");
                    break;
                }
                // A type not listed keeps null attrs and materials but is still added with a type,
                // ids and page.
                default:
                    break;
            }
            programComponentBean.setType(phProgramComponentBean.getType());//各组件类型
            programComponentBean.setProgramId(phProgramComponentBean.getProgramId());//组件所属节目Id
            // The template's own id is kept in id, while componentId is renumbered.
            programComponentBean.setId(phProgramComponentBean.getId());//各组件Id
            // For example, three template components get the ids 3, 4 and 5.
            programComponentBean.setComponentId(componentId++);//生成节目组件Id（3-自增），不能重复
            programComponentBean.setMaterialsPath(phProgramComponentBean.getMaterialsPath());
            programComponentBean.setPageNo(phProgramComponentBean.getPageNo());
            programComponentBeans.add(programComponentBean);
        }
        return programComponentBeans;
    }

    /**
     * 生成图片组件属性
     */
    private ProgramComponentBean generatePhImageComponent(String[] imageFilesPaths, int programId,
                                                          int componentId, int programPlayTime, int pageNo,
                                                          String reserved, int imagePlaySpeed,
                                                          int screenWidthOrign, int screenHeightOrign,
                                                          String displayTypeOriginal) {
        // Always full screen. The split layout of generateImageComponent is not applied here.
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        float top = 0;
        float left = 0;
        // 生成图片组件属性
        String componentAttr = "{\"top\":" + top
                + ",\"left\":" + left
                + ",\"width\":" + screenWidthOrign
                + ",\"height\":" + screenHeightOrign
                + ",\"index\":1"
                + ",\"play_time\":" + programPlayTime
                + ",\"speed\":" + imagePlaySpeed
                + ",\"bg_url\":\"\""
                + ",\"show_type\":" + (!displayTypeOriginal.equalsIgnoreCase(Parameters.programDisplayTypes[1]) ? "1" : "0")
                + "}";
        List<ProgramComponentMaterialBean> componentMaterialAttrs = new ArrayList<>();
        for (String filePath : imageFilesPaths) {
            // 处理图片素材信息
            String localPath = settingsM.getStoragePath() + Parameters.materialDir2 + "/0/" + filePath.substring(filePath.lastIndexOf("/") + 1);
            ProgramComponentMaterialBean materialItem = new ProgramComponentMaterialBean();
            materialItem.setProgramId(programId);
            materialItem.setComponentId(componentId);
            materialItem.setMaterialId(0);
            materialItem.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
            materialItem.setPath(localPath.substring(settingsM.getStoragePath().length()));
            materialItem.setType(0);
            // The size is read from the path as given in the packet, not from the local copy path,
            // and the status is set to 1.
            materialItem.setFileSize(new File(filePath).length());
            materialItem.setDisplaySize("");
            materialItem.setPlayTime(0);
            materialItem.setMd5("");
            materialItem.setStatus(1);
            componentMaterialAttrs.add(materialItem);
        }
        String componentMaterialAttrsStr = new Gson().toJson(componentMaterialAttrs);
        ProgramComponentBean imageComponent = new ProgramComponentBean();
        imageComponent.setComponentId(componentId);
        imageComponent.setProgramId(programId);
        imageComponent.setType("image");
        imageComponent.setAttrs(componentAttr);
        imageComponent.setPageNo(pageNo);
        imageComponent.setMaterials(componentMaterialAttrsStr);
        return imageComponent;
    }

    /**
     * 生成视频组件属性
     */
    private ProgramComponentBean generatePhVideoComponent(String[] videosPaths, int programId, int componentId,
                                                          int pageNo, String reserved, int imagePlaySpeed,
                                                          int screenWidthOrign, int screenHeightOrign,
                                                          String displayTypeOriginal) {
        // 处理视频组件的属性
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        float top = 0;
        float left = 0;
        // Full-screen attrs with play_time 0. Each video's duration is stored per material.
        String componentAttr = "{\"top\":" + top
                + ",\"left\":" + left
                + ",\"width\":" + screenWidthOrign
                + ",\"height\":" + screenHeightOrign
                + ",\"index\":1"
                + ",\"play_time\":0"
                + ",\"bg_url\":\"\""
                + ",\"show_type\":" + (!displayTypeOriginal.equalsIgnoreCase(Parameters.programDisplayTypes[1]) ? "1" : "0")
                + "}";
        List<ProgramComponentMaterialBean> componentMaterialAttrs = new ArrayList<>();
        for (String filePath : videosPaths) {
            // 处理视频素材信息
            String localPath = settingsM.getStoragePath() + Parameters.materialDir2 + "/2/" + filePath.substring(filePath.lastIndexOf("/") + 1);
            ProgramComponentMaterialBean materialItem = new ProgramComponentMaterialBean();
            materialItem.setProgramId(programId);
            materialItem.setComponentId(componentId);
            materialItem.setMaterialId(0);
            materialItem.setName(filePath.substring(filePath.lastIndexOf("/") + 1));
            materialItem.setPath(localPath.substring(settingsM.getStoragePath().length()));
            materialItem.setType(2);
            materialItem.setFileSize(new File(filePath).length());
            materialItem.setDisplaySize("");
            materialItem.setPlayTime(MediaUtil.getPlayTime(filePath));
            materialItem.setMd5("");
            componentMaterialAttrs.add(materialItem);
        }
        // 处理视频组件信息
        String componentMaterialAttrsStr = new Gson().toJson(componentMaterialAttrs);
        ProgramComponentBean videoComponent = new ProgramComponentBean();
        videoComponent.setComponentId(componentId);
        videoComponent.setProgramId(programId);
        videoComponent.setType("video");
        videoComponent.setAttrs(componentAttr);
        videoComponent.setPageNo(pageNo);
        videoComponent.setMaterials(componentMaterialAttrsStr);
        return videoComponent;
    }

    /**
     * 生成节目播放属性
     * 默认1条
     *
     * @return 播放属性的json
     */
    private String generateDefaultPlayParams(int programType, int programPlayTime) {
        List<PublishingPlayParamsItem> defaultPlayParams = new ArrayList<>();
        PublishingPlayParamsItem paramsItem = new PublishingPlayParamsItem();
        Settings settingsM = SettingHelper.getClassInstance().getSettings();
        // When the timer group setting is yes, the configured dates, schedule and start clock are
        // used with play type 2. The play time is parsed from the setting, and a non-numeric value
        // throws out of this method.
        if ("yes".equals(settingsM.getUsbProgramTimerGroup())) {
            paramsItem.setStartDate(settingsM.getUsbProgramStartDate());
            paramsItem.setEndDate(settingsM.getUsbProgramEndDate());
            paramsItem.setSchedule(settingsM.getUsbProgramSchedule());
            paramsItem.setStartClock(settingsM.getUsbProgramStartClock());
            paramsItem.setPlayType(2);
            paramsItem.setPlayTime(Integer.valueOf(settingsM.getUsbProgramPlayTime()));
            paramsItem.setPlayNum(0);
            defaultPlayParams.add(paramsItem);
        } else {
            // Otherwise the item has no date limits, a schedule of seven 1s, the caller's play
            // type and duration, and a play count of 1.
            paramsItem.setStartDate("");
            paramsItem.setEndDate("");
            paramsItem.setSchedule("[1,1,1,1,1,1,1]");
            paramsItem.setStartClock("");
            paramsItem.setPlayType(programType);
            paramsItem.setPlayTime(programPlayTime);
            paramsItem.setPlayNum(1);
            defaultPlayParams.add(paramsItem);
        }
        Type type = new TypeToken<List<PublishingPlayParamsItem>>() {
        }.getType();
        // The result is a one-item JSON array, the form that add parses under isUpdate 0.
        return new Gson().toJson(defaultPlayParams, type);
    }



}
