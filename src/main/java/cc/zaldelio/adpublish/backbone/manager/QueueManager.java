/*
 * Uses AdQueue rows in the database as a queue filtered by type. pushQueue stores an entry.
 * popQueue takes the next entry matching the given types and deletes it, so each entry is handed
 * out once. popQueueList takes every matching entry and deletes them all by id in one call.
 * clearQueue delegates to AdQueueUtil's clear.
 */
package cc.zaldelio.adpublish.backbone.manager;

import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdQueueUtil;

import java.util.ArrayList;

public class QueueManager {

    private static final QueueManager classInstance = new QueueManager();

    public static QueueManager getClassInstance() {
        return classInstance;
    }

    public void pushQueue(AdQueue entry) {
        AdQueueUtil.getClassInstance().add(entry);
    }

    public AdQueue popQueue(Integer[] types) {
        AdQueue entry = AdQueueUtil.getClassInstance().queryNext(types);
        // A null result means nothing matched, so nothing is deleted.
        if (entry != null) {
            AdQueueUtil.getClassInstance().delete(entry.getId());
        }
        return entry;
    }

    public ArrayList<AdQueue> popQueueList(Integer[] types) {
        ArrayList<AdQueue> entryList = new ArrayList<>();
        ArrayList<AdQueue> list = AdQueueUtil.getClassInstance().getQueueList(types);
        ArrayList<Long> delList = new ArrayList<>();
        // Ids are collected first so all fetched rows are removed in a single delete; an empty
        // result skips the delete.
        if (list.size() > 0) {
            for (AdQueue queue : list) {
                delList.add(queue.getId());
            }
            AdQueueUtil.getClassInstance().delete(delList);
        }
        return list;
    }

    public void clearQueue() {
        AdQueueUtil.getClassInstance().clear();
    }

}
