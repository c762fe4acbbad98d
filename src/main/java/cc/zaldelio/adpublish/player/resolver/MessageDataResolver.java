/*
 * Caches the list of scheduled scrolling messages read from a content provider and keeps it in
 * step with that provider. init stores the Context and registers an observer whose callback makes
 * a Handler force a reload. getAllMessagesPlayItems maps each cursor row into an
 * AdPublishingMessage holding an AdMessage and publishes the list through an AtomicReference. The
 * update methods write a flag through the provider and then onto matching cached items, and
 * destroy undoes init and drops the singleton.
 */
package cc.zaldelio.adpublish.player.resolver;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.player.model.AdMessage;
import cc.zaldelio.adpublish.player.model.AdPublishingMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 消息数据访问类
 */
public class MessageDataResolver {

    /**
     * Set by init and cleared by destroy; destroy and clearIsCurrent dereference it, so both need
     * init to have run first.
     */
    private static Context context;

    /**
     * Created lazily by getInstance and set to null by destroy, so a call after destroy gets a new
     * instance with no cached list.
     */
    private static MessageDataResolver dataResolver;
    /**
     * 消息投放列表
     */
    private List<AdPublishingMessage> playItemList = null;
    /**
     * Readers get the list from this reference; once the list is loaded, playItemList points to
     * the same list, and freeData uses it to clear that list.
     */
    private AtomicReference<List<AdPublishingMessage>> playItemListAtomicRef = new AtomicReference<>();

    private static ContentObserver contentObserver;

    /**
     * 初始化，并添加数据变更的监听
     *
     * @param con
     */
    public static void init(Context con) {
        context = con;
        ContentResolver contentResolver = con.getContentResolver();

        Uri uri = Uri.parse("content://cc.zaldelio.adpublish.data/messages");

        // A Handler built without a Looper argument binds to the calling thread's Looper, so init
        // must run on a thread that has one, and reloads run on that thread.
        Handler handler = new Handler() {
            @Override
            public synchronized void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every change notice forces a full reload instead of reusing the cache; the
                // message itself is ignored.
                MessageDataResolver.getInstance().getAllMessagesPlayItems(true);
            }
        };

