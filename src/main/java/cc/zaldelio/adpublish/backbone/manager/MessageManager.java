/*
 * Keeps the local store of messages and their play schedules in step with server downloads and
 * with text and zip files found in a directory. Every import path builds a PublishingMessageBean
 * and passes it to add. add writes one AdPublishingMessage schedule row per play-parameter item
 * and replaces the AdMessage that has the same messageId. Removal deletes schedule rows and drops
 * a message once no row refers to it. Changes are announced through ReportHelper broadcasts and
 * DataProvider observer notifications. Ids for locally generated entries are read from the current
 * stored maxima, so each entry must be stored before the next id is taken.
 */
package cc.zaldelio.adpublish.backbone.manager;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMessage;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.helper.ReportHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.provider.DataProvider;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.MediaUtil;
import cc.zaldelio.adpublish.backbone.utils.ZipUtil;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMessageBean;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMessagePackage;
import cc.zaldelio.adpublish.manager.usermodel.PublishingPlayParamsItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageManager {

    /**
     * Created when the class loads and shared by all callers through getClassInstance; the object
     * has no other fields, so all state lives behind the database utilities.
     */
    private static final MessageManager classInstance = new MessageManager();

    public static MessageManager getClassInstance() {
        return classInstance;
    }

    /**
     * 处理下载的PublishingMessage信息
     */
    public void download(PublishingMessagePackage message) {
        // Both payload fields of the package are JSON strings, so each is parsed separately and
        // the AdMessage is attached to the bean before add stores it.
        Gson gson = new Gson();

        PublishingMessageBean publishingMessage = gson.fromJson(message.getPublishingMessage(), PublishingMessageBean.class);
        publishingMessage.setMessage(gson.fromJson(message.getMessage(), AdMessage.class));
        add(publishingMessage);
        // add catches its own exceptions, so the progress report to the server and the broadcast
        // below follow even when storing failed.
        reportProgress(publishingMessage.getPublishingId(), publishingMessage.getMessageId());
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_MESSAGE);
    }

    /**
     * 处理下载的PublishingMessageBean信息
     */
    public void add(PublishingMessageBean message) {
        try {
            // playParams holds a JSON array, and the TypeToken lets Gson build
            // PublishingPlayParamsItem objects rather than generic maps. A null string makes Gson
            // return null, and the loop then throws into the catch below.
            String json = message.getPlayParams();
            Type type = new TypeToken<List<PublishingPlayParamsItem>>() {
            }.getType();
            Gson gson = new Gson();
            List<PublishingPlayParamsItem> playParamsItemArrayList = gson.fromJson(json, type);
            // Each schedule item becomes its own row sharing the bean's publishingId, messageId
            // and name, so an array of two items yields two rows. Every new row starts with
            // isCurrent 0 and isNew 1.
            for (PublishingPlayParamsItem playParam : playParamsItemArrayList) {
                AdPublishingMessage publishingMessage = new AdPublishingMessage();
                publishingMessage.setMessageId(message.getMessageId());
                publishingMessage.setPublishingId(message.getPublishingId());
                publishingMessage.setMessageName(message.getMessageName());
                publishingMessage.setPlayType(playParam.getPlayType());
                publishingMessage.setStartDate(playParam.getStartDate());
                publishingMessage.setEndDate(playParam.getEndDate());
                publishingMessage.setStartClock(playParam.getStartClock());
                publishingMessage.setPlayTime(playParam.getPlayTime());
                publishingMessage.setPlayNum(playParam.getPlayNum());
                publishingMessage.setSchedule(playParam.getSchedule());
                publishingMessage.setIsCurrent(0);
                publishingMessage.setIsNew(1);
                AdPublishingMessageUtil.getClassInstance().add(publishingMessage);
            }
            // Deleting first keeps a single stored AdMessage per messageId, so a message that
            // arrives again replaces the old copy.
            AdMessageUtil.getClassInstance().deleteByMessageId(message.getMessageId());
            AdMessageUtil.getClassInstance().add(message.getMessage());
        } catch (Exception e) {
            Log.e("MessageManager", "addMessage ---" + e.getMessage());
        } finally {
        }
    }

    /**
     * 返回下载完成信息到服务器
     **/
    public void reportProgress(int publishingId, int messageId) {
        // Nothing is returned here and the outcome of the report is not checked.
        HttpServer.getClassInstance().ReportMessageProgress(publishingId, messageId);
    }

    /**
     * 删除播放列表（普通）
     */
    public void remove(int publishingId, int messageId) {
        try {
            // Schedule rows go first so the following query sees only rows that still refer to the
            // message; when none remain, the AdMessage is deleted as well.
            AdPublishingMessageUtil.getClassInstance().deleteByPublishingIdAndMessageId(publishingId, messageId);
            List<AdPublishingMessage> list = AdPublishingMessageUtil.getClassInstance().queryByMessageId(messageId);
            if (list.size() == 0) {
                AdMessageUtil.getClassInstance().deleteByMessageId(messageId);
            }
            // The broadcast and observer notification run only when every database step succeeded,
            // because an exception jumps past them.
            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_MESSAGE);
            DataProvider.notifyMessageChangeToObserver(AppUtil.getContext());
        } catch (Exception e) {
            Log.e("MessageManager", "removeMessage ---" + e.getMessage());
        } finally {
        }
    }

    /**
     * 删除播放列表（普通）
     */
    public void remove(Long itemId) {
        try {
            // The row is read before deletion because its messageId is needed afterwards to decide
            // whether the AdMessage still has schedule rows. An unknown id does nothing and sends
            // no notification.
            AdPublishingMessage publishingMessage = AdPublishingMessageUtil.getClassInstance().query(itemId);
            if (publishingMessage != null) {
                AdPublishingMessageUtil.getClassInstance().delete(itemId);
                int xMessageId = publishingMessage.getMessageId();
                List<AdPublishingMessage> list = AdPublishingMessageUtil.getClassInstance().queryByMessageId(xMessageId);
                if (list.size() == 0) {
                    AdMessageUtil.getClassInstance().deleteByMessageId(xMessageId);
                }
                ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_MESSAGE);
                DataProvider.notifyMessageChangeToObserver(AppUtil.getContext());
            }
        } catch (Exception e) {
            Log.e("MessageManager", "removeMessage ---" + e.getMessage());
        } finally {
        }
    }


    /**
     * 删除U盘播放列表
     */
    public void clearUsbMessage() {
        // Goes through remove(Long) for each row whose publishingId is 1 or higher, so each such
        // row gets its own orphan check, broadcast and observer notification. Rows with a
        // publishingId of 0 or below are kept.
        List<AdPublishingMessage> list = getAllPlayList();
        for (AdPublishingMessage message : list) {
            if (message.getPublishingId() >= 1) {
                remove(message.getId());
            }
        }
    }

    /**
     * 更新播放列表信息
     */
    public void updatePublishing(AdPublishingMessage message) {
        try {
            // Writes the caller's changes to an existing row; nothing is broadcast, and errors are
            // only logged.
            AdPublishingMessageUtil.getClassInstance().update(message);
        } catch (Exception e) {
            Log.e("MessageManager", "updatePublishingStatus2 ---" + e.getMessage());
        } finally {
        }
    }

    /**
     * 获取新的PublishingId
     */
    public int getNewPublishingId() {
        // Local ids start at 100000. A maximum below that yields 100000, otherwise the result is
        // max plus one: max 42 gives 100000 and max 100007 gives 100008. If the query throws, 0 is
        // returned.
        int newId = 0;
        try {
            int maxId = AdPublishingMessageUtil.getClassInstance().queryMaxPublishingId();
            if (maxId < 100000) {
                newId = 100000;
            } else {
                newId = maxId + 1;
            }
        } catch (Exception e) {
            Log.e("MessageManager", "getNewPublishingId ---" + e.getMessage());
        } finally {
        }
        return newId;
    }

    /**
     * 获取新的MessageId
     */
    public int getNewMessageId() {
        // Same rule as getNewPublishingId, applied to the highest stored messageId; 0 comes back
        // if the query throws.
        int newId = 0;
        try {
            int maxId = AdMessageUtil.getClassInstance().queryMaxMessageId();
            if (maxId < 100000) {
                newId = 100000;
            } else {
                newId = maxId + 1;
            }
        } catch (Exception e) {
            Log.e("MessageManager", "getNewMessageId ---" + e.getMessage());
        } finally {
        }
        return newId;
    }

    /**
     * 获取播放列表数据
     */
    public List<AdPublishingMessage> getAllPlayList() {
        // Starting with an empty list means a failed query returns an empty list rather than null.
        List<AdPublishingMessage> list = new ArrayList<>();
        try {
            list = AdPublishingMessageUtil.getClassInstance().queryAll();
        } catch (Exception e) {
            Log.e("MessageManager", "getAllPlayList ---" + e.getMessage());
        } finally {
        }
        return list;
    }

    /**
     * 清除U盘生成的播放列表和消息数据
     */
    public void clearPublishing() {
        // Schedule rows are removed before AdMessageUtil's own clearing step, and one final
        // broadcast follows the per-row ones that remove already sent.
        clearUsbMessage();
        AdMessageUtil.getClassInstance().clearUsbMessage();
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_MESSAGE);
    }

    /**
     * 从指定路径中生成消息
     **/
    public boolean generateMessages(String dir) {
        // Text files are imported only when the message switch is "on" and the directory holds
        // text or message files, and in that case existing entries are cleared first. Zip packages
        // are imported whatever the switch says, and the method always returns true.
        Settings settings = SettingHelper.getClassInstance().getSettings();
        if (settings.getMessageSwitch().equals("on")) {

            if (hasMessageFiles(dir)) {
                clearPublishing();
                generateTxtMessages(dir);
            }
        }
        generateZipMessages(dir);
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_MESSAGE);
        return true;
    }

    /**
     * Renames a single schedule row by its database id and broadcasts; on failure the error is
     * logged and the broadcast is skipped.
     */
    public void setPublishingName(Long id, String name) {
        try {
            AdPublishingMessageUtil.getClassInstance().setMessageNameById(id, name);
            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_MESSAGE);
        } catch (Exception e) {
            Log.e("ProgramManager", "setPublishingName ---" + e.getMessage());
        } finally {
        }
    }

    /**
     * True when either reader finds at least one file; a directory with one package and no text
     * files returns true.
     */
    public boolean hasMessageFiles(String dir) {
        List<String> txtFiles = MediaUtil.readText(dir);
        List<String> files = MediaUtil.readMessages(dir);
        if (txtFiles.size() > 0 || files.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Turns each text file in dir into a locally generated message styled from the current
     * settings. All style values are read once before the loop, so every file in one call gets the
     * same look.
     */
    public void generateTxtMessages(String dir) {
        Settings settings = SettingHelper.getClassInstance().getSettings();
        boolean opacity = settings.getMessageBkOpacity().equals("on");
        String bkColor = settings.getMessageBkColor();
        String position = settings.getMessagePosition();
        String speed = settings.getMessageSpeed();
        String family = settings.getMessageFontFamily();
        int size = settings.getMessageFontSize();
        String fontColor = settings.getMessageFontColor();

        List<String> files = MediaUtil.readText(dir);
        if (files == null || files.isEmpty())
            return;
        for (String file : files) {
            try {
                File origFile = new File(file.trim());
                String fileName = origFile.getName();

                // 跳过timing.txt
                if ("timing.txt".equals(fileName))
                    continue;

                // Name and extension are split at the last dot: "notice.txt" gives ".txt" and
                // "notice", and the message is named "USB-notice". A name with no dot makes
                // substring(-1) throw, so that file is logged and skipped.
                String suffix = fileName.substring(fileName.lastIndexOf("."));
                String name = fileName.substring(0, fileName.length() - suffix.length());
                String content = FileUtil.read(file, "UTF-8");
                // 拼装虚拟的PublishingMessageBean
                int publishingId = getNewPublishingId();
                // Ids are taken per file. add below stores the row and the message, so the next
                // file's calls see the raised maxima and get fresh ids.
                int messageId = getNewMessageId();
                String messageName = "USB-" + name;
                // Play type 1 and play time 0 apply unless the USB timer setting replaces
                // them.
                String playParams = generateDefaultPlayParams(1, 0);
                AdMessage message = new AdMessage();

                message.setMessageId(messageId);
                message.setName(messageName);
                message.setContent(content);

                message.setFontColor(fontColor);
                message.setFontSize(String.valueOf(size));
                message.setFontFamily(family);
                message.setBgColor(bkColor);
                // The on/off opacity setting maps to 1 or 0.
                if (opacity) {
                    message.setBgOpacity(1);
                } else {
                    message.setBgOpacity(0);
                }
                message.setPosition(position);
                message.setSpeed(speed);

                PublishingMessageBean publishingMessage = new PublishingMessageBean();
                publishingMessage.setPublishingId(publishingId);
                publishingMessage.setMessageId(messageId);
                publishingMessage.setMessageName(messageName);
                publishingMessage.setPlayParams(playParams);
                publishingMessage.setMessage(message);

                // Observers are notified once per file, right after that file's data is stored.
                add(publishingMessage);
                DataProvider.notifyMessageChangeToObserver(AppUtil.getContext());
            } catch (Exception e) {
                // Each file has its own try, so one unreadable file does not stop the rest.
                android.util.Log.e("UsbManager", "generateTxtMessages --- " + e.getMessage());
            }
        }
    }

    /**
     * Unpacks each message package into a temporary folder named after the file under
     * Parameters.tempDir, reads message.json there as a list of packages, and stores each entry
     * through add.
     */
    public void generateZipMessages(String dir) {
        List<String> files = MediaUtil.readMessages(dir);
        if (files == null || files.isEmpty())
            return;
        for (String file : files) {
            try {
                File origFile = new File(file.trim());
                String fileName = origFile.getName();
                String suffix = fileName.substring(fileName.lastIndexOf("."));
                String name = fileName.substring(0, fileName.length() - suffix.length());
                String unzipPath = Parameters.tempDir + "/" + name;
                File savePathDir = new File(unzipPath);
                if (!savePathDir.exists()) {
                    savePathDir.mkdirs();
                }

                ZipUtil.UnZipFolder(file, unzipPath);
                // One publishingId covers every entry of a package, while the message id is
                // incremented before each use. If getNewMessageId returns 100000, the entries get
                // 100001, 100002 and so on. Ids carried in the package JSON are overwritten.
                int publishingId = getNewPublishingId();
                int messageId = getNewMessageId();
                String jsonfile = unzipPath + "/" + "message.json";
                String json = FileUtil.read(jsonfile, "UTF-8");

                Gson gson = new Gson();
                Type type = new TypeToken<List<PublishingMessagePackage>>() {
                }.getType();
                List<PublishingMessagePackage> list = gson.fromJson(json, type);
                for (PublishingMessagePackage publishingMessagePackage : list) {
                    AdMessage message = gson.fromJson(publishingMessagePackage.getMessage(), AdMessage.class);
                    PublishingMessageBean publishingMessage = gson.fromJson(publishingMessagePackage.getPublishingMessage(), PublishingMessageBean.class);
                    messageId++;
                    message.setMessageId(messageId);
                    publishingMessage.setPublishingId(publishingId);
                    publishingMessage.setMessageId(messageId);
                    publishingMessage.setMessage(message);
                    add(publishingMessage);
                }
                savePathDir = new File(unzipPath);
                // clearDir runs first because File.delete only removes an empty directory.
                FileUtil.clearDir(savePathDir);
                savePathDir.delete();
            } catch (Exception e) {
                android.util.Log.e("UsbManager", "generateZipMessages --- " + e.getMessage());
                e.printStackTrace();
            }
        }
        // Observers are notified once after the loop, even when every package failed.
        DataProvider.notifyMessageChangeToObserver(AppUtil.getContext());
    }

    /**
     * Builds a one-element JSON array of play parameters. When the USB timer group setting is
     * "yes", the settings supply dates, schedule, start clock and play time, play type is forced
     * to 2 and playNum to 0, and the arguments are ignored. Otherwise dates and clock are empty,
     * the schedule has seven 1 entries, playNum is 1, and the given type and time are used.
     */
    public String generateDefaultPlayParams(int playType, int playTime) {
        List<PublishingPlayParamsItem> params = new ArrayList<>();
        PublishingPlayParamsItem item = new PublishingPlayParamsItem();
        Settings settings = SettingHelper.getClassInstance().getSettings();
        if ("yes".equals(settings.getUsbMessageTimerGroup())) {
            item.setStartDate(settings.getUsbMessageStartDate());
            item.setEndDate(settings.getUsbMessageEndDate());
            item.setSchedule(settings.getUsbMessageSchedule());
            item.setStartClock(settings.getUsbMessageStartClock());
            item.setPlayType(2);
            // Integer.valueOf throws NumberFormatException for a non-numeric setting. The
            // exception reaches the caller, which in generateTxtMessages skips that file.
            item.setPlayTime(Integer.valueOf(settings.getUsbMessagePlayTime()));
            item.setPlayNum(0);
            params.add(item);
        } else {
            item.setStartDate("");
            item.setEndDate("");
            item.setSchedule("[1,1,1,1,1,1,1]");
            item.setStartClock("");
            item.setPlayType(playType);
            item.setPlayTime(playTime);
            item.setPlayNum(1);
            params.add(item);
        }

        Type type = new TypeToken<List<PublishingPlayParamsItem>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.toJson(params, type);
    }

}
