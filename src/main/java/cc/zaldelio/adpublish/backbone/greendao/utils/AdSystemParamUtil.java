/*
 * Stores name/value system parameters through a singleton built around the greenDAO DAO when the
 * class loads. Inserts go through the DAO. Updates and deletes by name are raw SQL on a new
 * session's database, keyed by the parameter name rather than its id. A provider-style cursor over
 * all rows, and a ContentValues-driven UPDATE whose column names are checked against the DAO's
 * columns, serve external callers.
 */
package cc.zaldelio.adpublish.backbone.greendao.utils;

import android.content.ContentValues;
import android.database.Cursor;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdSystemParamDao;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdSystemParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 系统参数Util
 */
public class AdSystemParamUtil {
    private static final AdSystemParamUtil classInstance = new AdSystemParamUtil();
    private AdSystemParamDao adAdSystemParamDao;

    public static AdSystemParamUtil getClassInstance() {
        return classInstance;
    }

    private AdSystemParamUtil() {
        adAdSystemParamDao = GreenDaoManager.getInstance().getNewSession().getAdSystemParamDao();
    }

    // 添加单条数据
    public long add(AdSystemParam adSystemParam) {
        return adAdSystemParamDao.insert(adSystemParam);
    }

    // 删除单条数据
    public void delete(Long id) {
        adAdSystemParamDao.deleteByKey(id);
    }

    // 根据名称删除数据
    public void delete(String name) {
        // Removes every row with that name.
        String executeSql = "DELETE FROM ad_system_param WHERE name=?";
        String[] args = {name};
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(executeSql, args);
    }

    // 更新单条数据
    public void update(AdSystemParam adSystemParam) {
        // Matches on name, so the entity's id is ignored. If no row has that name, nothing changes
        // and nothing is inserted.
        String executeSql = "UPDATE ad_system_param SET value=? WHERE name=?";
        String[] args = {adSystemParam.getValue(), adSystemParam.getName()};
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(executeSql, args);
    }

    // 查询所有数据
    public List<AdSystemParam> queryAll() {
        // Returns the newest id first.
        return adAdSystemParamDao.queryBuilder().orderDesc(AdSystemParamDao.Properties.Id).list();
    }

    // 特殊查询，用于查询系统参数列表
    public Cursor queryAllByProvider() {
        QueryBuilder qb = adAdSystemParamDao.queryBuilder();
        // Returns a cursor over all rows, with no ordering. The caller must close it.
        return qb.buildCursor().query();
    }

    // 批量添加数据
    public void addBatch(List<AdSystemParam> systemParamsList) {
        // Inserts all entries within one transaction.
        adAdSystemParamDao.insertInTx(systemParamsList);
    }

    // 批量更新数据
    public void updateBatch(List<AdSystemParam> systemParamsList) {
        Database db = GreenDaoManager.getInstance().getNewSession().getDatabase();
        // Each statement runs on its own, outside any transaction, so a failure partway through
        // leaves the earlier rows already updated.
        for (AdSystemParam systemParam : systemParamsList) {
            String executeSql = "UPDATE ad_system_param SET value=? WHERE name=?";
            String[] args = {systemParam.getValue(), systemParam.getName()};
            db.execSQL(executeSql, args);
        }
    }

    // 清空数据
    public void clear() {
        adAdSystemParamDao.deleteAll();
    }

    // 更新数据
    public int updateByProvider(ContentValues values, String selection, String[] selectionArgs) {
        StringBuilder keySB = new StringBuilder();
        List<Object> bindArgs = new ArrayList<>();
        // Builds column=? pairs in key iteration order and collects the values in that same order,
        // so the placeholders and arguments line up.
        for (String key : values.keySet()) {
            String value = values.getAsString(key);
            if (keySB.length() > 0) {
                keySB.append(", ");
            }
            // 值通过占位符绑定
            keySB.append(resolveColumn(key) + "=?");
            bindArgs.add(value);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ad_system_param SET " + keySB.toString());
        if (selection != null && !selection.isEmpty()) {
            sb.append(" WHERE ").append(selection);
        }
        // selectionArgs go after the values because the WHERE markers follow the SET markers in
        // the SQL.
        if (selectionArgs != null) {
            bindArgs.addAll(Arrays.asList(selectionArgs));
        }
        if (!bindArgs.isEmpty()) {
            GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(sb.toString(), bindArgs.toArray());
        } else {
            GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(sb.toString());
        }
        // Always returns 0.
        return 0;
    }

    // 将字段名映射为表中的列名
    private String resolveColumn(String key) {
        // A key equal to a column name, or to that name wrapped in single quotes, double quotes or
        // backticks, is returned double-quoted. A null or unknown key throws
        // IllegalArgumentException before any SQL runs.
        if (key != null) {
            for (String column : adAdSystemParamDao.getAllColumns()) {
                if (key.equals(column) || key.equals("'" + column + "'")
                        || key.equals("\"" + column + "\"") || key.equals("`" + column + "`")) {
                    return "\"" + column + "\"";
                }
            }
        }
        throw new IllegalArgumentException("Invalid column " + key);
    }

    // 重置数据库缓存
    public void clearCache() {
        // Drops the cached entities and reloads every row into the identity cache.
        adAdSystemParamDao.detachAll();
        adAdSystemParamDao.loadAll();
    }
}
