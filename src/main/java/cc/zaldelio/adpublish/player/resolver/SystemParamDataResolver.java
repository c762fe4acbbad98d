/*
 * Reads name/value system parameters from a content provider into lists and writes single values
 * back. getAllSystemParamItems keeps a cached list that reloads only when empty or on request. The
 * two desktop methods query on every call and overwrite a second shared list, one from the
 * parameter provider and one from a weather cursor. Every read uses the same three-column mapper,
 * and destroy frees both lists before dropping the singleton and context.
 */
package cc.zaldelio.adpublish.player.resolver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpWeather;
import cc.zaldelio.adpublish.player.model.AdSystemParam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SystemParamDataResolver {

    private static Context context;
    private static SystemParamDataResolver dataResolver;
    private List<AdSystemParam> list = null;
    private List<AdSystemParam> desktopParamList = null;
    private AtomicReference<List<AdSystemParam>> listAtomicRef = new AtomicReference<>();
    private AtomicReference<List<AdSystemParam>> desktopParamListAtomicRef = new AtomicReference<>();

    /**
     * Only stores the context; no observer is registered, so the cache refreshes only when a
     * caller passes refresh true.
     */
    public static void init(Context context) {
        SystemParamDataResolver.context = context;
    }

    public static void destroy() {
        // free the data of the instance being destroyed before dropping it
        if (null != dataResolver) dataResolver.freeData();
        SystemParamDataResolver.dataResolver = null;
        SystemParamDataResolver.context = null;
    }

    public static SystemParamDataResolver getInstance() {
        if (null == dataResolver) dataResolver = new SystemParamDataResolver();
        return dataResolver;
    }

    /**
     * Clears each list through its plain field, which holds the same list as the matching
     * reference; after this, the next read queries again.
     */
    public void freeData() {

        if (null != listAtomicRef.get())
        {
            list.clear();
            list = null;
            listAtomicRef.set(null);
        }

        if (null != desktopParamListAtomicRef.get())
        {
            desktopParamList.clear();
            desktopParamList = null;
            desktopParamListAtomicRef.set(null);
        }
    }

    /**
     * Rows added before an exception stay in dataList, so a failed query can cache a partial or
     * empty list.
     */
    public List<AdSystemParam> getAllSystemParamItems(boolean refresh) {
        if (null == listAtomicRef.get() || refresh) {
            List<AdSystemParam> dataList = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = AdSystemParamUtil.getClassInstance().queryAllByProvider();
                if (cursor.moveToFirst()) {
                    do {
                        AdSystemParam info = new AdSystemParam();
                        mapper(cursor, info);
                        dataList.add(info);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Log.e("getAllSystemParamItems", e.toString());
                e.printStackTrace();
            } finally {
                // Runs on both the success and the failure path, so the cursor is closed either
                // way.
                if (null != cursor) cursor.close();
            }
            this.list = dataList;
            listAtomicRef.compareAndSet(listAtomicRef.get(), list);
        }
        return listAtomicRef.get();
    }
    /**
     * Runs the same query as getAllSystemParamItems with no cache check and stores the result in
     * the desktop list, replacing it on every call.
     */
    public List<AdSystemParam> getDesktopParamItems() {
        List<AdSystemParam> dataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = AdSystemParamUtil.getClassInstance().queryAllByProvider();
            if (cursor.moveToFirst()) {
                do {
                    AdSystemParam info = new AdSystemParam();
                    mapper(cursor, info);
                    dataList.add(info);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("getAllSystemParamItems", e.toString());
            e.printStackTrace();
        } finally {
            if (null != cursor) cursor.close();
        }
        this.desktopParamList = dataList;
        desktopParamListAtomicRef.compareAndSet(desktopParamListAtomicRef.get(), desktopParamList);

        return desktopParamListAtomicRef.get();
    }

    /**
     * Uses the same mapper, so the weather cursor must provide id, name and value columns. It
     * shares the desktop list, so whichever desktop method ran last decides what the reference
     * holds.
     */
    public List<AdSystemParam> getDesktopParamItemsWithNewWeather() {
        List<AdSystemParam> dataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = HttpWeather.getWeatherByProvider();
            if (cursor.moveToFirst()) {
                do {
                    AdSystemParam info = new AdSystemParam();
                    mapper(cursor, info);
                    dataList.add(info);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.e("getAllSystemParamItems", e.toString());
            e.printStackTrace();
        } finally {
            if (null != cursor) cursor.close();
        }
        this.desktopParamList = dataList;
        desktopParamListAtomicRef.compareAndSet(desktopParamListAtomicRef.get(), desktopParamList);

        return desktopParamListAtomicRef.get();
    }

    /**
     * Sets value on every row whose name matches; a failure is only logged. Neither cached list is
     * touched, so both show the old value until reloaded.
     */
    public void updataTodayDate(String name, String todayDate)
    {
        try{
            ContentValues cv = new ContentValues();
            cv.put("value", todayDate);
            String where = "name=?";
            String[] whereArgs = {String.valueOf(name)};
            AdSystemParamUtil.getClassInstance().updateByProvider(cv, where,  whereArgs);
        }
        catch (Exception e)
        {
            Log.e("updataTodayDate", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * All three columns are read unconditionally.
     */
    public void mapper(Cursor cursor, AdSystemParam info) {
        info.setId(cursor.getInt(cursor.getColumnIndex("id")));
        info.setName(cursor.getString(cursor.getColumnIndex("name")));
        info.setValue(cursor.getString(cursor.getColumnIndex("value")));
    }

}
