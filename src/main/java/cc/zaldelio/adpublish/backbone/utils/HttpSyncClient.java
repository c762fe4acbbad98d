/*
 * Blocking counterpart of HttpAsyncClient. Each GET, POST or PUT goes to a path under the
 * configured web host through a new SyncHttpClient with a 30-second timeout. The request runs on
 * the calling thread, so the handler has run before the method returns. Because Android forbids
 * network work on the main thread, callers must use it from a background thread.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.util.Log;

import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

public class HttpSyncClient {
    public static SyncHttpClient getInstance(){
        SyncHttpClient client = new SyncHttpClient();
        client.setTimeout(30 * 1000);
        return client;
    }

    public static void get(String relativeUrl, RequestParams params, ResponseHandlerInterface responseHandler) {
        String fullurl = SettingHelper.getWebHostUrl() + relativeUrl;
        getInstance().get(fullurl, params, responseHandler);
        // Logged once the response handler has finished. The entry gives the relative URL and the
        // length of params.toString(), and params must not be null.
        Log.d("HTTP-Sync-GET", "url:" + relativeUrl + ", size:" + params.toString().length());
    }

    public static void post(String relativeUrl, RequestParams params, ResponseHandlerInterface responseHandler) throws Exception {
        String fullurl = SettingHelper.getWebHostUrl() + relativeUrl;
        getInstance().post(fullurl, params, responseHandler);
        Log.d("HTTP-Sync-POST", "url:" + relativeUrl + ", size:" + params.toString().length());
    }

    public static void put(String relativeUrl, RequestParams params, ResponseHandlerInterface responseHandler) {
        String fullurl = SettingHelper.getWebHostUrl() + relativeUrl;
        getInstance().put(fullurl, params, responseHandler);
        Log.d("HTTP-Sync-PUT", "url:" + relativeUrl + ", size:" + params.toString().length());
    }
}
