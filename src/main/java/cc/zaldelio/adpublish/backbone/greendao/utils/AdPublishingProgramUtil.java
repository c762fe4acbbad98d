/*
 * Wraps the greenDAO DAO for the ad_publishing_program table in a singleton that is created when
 * the class loads, and mixes DAO queries with raw SQL run on a new session's database. Reads go
 * through the DAO query builder, and the single-row lookups return the first match or null.
 * Changes to status, is_new, name, order and statistics are plain UPDATE statements that bypass
 * the DAO's entity cache, so the list queries call clearCache first. Lists sort by higher
 * play_type first, then by order ascending with unset orders last, then by id. queryAllByProvider
 * returns a cursor joined with the program table, and updateByProvider runs a ContentValues-driven
 * UPDATE whose column names are checked against the DAO's columns.
 */
package cc.zaldelio.adpublish.backbone.greendao.utils;

import android.content.ContentValues;
import android.database.Cursor;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdPublishingProgramDao;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 播发节目列表Util
 */
public class AdPublishingProgramUtil {
    /**
     * Built when the class loads, so the session and DAO are obtained at that moment and shared by
     * every caller.
     */
    private static final AdPublishingProgramUtil classInstance = new AdPublishingProgramUtil();
    /**
     * Set once in the constructor. Every DAO-based method goes through this instance and its
     * entity cache.
     */
    private AdPublishingProgramDao adPublishingProgramDao;

    public static AdPublishingProgramUtil getClassInstance() {
        return classInstance;
    }

    private AdPublishingProgramUtil() {
        adPublishingProgramDao = GreenDaoManager.getInstance().getNewSession().getAdPublishingProgramDao();
    }

    // 添加单条数据
    public long add(AdPublishingProgram adPublishingProgram) {
        return adPublishingProgramDao.insert(adPublishingProgram);
    }

    // 更新单条数据
    public void update(AdPublishingProgram adPublishingProgram) {
        adPublishingProgramDao.update(adPublishingProgram);
    }

    // 删除单条数据
    public void remove(Long id) {
        adPublishingProgramDao.deleteByKey(id);
    }

    // 查询单条数据
    public AdPublishingProgram query(Long id) {
        // id must not be null, because longValue() unboxes it here. When no row matches, the
        // method returns null.
        List<AdPublishingProgram> data = adPublishingProgramDao.queryBuilder()
                .where(AdPublishingProgramDao.Properties.Id.eq(id.longValue())).list();
        if (data.size() > 0) {
            return data.get(0);
        } else {
            return null;
        }
    }

    // 获取当前正在播放的节目
    public AdPublishingProgram queryCurrentPlayItem() {
        // If more than one row has is_current set to 1, only the first row the query returns is
        // used.
        List<AdPublishingProgram> data = adPublishingProgramDao.queryBuilder()
                .where(AdPublishingProgramDao.Properties.IsCurrent.eq(1)).list();
        if (data.size() > 0) {
            return data.get(0);
        } else {
            return null;
        }
    }

    // 查询状态为1的所有数据
    public List<AdPublishingProgram> queryAll() {
        // Refresh the cache first, so rows changed by the raw UPDATE methods are not handed back
        // from the DAO's identity cache with their old field values.
        clearCache();
        QueryBuilder qb = adPublishingProgramDao.queryBuilder();
        qb.where(AdPublishingProgramDao.Properties.Status.eq(1)).build();
        // Ordering example: a row with play_type 1 sorts before one with 0. Within one play_type,
        // orders 2, null, 1 come out as 1, 2, null, because "order is null" evaluates to 0 for set
        // values and 1 for null. Ties fall back to id ascending.
        return qb.orderDesc(AdPublishingProgramDao.Properties.PlayType)
                .orderRaw("T.'order' is null,T.'order' ASC")
                .orderAsc(AdPublishingProgramDao.Properties.Id).list();
    }

