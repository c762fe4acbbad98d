/*
 * Loads advertising programs from a content provider into an in-memory cache, and writes
 * per-program flags and play statistics back through the provider. init stores the context and
 * registers an observer on the programs URI. Each change notification posts a message to a
 * Handler, which reloads the cache through the singleton. getAllProgramsPlayItems builds each
 * entry from one cursor row using the two mapper overloads, then decodes the components JSON and
 * each component's materials JSON with Gson. The update methods write the database and then patch
 * the matching cached entries, so the cache must be loaded first.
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
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.player.model.AdProgram;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;
import cc.zaldelio.adpublish.player.model.AdPublishingProgram;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ProgramDataResolver {


    /**
     * Shared by init and destroy; destroy reads it to unregister the observer, so it must still be
     * set when destroy runs after init.
     */
    private static Context context;
    private static ProgramDataResolver dataResolver;
    /**
     * Holds the same list as playItemListAtomicRef whenever that reference is non-null; freeData
     * clears the list through this field, so the two must be assigned together.
     */
    private List<AdPublishingProgram> playItemList = null;
    private AtomicReference<List<AdPublishingProgram>> playItemListAtomicRef = new AtomicReference<>();

    public static void init(Context context) {
        ProgramDataResolver.context = context;

        ContentResolver contentResolver = context.getContentResolver();
        final Uri con_uri = Uri.parse("content://cc.zaldelio.adpublish.data/programs");

        // The no-argument Handler binds to the Looper of the thread calling init, so reloads run
        // on that thread, and that thread must have a Looper.
        Handler handler = new Handler(){
            @Override
            public synchronized void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgramDataResolver.getInstance().getAllProgramsPlayItems(true);
            }
        };

        // The observer shares the handler, so onChange is delivered on the same thread; it queues
        // a message instead of reloading inline, and handleMessage ignores the message code.
        contentObserver =  new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                handler.sendEmptyMessage(1);
            }
        };
        // With notifyForDescendants false, only notifications for exactly this URI trigger a
        // reload, not notifications for its sub-paths.
        contentResolver.registerContentObserver(con_uri, false, contentObserver);

    }

    private static ContentObserver contentObserver;

    /**
     * If init never ran, contentObserver is null and unregistering is skipped; afterwards
     * getInstance hands out a fresh, empty instance.
     */
    public static void destroy() {
        if (null != contentObserver) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }

        // free the data of the instance being destroyed before dropping it
        if (null != dataResolver) {
            dataResolver.freeData();
        }
        ProgramDataResolver.contentObserver = null;
        ProgramDataResolver.dataResolver = null;
        ProgramDataResolver.context = null;
    }

    /**
     * Created lazily on first use, and again after destroy has cleared it.
     */
    public static ProgramDataResolver getInstance() {
        if (null == dataResolver) {
            dataResolver = new ProgramDataResolver();
        }

        return dataResolver;
    }

    /**
     * Detaches the component and material lists from every cached program, empties the list and
     * clears both references, so the next getAllProgramsPlayItems(false) queries the provider
     * again.
     */
    public void freeData() {

        if (null != playItemListAtomicRef.get()) {

            //清空资源对象到回收池
            for (AdPublishingProgram TempItem : playItemListAtomicRef.get()) {
                AdProgram program = TempItem.getProgram();
                List<AdProgramComponent> componentList = program.getComponentList();
                for(AdProgramComponent component : componentList)
                {
                    component.setMaterialList(null);
                }
                program.setComponentList(null);
            }
            playItemList.clear();
            playItemList = null;

            playItemListAtomicRef.set(null);
        }
    }

    //更新节目数据
    public void updateIsNew(int publishingId, int programId, int isNew) {
        AtomicReference<List<AdPublishingProgram>> childAtomicRef = playItemListAtomicRef;
        List<AdPublishingProgram> items = childAtomicRef.get();

        for (AdPublishingProgram tempItem : items) {
            if (tempItem.getProgramId().equals(programId) && tempItem.getPublishingId().equals(publishingId)) {
                //update sql
                try{
                    ContentValues cv = new ContentValues();
                    cv.put("is_new", isNew);
                    String where = "program_id=? AND publishing_id=?";
                    String[] whereArgs = {String.valueOf(programId), String.valueOf(publishingId)};
                    AdPublishingProgramUtil.getClassInstance().updateByProvider(cv, where,  whereArgs);
                }
                catch (Exception e)
                {
                    Log.e("updateIsNew", e.toString());
                    e.printStackTrace();
                }
                tempItem.setIsNew(isNew);
            }
        }
    }

    /**
     * Works like updateIsNew, but for is_current; a failed write is logged while the cached entry
     * is updated anyway.
     */
    public void updateIsCurrent(int publishingId, int programId, int isCurrent) {
        AtomicReference<List<AdPublishingProgram>> childAtomicRef = playItemListAtomicRef;
        List<AdPublishingProgram> items = childAtomicRef.get();

        for (AdPublishingProgram tempItem : items) {
            if (tempItem.getProgramId().equals(programId) && tempItem.getPublishingId().equals(publishingId)) {
                //update sql
                try{
                    ContentValues cv = new ContentValues();
                    cv.put("is_current", isCurrent);
                    String where = "program_id=? AND publishing_id=?";
                    String[] whereArgs = {String.valueOf(programId), String.valueOf(publishingId)};
                    AdPublishingProgramUtil.getClassInstance().updateByProvider(cv, where,  whereArgs);
                }
                catch (Exception e)
                {
                    Log.e("updateIsCurrent", e.toString());
                    e.printStackTrace();
                }
                tempItem.setIsCurrent(isCurrent);
            }
        }
    }

    /**
     * Because && binds tighter than ||, isStartProgram true makes every cached entry match.
     * Example: with three cached entries and isStartProgram true, three provider updates write the
     * same playCount and playDuration, each under that entry's own ids taken from tempItem.
     */
    public void updateStatistics(int publishingId, int programId, int playCount, int playDuration, boolean isStartProgram) {
        AtomicReference<List<AdPublishingProgram>> childAtomicRef = playItemListAtomicRef;
        List<AdPublishingProgram> items = childAtomicRef.get();
        for (AdPublishingProgram tempItem : items) {
            if (tempItem.getProgramId().equals(programId) && tempItem.getPublishingId().equals(publishingId) || isStartProgram) {
                //update sql
                try{
                    ContentValues cv = new ContentValues();
                    cv.put("play_count", playCount);
                    cv.put("play_duration", playDuration);
                    String where = "program_id=? AND publishing_id=?";
                    String[] whereArgs = {String.valueOf(tempItem.getProgramId()), String.valueOf(tempItem.getPublishingId())};
                    AdPublishingProgramUtil.getClassInstance().updateByProvider(cv, where,  whereArgs);
                }
                catch (Exception e)
                {
                    Log.e("updateStatistics", e.toString());
                    e.printStackTrace();
                }
                tempItem.setPlayCount(playCount);
                tempItem.setPlayDuration(playDuration);
            }
        }
    }

    /**
     * With refresh false and a loaded cache, the cached list comes back without a query; otherwise
     * the list is rebuilt from the provider and replaces the cache.
     */
    public List<AdPublishingProgram> getAllProgramsPlayItems(boolean refresh) {
        if (null == playItemListAtomicRef.get() || refresh) {
            Gson gson = new Gson();
            // The TypeTokens keep the generic element types, so Gson builds lists of the model
            // classes instead of generic maps.
            Type cType = new TypeToken<List<AdProgramComponent>>(){}.getType();
            Type mType = new TypeToken<List<AdProgramComponentMaterial>>(){}.getType();

            List<AdPublishingProgram> dataList = new ArrayList<>();
            StringWriter sw = null;
            PrintWriter pw = null;
            Cursor cursor = null;
            try {
                cursor = AdPublishingProgramUtil.getClassInstance().queryAllByProvider();
                // An empty cursor skips the loop, and the empty dataList still replaces the cache.
                if (cursor.moveToFirst()) {
                    do {
                        // Per-row try: a row that fails mapping or JSON decoding is logged and
                        // skipped, and the loop moves to the next row.
                        try {
                            AdPublishingProgram info = new AdPublishingProgram();
                            AdProgram program = new AdProgram();
                            // Both overloads read the same row, which carries the publishing
                            // columns and the program columns together.
                            mapper(cursor, info);
                            mapper(cursor, program);
                            // Gson returns null for a null components string, and the loop
                            // below then throws. Such a row is logged and left out; the other
                            // rows still load.
                            List<AdProgramComponent> componentList = gson.fromJson(program.getComponents(), cType);
                            for (AdProgramComponent component : componentList) {
                                // A null materials string decodes to a null material list, and the
                                // row is still kept.
                                List<AdProgramComponentMaterial> materials = gson.fromJson(component.getMaterials(), mType);
                                component.setMaterialList(materials);
                            }

                            program.setComponentList(componentList);
                            info.setProgram(program);
                            dataList.add(info);
                        } catch (Exception e) {
                            Log.e("getAllProgramsPlayItems", e.toString());
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                // The writers only capture the stack trace as text for Log.e; rows read before the
                // failure remain in dataList.
                sw = new StringWriter();
                pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                Log.e("getAllProgramsPlayItems", sw.toString());
            }
            finally {
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
                try {
                    if(sw != null)
                        sw.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                if(pw != null)
                    pw.close();
            }
            // Even after a failed query the empty list replaces the cache, so a failed reload
            // can leave fewer items than before.
            this.playItemList = dataList;
            // The compare uses the value just read, so the swap fails only if another thread
            // replaced the reference in between; that thread's list then stays and is returned.
            playItemListAtomicRef.compareAndSet(playItemListAtomicRef.get(), playItemList);
        }

        return playItemListAtomicRef.get();
    }

    /**
     * assist_id is optional and defaults to 0 when the column is absent; the other columns are
     * read unconditionally.
     */
    public void mapper(Cursor cursor, AdProgram program)
    {
        program.setId(cursor.getInt(cursor.getColumnIndex("id")));
        program.setName(cursor.getString(cursor.getColumnIndex("name")));
        program.setAssistId(cursor.getColumnIndex("assist_id")  != -1 ? cursor.getInt(cursor.getColumnIndex("assist_id")) : 0);
        program.setFullscreen(cursor.getInt(cursor.getColumnIndex("fullscreen")));
        program.setTime(cursor.getInt(cursor.getColumnIndex("time")));
        program.setDisplaySize(cursor.getString(cursor.getColumnIndex("display_size")));
        program.setComponents(cursor.getString(cursor.getColumnIndex("components")));
    }

    /**
     * order, play_count and play_duration default to 0 when the cursor lacks the column; all other
     * columns are read unconditionally.
     */
    private  void mapper(Cursor cursor, AdPublishingProgram info)
    {
        info.setPlayId(cursor.getInt(cursor.getColumnIndex("play_id")));
        info.setOrder(cursor.getColumnIndex("order") != -1 ? cursor.getInt(cursor.getColumnIndex("order")) : 0);
        info.setPlayCount(cursor.getColumnIndex("play_count")!= -1 ? cursor.getInt(cursor.getColumnIndex("play_count")) : 0);
        info.setPlayDuration(cursor.getColumnIndex("play_duration")!= -1 ? cursor.getInt(cursor.getColumnIndex("play_duration")) : 0);
        info.setPublishingId(cursor.getInt(cursor.getColumnIndex("publishing_id")));
        info.setProgramId(cursor.getInt(cursor.getColumnIndex("program_id")));
        info.setProgramName(cursor.getString(cursor.getColumnIndex("program_name")));
        info.setIsNew(cursor.getInt(cursor.getColumnIndex("is_new")));
        info.setIsCurrent(cursor.getInt(cursor.getColumnIndex("is_current")));
        info.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
        info.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
        info.setSchedule(cursor.getString(cursor.getColumnIndex("schedule")));
        info.setStartClock(cursor.getString(cursor.getColumnIndex("start_clock")));
        info.setPlayTime(cursor.getInt(cursor.getColumnIndex("play_time")));
        info.setPlayNum(cursor.getInt(cursor.getColumnIndex("play_num")));
        info.setPlayType(cursor.getInt(cursor.getColumnIndex("play_type")));
    }
}
