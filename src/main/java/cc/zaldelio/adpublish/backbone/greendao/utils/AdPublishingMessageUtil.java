/*
 * Singleton store for publishing rows, which schedule messages: insert, look up, update, rename,
 * delete singly or by publishing and message pair, and find the largest publishingId. Two methods
 * work with Android Cursor and ContentValues: queryAllByProvider joins each schedule row to its
 * message and keeps only those active today, and updateByProvider turns a column-to-value map plus
 * a where clause into one parameterised UPDATE after checking every column against the DAO's
 * column list. Raw-SQL writes bypass the DAO, so methods that need fresh entities detach the
 * cache.
 */
package cc.zaldelio.adpublish.backbone.greendao.utils;

import android.content.ContentValues;
import android.database.Cursor;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdPublishingMessageDao;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AdPublishingMessageUtil {

    private final static AdPublishingMessageUtil classInstance = new AdPublishingMessageUtil();
    private AdPublishingMessageDao adPublishingMessageDao;

    private AdPublishingMessageUtil() {
        adPublishingMessageDao = GreenDaoManager.getInstance().getNewSession().getAdPublishingMessageDao();
    }

    public static AdPublishingMessageUtil getClassInstance() {
        return classInstance;
    }

    public long add(AdPublishingMessage adPublishingMessage) {
        return adPublishingMessageDao.insert(adPublishingMessage);
    }

    public void setMessageNameById(Long id, String messageName) {
        // A null messageName is stored as the text "null" by String.valueOf; detaching afterwards
        // makes later DAO reads load the new name.
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL("UPDATE ad_publishing_message SET message_name=? WHERE id=?", new String[]{String.valueOf(messageName), String.valueOf(id)});
        adPublishingMessageDao.detachAll();
    }

    public void delete(Long id) {
        adPublishingMessageDao.deleteByKey(id);
    }

    public AdPublishingMessage query(Long id) {
        // Looks up the id key through a query and returns null when no row has it.
        List<AdPublishingMessage> list = adPublishingMessageDao.queryBuilder()
                .where(AdPublishingMessageDao.Properties.Id.eq(id))
                .list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void update(AdPublishingMessage adPublishingMessage) {
        adPublishingMessageDao.update(adPublishingMessage);
    }

    public List<AdPublishingMessage> queryAll() {
        // Highest id first.
        return adPublishingMessageDao.queryBuilder().orderDesc(AdPublishingMessageDao.Properties.Id).list();
    }

    public void clear() {
        adPublishingMessageDao.deleteAll();
    }

    public void deleteByPublishingIdAndMessageId(int publishingId, int messageId) {
        // Both conditions must hold, so only rows matching the pair are removed; entities already
        // loaded stay attached.
        adPublishingMessageDao.queryBuilder()
                .where(AdPublishingMessageDao.Properties.PublishingId.eq(publishingId), AdPublishingMessageDao.Properties.MessageId.eq(messageId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public List<AdPublishingMessage> queryByMessageId(int messageId) {
        QueryBuilder<AdPublishingMessage> queryBuilder = adPublishingMessageDao.queryBuilder();
        queryBuilder.where(AdPublishingMessageDao.Properties.MessageId.eq(messageId)).build();
        return queryBuilder.list();
    }

    public int queryMaxPublishingId() {
        QueryBuilder<AdPublishingMessage> queryBuilder = adPublishingMessageDao.queryBuilder();
        // Reads the highest publishing_id, or 0 when the table is empty.
        queryBuilder.where(new WhereCondition.StringCondition("publishing_id IN (SELECT MAX(publishing_id) FROM ad_publishing_message )")).build();
        List<AdPublishingMessage> list = queryBuilder.list();
        if (list.size() > 0) {
            return list.get(0).getPublishingId();
        }
        return 0;
    }

    public Cursor queryAllByProvider() {
        // Today's date in the device's default time zone, in the same yyyy-MM-dd text form as
        // start_date and end_date.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatDate.format(new Date());
        // Inner join on message_id: a schedule row without a message is dropped, and a message
        // scheduled twice appears twice. A row is kept when start_date is empty or today lies
        // between start_date and end_date inclusive, compared as text. b.id is renamed play_id so
        // it does not clash with the message's id; rows come in schedule-id order, and the caller
        // owns the Cursor and must close it.
        return GreenDaoManager.getInstance().getNewSession().getDatabase().rawQuery("SELECT a.id, a.name, a.content, a.font_color, a.font_size, a.font_family, a.bg_color, a.bg_opacity, a.position, a.speed," +
                "b.id AS play_id, b.message_id, b.publishing_id, b.message_name, b.is_new, b.is_current, b.start_date, b.end_date," +
                "b.start_clock, b.schedule, b.play_time, b.play_num, b.play_type FROM ad_message AS a, ad_publishing_message AS b WHERE a.message_id=b.message_id AND (start_date = '' OR ? BETWEEN start_date AND end_date) ORDER BY b.id ASC", new String[]{dateStr});
    }

    /**
     * Example: values {is_new: 0}, whereClause "id=?" and whereArgs {"5"} run "UPDATE
     * ad_publishing_message SET is_new=? WHERE id=?" with arguments "0" and "5". whereClause is
     * pasted into the SQL as written, so its placeholders must match whereArgs in count and order.
     * values needs at least one column, since the SET list is built only from its keys.
     */
    public int updateByProvider(ContentValues values, String whereClause, String[] whereArgs) {
        StringBuilder updateSql = new StringBuilder();
        // values are bound as parameters, followed by the where arguments
        List<Object> bindArgs = new ArrayList<>();
        Iterator iterator = values.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            String column = key.toString();
            // The first unknown key aborts with an exception before any SQL runs.
            if (!isColumn(column)) {
                throw new IllegalArgumentException("Unknown column: " + column);
            }
            // Every value is bound as its string form, or null.
            String valueStr = values.getAsString(column);
            if (updateSql.length() > 0) {
                updateSql.append(", ");
            }

            updateSql.append(column + "=?");
            bindArgs.add(valueStr);
        }

        String sql = "UPDATE ad_publishing_message SET " + updateSql.toString();
        if (whereClause != null && !whereClause.isEmpty()) {
            sql += " WHERE " + whereClause;
        }
        if (whereArgs != null) {
            // Added after the value arguments because the WHERE placeholders follow the SET
            // placeholders in the SQL.
            Collections.addAll(bindArgs, whereArgs);
        }
        // Raw SQL bypasses the DAO, so entities this util already loaded keep their old values.
        GreenDaoManager.getInstance().getNewSession().getDatabase().execSQL(sql, bindArgs.toArray());
        return 0;
    }

    /**
     * Compares with String.equals, so a key must match a DAO column name exactly, including case.
     */
    private boolean isColumn(String name) {
        for (String column : adPublishingMessageDao.getAllColumns()) {
            if (column.equals(name)) {
                return true;
            }
        }
        return false;
    }

}