    // 查询所有数据
    public List<AdPublishingProgram> queryProgramAll() {
        // Uses the same ordering as queryAll, but without the status filter.
        clearCache();
        return adPublishingProgramDao.queryBuilder()
                .orderDesc(AdPublishingProgramDao.Properties.PlayType)
                .orderRaw("T.'order' is null,T.'order' ASC")
                .orderAsc(AdPublishingProgramDao.Properties.Id)
                .list();
    }

    // 清空数据
    public void clear() {
        adPublishingProgramDao.deleteAll();
    }

    // 根据播发ID与节目ID删除数据
    public void deleteByPublishingIdAndProgramId(int publishingId, int programId) {
        // Deletes in SQL without detaching, so any matching entities already loaded stay in the
        // DAO's cache until clearCache runs.
        adPublishingProgramDao.queryBuilder()
                .where(AdPublishingProgramDao.Properties.PublishingId.eq(publishingId),
                        AdPublishingProgramDao.Properties.ProgramId.eq(programId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    // 根据节目ID查询播发节目
    public List<AdPublishingProgram> queryByProgramId(int programId) {
        QueryBuilder qb = adPublishingProgramDao.queryBuilder();
        qb.where(AdPublishingProgramDao.Properties.ProgramId.eq(programId)).build();
        return qb.list();
    }

    // 根据播发ID与节目ID查询播发节目
    public AdPublishingProgram queryByPublishingIdAndProgramId(int publishingId, int programId) {
        QueryBuilder qb = adPublishingProgramDao.queryBuilder();
        // If several rows share the same program and publishing pair, the first one returned is
        // used.
        qb.where(AdPublishingProgramDao.Properties.ProgramId.eq(programId),
                AdPublishingProgramDao.Properties.PublishingId.eq(publishingId)).build();
        List<AdPublishingProgram> list = qb.list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    // 根据节目ID设置节目播发状态
    public void updatePublishingStatus(int programId, int status) {
        // Changes every row for the program across all publishings, not just a single entry.
        String executeSql = "UPDATE ad_publishing_program SET status=? WHERE program_id=?";
        String[] args = {String.valueOf(status), String.valueOf(programId)};
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(executeSql, args);
    }

    // 根据节目ID将播发节目的is_new设为1
    public void setIsNewByProgramId(int programId) {
        String executeSql = "UPDATE ad_publishing_program SET is_new=? WHERE program_id=?";
        String[] args = {String.valueOf(1), String.valueOf(programId)};
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(executeSql, args);
    }

    // 根据ID设置节目名称
    public void setProgramNameById(Long id, String programName) {
        String executeSql = "UPDATE ad_publishing_program SET program_name=? WHERE id=?";
        // String.valueOf turns a null name into the text "null", so that string is stored instead
        // of SQL NULL. A null id becomes "null" too, so the WHERE clause matches no row.
        String[] args = {String.valueOf(programName), String.valueOf(id)};
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(executeSql, args);
    }

    // 根据ID设置节目播放顺序
    public void setProgramOrder(int id, int order) {
        // order is an SQL keyword, so the column name is quoted. In this position SQLite reads the
        // quoted text as the column name.
        String executeSql = "UPDATE ad_publishing_program SET 'order'=? WHERE id=?";
        String[] args = {String.valueOf(order), String.valueOf(id)};
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(executeSql, args);
    }

    // 设置所有播发节目的播放统计
    public void setProgramStatistic(int playCount, int playDuration) {
        // There is no WHERE clause, so every row gets the same play_count and play_duration.
        String executeSql = "UPDATE ad_publishing_program SET play_count=?, play_duration=?";
        String[] args = {String.valueOf(playCount), String.valueOf(playDuration)};
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(executeSql, args);
    }

    // 查询最大PublishingId
    public int queryMaxPublishingId() {
        QueryBuilder qb = adPublishingProgramDao.queryBuilder();
        // Selects all rows that hold the largest publishing_id. On an empty table MAX returns
        // NULL, IN then matches nothing, and the method returns 0.
        WhereCondition where2 = new WhereCondition.StringCondition("publishing_id IN (SELECT MAX(publishing_id) FROM ad_publishing_program )");
        qb.where(where2).build();
        ArrayList<AdPublishingProgram> list = (ArrayList<AdPublishingProgram>) qb.list();
        if (list.size() > 0) {
            AdPublishingProgram publishingPorgram = list.get(0);
            return publishingPorgram.getPublishingId();
        } else {
            return 0;
        }
    }

    // 特殊查询，用于查询广告播放列表
    public Cursor queryAllByProvider() {
        // Text in yyyy-MM-dd form sorts in the same order as the dates it represents. BETWEEN is
        // therefore correct, provided start_date and end_date use the same format.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String today = f.format(new Date());
        // The inner join on program_id keeps only programs that appear in both tables. Rows with a
        // blank start_date are listed on any day, and the rest only when today falls in their
        // range, with both ends included. b.id is renamed play_id so it does not clash with a.id
        // in the cursor.
        String sql = "SELECT a.id, a.name, a.assist_id, a.fullscreen, a.play_time AS time, a.display_size, a.components," +
                "b.id AS play_id, b.'order', b.program_id, b.publishing_id, b.program_name, b.is_new, b.is_current, " +
                "b.start_date, b.end_date,b.start_clock, b.schedule, b.play_count, b.play_duration, b.play_time, b.play_num, b.play_type " +
                "FROM ad_program AS a, ad_publishing_program AS b " +
                "WHERE a.program_id=b.program_id AND status=1 " +
                "AND (start_date = '' OR ? BETWEEN start_date AND end_date) " +
                "ORDER BY b.'order' is null,b.'order' ASC, b.id ASC";
        String[] selectionArgs = {today};
        // The caller owns the returned cursor and must close it.
        Cursor cursor = GreenDaoManager.getInstance().getNewSession().getDatabase().rawQuery(sql, selectionArgs);
        return cursor;
    }

    // 更新数据
    public int updateByProvider(ContentValues values, String selection, String[] selectionArgs) {
        StringBuilder keySB = new StringBuilder();
        List<Object> bindArgs = new ArrayList<>();
        // Each key becomes a checked, double-quoted column with a placeholder, and its value is
        // collected in the same iteration order. For example, keys status and 'order' with values
        // 1 and 3 yield "status"=?, "order"=? with args 1, 3.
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
        sb.append("UPDATE ad_publishing_program SET " + keySB.toString());
        // selection is appended as given. Its ? markers come after the SET placeholders, which is
        // why selectionArgs are added after the values.
        if (selection != null && !selection.isEmpty()) {
            sb.append(" WHERE ").append(selection);
        }
        if (selectionArgs != null) {
            bindArgs.addAll(Arrays.asList(selectionArgs));
        }
        // If values is empty, the SET list is blank and SQLite rejects the statement.
        if (!bindArgs.isEmpty()) {
            GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(sb.toString(), bindArgs.toArray());
        } else {
            GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(sb.toString());
        }
        // Always returns 0, whatever number of rows the UPDATE changed.
        return 0;
    }

    // 将字段名映射为表中的列名
    private String resolveColumn(String key) {
        // Accepts the bare column name, or the name wrapped in single quotes, double quotes or
        // backticks, and always returns it double-quoted. A null or unknown key throws
        // IllegalArgumentException, which stops updateByProvider before any SQL runs.
        if (key != null) {
            for (String column : adPublishingProgramDao.getAllColumns()) {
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
        // detachAll empties the identity cache, and loadAll reads every row back into it. The list
        // that loadAll returns is discarded.
        adPublishingProgramDao.detachAll();
        adPublishingProgramDao.loadAll();
    }
}
