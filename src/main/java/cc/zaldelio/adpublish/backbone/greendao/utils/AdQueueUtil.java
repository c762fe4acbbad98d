/*
 * Singleton wrapper over the greenDAO queue DAO that treats the table as a first-in, first-out
 * queue, ordered by ascending id and filtered by type. Callers add entries, read the oldest
 * matching entry with queryNext or all matching entries with getQueueList, and remove handled
 * entries by id, one at a time or in bulk.
 */
package cc.zaldelio.adpublish.backbone.greendao.utils;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdQueueDao;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 队列Util
 */
public class AdQueueUtil {
    private static final AdQueueUtil classInstance = new AdQueueUtil();
    private AdQueueDao adQueueDao;

    public static AdQueueUtil getClassInstance() {
        return classInstance;
    }

    private AdQueueUtil() {
        adQueueDao = GreenDaoManager.getInstance().getNewSession().getAdQueueDao();
    }

    // 添加单条数据
    public long add(AdQueue adQueue) {
        return adQueueDao.insert(adQueue);
    }

    // 删除单条数据
    public void delete(Long id) {
        adQueueDao.deleteByKey(id);
    }

    // 清空数据
    public void clear() {
        adQueueDao.deleteAll();
    }

    // 查询下一条数据
    public AdQueue queryNext(Integer[] types) {
        QueryBuilder qb = adQueueDao.queryBuilder();
        List<Integer> typeList = Arrays.asList(types);
        // Sorts lowest id first, so the method returns the oldest entry among the given types, or
        // null when none match.
        qb.where(AdQueueDao.Properties.Type.in(typeList)).orderAsc(AdQueueDao.Properties.Id).build();
        List<AdQueue> data = qb.list();
        if (data.size() > 0) {
            return data.get(0);
        } else {
            return null;
        }
    }

    // 查询队列数据
    public ArrayList<AdQueue> getQueueList(Integer[] types) {
        QueryBuilder qb = adQueueDao.queryBuilder();
        List<Integer> typeList = Arrays.asList(types);
        // Uses the same filter and order as queryNext, but returns every match instead of only the
        // first.
        qb.where(AdQueueDao.Properties.Type.in(typeList)).orderAsc(AdQueueDao.Properties.Id).build();
        return (ArrayList<AdQueue>) qb.list();
    }

    // 多条删除数据
    public void delete(ArrayList<Long> queueList) {
        // A bulk SQL delete by id that leaves any already loaded entities attached to the DAO's
        // cache.
        adQueueDao.queryBuilder().where(AdQueueDao.Properties.Id.in(queueList)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
