/*
 * Singleton access to stored messages: insert, clear, list with the highest id first, delete by
 * messageId, and find the largest messageId. clearUsbMessage combines queryAll and
 * deleteByMessageId to remove each message whose messageId is 1 or more, keeping those at 0 or
 * below.
 */
package cc.zaldelio.adpublish.backbone.greendao.utils;

import cc.zaldelio.adpublish.backbone.greendao.dao.AdMessageDao;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMessage;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AdMessageUtil {

    private final static AdMessageUtil classInstance = new AdMessageUtil();
    private AdMessageDao adMessageDao;

    private AdMessageUtil() {
        adMessageDao = GreenDaoManager.getInstance().getNewSession().getAdMessageDao();
    }

    public static AdMessageUtil getClassInstance() {
        return classInstance;
    }

    public long add(AdMessage adMessage) {
        return adMessageDao.insert(adMessage);
    }

    public void clear() {
        adMessageDao.deleteAll();
    }

    public List<AdMessage> queryAll() {
        // Sorted by the id key, highest first.
        return adMessageDao.queryBuilder().orderDesc(AdMessageDao.Properties.Id).list();
    }

    public void clearUsbMessage() {
        // Iterates a list that was already fetched, so deleting inside the loop does not disturb
        // it; a repeated messageId is removed on first sight and later matches delete nothing.
        for (AdMessage adMessage : queryAll()) {
            if (adMessage.getMessageId() >= 1) {
                deleteByMessageId(adMessage.getMessageId());
            }
        }

    }

    public void deleteByMessageId(int messageId) {
        adMessageDao.queryBuilder()
                .where(AdMessageDao.Properties.MessageId.eq(messageId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public int queryMaxMessageId() {
        QueryBuilder<AdMessage> queryBuilder = adMessageDao.queryBuilder();
        // Selects every row holding the highest message_id; with ids 3, 7 and 7 two rows come back
        // and either gives 7. An empty table returns no row, so the method returns 0.
        queryBuilder.where(new WhereCondition.StringCondition("message_id IN (SELECT MAX(message_id) FROM ad_message )")).build();
        List<AdMessage> list = queryBuilder.list();
        if (list.size() > 0) {
            return list.get(0).getMessageId();
        }
        return 0;
    }

}