        //注册content监听器
        contentObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // handleMessage never reads the what value 1, so any posted message triggers the
                // reload.
                handler.sendEmptyMessage(1);
            }
        };
        // With notifyForDescendants false, only changes reported for this exact URI reach the
        // observer, not changes reported for URIs below it.
        contentResolver.registerContentObserver(uri, false, contentObserver);
    }

    /**
     * 资源回收
     */
    public static void destroy() {
        //卸载content监听器
        if (contentObserver != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }

        contentObserver = null;

        // If no instance exists yet, getInstance creates one here, and freeData on it does nothing
        // because its reference is still null.
        getInstance().freeData();

        dataResolver = null;

        context = null;
    }

    /**
     * 获取单例对象
     */
    public static MessageDataResolver getInstance() {
        if (dataResolver == null) {
            dataResolver = new MessageDataResolver();
        }
        return dataResolver;
    }

    /**
     * 回收内存
     */
    public void freeData() {
        // Clearing each item's message first drops those AdMessage links even for callers that
        // still hold items from the list.
        if (playItemListAtomicRef.get() != null) {
            for (AdPublishingMessage t : playItemListAtomicRef.get()){
                t.setMessage(null);
            }

            // This empties the same list that earlier callers of getAllMessagesPlayItems received,
            // so they see it become empty.
            playItemList.clear();
            playItemList = null;
            playItemListAtomicRef.set(null);
        }
    }

    /**
     * 更新为新文件
     * @param messageId
     * @param isNew
     */
    public void updateIsNew(int publishingId, int messageId, int isNew) {
        // The cached list must already be loaded, because the loop reads the reference directly.
        // Every item whose message id and publishing id both match is updated.
        for (AdPublishingMessage playItem : playItemListAtomicRef.get()) {
            if (playItem.getMessageId().equals(messageId) && playItem.getPublishingId().equals(publishingId)) {
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("is_new", isNew);
                    String[] whereArgs = {String.valueOf(messageId), String.valueOf(publishingId)};
                    AdPublishingMessageUtil.getClassInstance().updateByProvider(contentValues, "message_id=? AND publishing_id=?", whereArgs);

                } catch (Exception e) {
                    Log.e("updateIsNew", e.toString());
                    e.printStackTrace();
                }
                // This runs after the try, so the cached flag changes even when the provider
                // update threw and the error was only logged.
                playItem.setIsNew(isNew);
            }
        }
    }

    /**
     * 更新为当前播放文件
     * @param messageId
     * @param isPlaying
     */
    public void updateIsCurrent(int publishingId, int messageId, int isPlaying) {
        for (AdPublishingMessage playItem : playItemListAtomicRef.get()) {
            if (playItem.getMessageId().equals(messageId) && playItem.getPublishingId().equals(publishingId)) {
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("is_current", isPlaying);
                    String[] whereArgs = {String.valueOf(messageId), String.valueOf(publishingId)};
                    AdPublishingMessageUtil.getClassInstance().updateByProvider(contentValues, "message_id=? AND publishing_id=?", whereArgs);

                } catch (Exception e) {
                    Log.e("updateIsCurrent", e.toString());
                    e.printStackTrace();
                }
                playItem.setIsCurrent(isPlaying);
            }
        }
    }

    /**
     * 重置播放单
     * @param forceRefresh
     */
    public List<AdPublishingMessage> getAllMessagesPlayItems(boolean forceRefresh) {
        // A cached list is reused unless none is loaded or a reload is forced. An empty result
        // still counts as loaded, so later unforced calls return it without querying again.
        if ((playItemListAtomicRef.get() == null) || forceRefresh) {
            List<AdPublishingMessage> t = new ArrayList<>();
            Cursor cursor = null;

            try {
                cursor = AdPublishingMessageUtil.getClassInstance().queryAllByProvider();


                if (cursor.moveToFirst()) {
                    do {
                        AdPublishingMessage publishingMessage = new AdPublishingMessage();
                        AdMessage message = new AdMessage();

                        // Both mappers read the same row; the overload is chosen by the second
                        // argument's type, filling the schedule fields and then the message
                        // fields.
                        mapper(cursor, publishingMessage);
                        mapper(cursor, message);

                        publishingMessage.setMessage(message);

                        t.add(publishingMessage);

                    } while (cursor.moveToNext());
                }

                cursor.close();

            } catch (Exception e) {
                // On failure the rows read so far, possibly none, are returned without being stored,
                // so a later call queries again.
                Log.e("getAllMessagesPlayItems", e.toString());
                e.printStackTrace();
                return t;
            } finally {
                // Closes the cursor only when the try did not reach its own close, for example
                // when mapping a row threw.
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }

            playItemList = t;

            // The expected value is read just before the swap, so the set succeeds unless another
            // thread changes the reference in between. In that case the return below gives that
            // thread's list.
            playItemListAtomicRef.compareAndSet(playItemListAtomicRef.get(), playItemList);
        }
        return playItemListAtomicRef.get();
    }

    /**
     * 清除所有“isCurrent”值
     */
    public void clearIsCurrent(){
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_current", 0);
            // A null selection sets is_current to 0 on every row; cached items keep their old
            // isCurrent until the next reload.
            AdPublishingMessageUtil.getClassInstance().updateByProvider(contentValues, null, null);

        } catch (Exception e) {
            Log.e("clearIsCurrent", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 将cursor映射到AdMessage
     * @param cursor
     * @param message
     */
    public void mapper(Cursor cursor, AdMessage message){
        // Columns are looked up by name on every row, so the provider's cursor must expose each of
        // these names.
        message.setId(cursor.getInt(cursor.getColumnIndex("id")));
        message.setName(cursor.getString(cursor.getColumnIndex("name")));
        message.setContent(cursor.getString(cursor.getColumnIndex("content")));
        message.setFontFamily(cursor.getString(cursor.getColumnIndex("font_family")));
        message.setFontColor(cursor.getString(cursor.getColumnIndex("font_color")));
        message.setFontSize(cursor.getString(cursor.getColumnIndex("font_size")));
        message.setBgColor(cursor.getString(cursor.getColumnIndex("bg_color")));
        message.setBgOpacity(cursor.getInt(cursor.getColumnIndex("bg_opacity")));
        message.setPosition(cursor.getString(cursor.getColumnIndex("position")));
        message.setSpeed(cursor.getString(cursor.getColumnIndex("speed")));
    }

    /**
     * 将cursor映射到AdPublishingMessage
     * @param cursor
     * @param publishingMessage
     */
    private void mapper(Cursor cursor, AdPublishingMessage publishingMessage){
        // Reads the schedule columns of the same row; message_id here and id in the other mapper
        // are read as separate columns.
        publishingMessage.setPlayId(cursor.getInt(cursor.getColumnIndex("play_id")));
        publishingMessage.setPublishingId(cursor.getInt(cursor.getColumnIndex("publishing_id")));
        publishingMessage.setMessageId(cursor.getInt(cursor.getColumnIndex("message_id")));
        publishingMessage.setMessageName(cursor.getString(cursor.getColumnIndex("message_name")));
        publishingMessage.setIsNew(cursor.getInt(cursor.getColumnIndex("is_new")));
        publishingMessage.setIsCurrent(cursor.getInt(cursor.getColumnIndex("is_current")));
        publishingMessage.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
        publishingMessage.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
        publishingMessage.setSchedule(cursor.getString(cursor.getColumnIndex("schedule")));
        publishingMessage.setStartClock(cursor.getString(cursor.getColumnIndex("start_clock")));
        publishingMessage.setPlayTime(cursor.getInt(cursor.getColumnIndex("play_time")));
        publishingMessage.setPlayNum(cursor.getInt(cursor.getColumnIndex("play_num")));
        publishingMessage.setPlayType(cursor.getInt(cursor.getColumnIndex("play_type")));
    }
}
