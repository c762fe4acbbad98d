/*
 * Exposes four read paths (system parameters, programs, messages and weather) through a
 * ContentProvider. Each path is matched to a code from ProviderCode and served by the matching
 * utility. Update is routed the same way. Insert and delete do nothing. The static notify helpers
 * tell observers that program or message data changed.
 */
package cc.zaldelio.adpublish.backbone.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpWeather;

/*
 * 通过ContentProvider对外提供系统参数、节目、消息和天气数据
 */
public class DataProvider extends ContentProvider {
    /**
     * Built with -1, the value UriMatcher reports for no match. An unregistered path therefore
     * hits no case: query returns null and update returns 0.
     */
    private static final UriMatcher sMatcher = new UriMatcher(-1);

    static {
        sMatcher.addURI(ProviderCode.AUTHORITY, "systemparam", ProviderCode.systemParamCode);
        sMatcher.addURI(ProviderCode.AUTHORITY, "programs", ProviderCode.programCode);
        sMatcher.addURI(ProviderCode.AUTHORITY, "messages", ProviderCode.messageCode);
        sMatcher.addURI(ProviderCode.AUTHORITY, "weather", ProviderCode.weatherCode);
    }


    /**
     * No setup is needed because every request is served by static or singleton utilities;
     * returning true marks the provider as loaded.
     */
    @Override
    public boolean onCreate() {
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // projection, selection and sortOrder are ignored; each path returns the full cursor its
        // utility builds.
        switch (sMatcher.match(uri)) {
            case ProviderCode.systemParamCode:
                return AdSystemParamUtil.getClassInstance().queryAllByProvider();
            case ProviderCode.programCode:
                return AdPublishingProgramUtil.getClassInstance().queryAllByProvider();
            case ProviderCode.messageCode:
                return AdPublishingMessageUtil.getClassInstance().queryAllByProvider();
            case ProviderCode.weatherCode:
                return HttpWeather.getWeatherByProvider();
        }
        return null;
    }

    
    @Override
    public String getType(Uri uri) {
        // Every path reports an empty MIME type.
        return "";
    }

    
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting is not supported: no row is added and no Uri is returned.
        return null;
    }

    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting is not supported and always reports 0 rows removed.
        return 0;
    }

    
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the row count reported by the utility, or 0 for an unmatched path.
        switch (sMatcher.match(uri)) {
            case ProviderCode.systemParamCode:
                return AdSystemParamUtil.getClassInstance().updateByProvider(values, selection, selectionArgs);
            case ProviderCode.messageCode:
                return AdPublishingMessageUtil.getClassInstance().updateByProvider(values, selection, selectionArgs);
            case ProviderCode.programCode:
                return AdPublishingProgramUtil.getClassInstance().updateByProvider(values, selection, selectionArgs);
            case ProviderCode.weatherCode:
                return AdSystemParamUtil.getClassInstance().updateByProvider(values, selection, selectionArgs);
        }
        return 0;
    }

    //发通知
    public static void notifyProgramChangeToObserver(Context context) {
        // Builds the same Uri as ProviderCode.ProgramUri; observers registered on it receive
        // onChange.
        Uri uri = Uri.parse("content://" + ProviderCode.AUTHORITY + "/programs");
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.notifyChange(uri, null);
    }

    //发通知
    public static void notifyMessageChangeToObserver(Context context) {
        Uri uri = Uri.parse("content://" + ProviderCode.AUTHORITY + "/messages");
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.notifyChange(uri, null);
    }


}
