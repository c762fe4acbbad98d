/*
 * Singleton wrapper over the greenDAO timed-task DAO. It offers insert, delete by id, clear,
 * lookup by id, a full list in ascending id order, and lookup of the tasks whose name is in a
 * given set.
 */
package cc.zaldelio.adpublish.backbone.greendao.utils;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdTimedtaskDao;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.Arrays;
import java.util.List;

/**
 * 定时任务Util
 */
public class AdTimedTaskUtil {
    private static final AdTimedTaskUtil classInstance = new AdTimedTaskUtil();
    private AdTimedtaskDao adTimedTaskDao;

    public static AdTimedTaskUtil getClassInstance() {
        return classInstance;
    }

    private AdTimedTaskUtil() {
        adTimedTaskDao = GreenDaoManager.getInstance().getNewSession().getAdTimedtaskDao();
    }

    // 添加单条数据
    public long add(AdTimedtask adTimedtask) {
        return adTimedTaskDao.insert(adTimedtask);
    }

    // 删除单条数据
    public void delete(Long id) {
        adTimedTaskDao.deleteByKey(id);
    }

    // 查询单条数据
    public AdTimedtask query(Long id) {
        // Returns the first match, or null when no row has that id.
        List<AdTimedtask> data = adTimedTaskDao.queryBuilder().where(AdTimedtaskDao.Properties.Id.eq(id)).list();
        if (data.size() > 0) {
            return data.get(0);
        } else {
            return null;
        }
    }

    // 查询所有数据
    public List<AdTimedtask> queryAll() {
        return adTimedTaskDao.queryBuilder().orderAsc(AdTimedtaskDao.Properties.Id).list();
    }

    // 清空数据
    public void clear() {
        adTimedTaskDao.deleteAll();
    }

    // 根据任务名称查询定时任务
    public List<AdTimedtask> queryByTaskName(String[] taskNames) {
        List<String> nameList = Arrays.asList(taskNames);
        // Matches any of the given names. Repeating a name in taskNames does not repeat rows, and
        // the result has no explicit order.
        return adTimedTaskDao.queryBuilder().where(AdTimedtaskDao.Properties.TaskName.in(nameList)).list();
    }
}
