/*
 * Sends GET, POST and PUT requests to paths under the configured web host through the loopj async
 * client. Each call makes a new client with a 10-second timeout, starts the request and returns at
 * once. Results reach the caller's handler later. The debug log shows the relative URL and the
 * length of params.toString().
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.util.Log;

import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpAsyncClient {
    public static AsyncHttpClient getInstance(){
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10 * 1000);
        return client;
    }

    public static void get(String relativeUrl, RequestParams params, ResponseHandlerInterface responseHandler) {
        String fullurl = SettingHelper.getWebHostUrl() + relativeUrl;
        getInstance().get(fullurl, params, responseHandler);
        // Logged after the request is started, not after it finishes. params must not be null, or
        // this line throws.
        Log.d("HTTP-ASync-GET", "url:" + relativeUrl + ", size:" + params.toString().length());
    }

    public static void post(String relativeUrl, RequestParams params, ResponseHandlerInterface responseHandler) {
        String fullurl = SettingHelper.getWebHostUrl() + relativeUrl;
        getInstance().post(fullurl, params, responseHandler);
        Log.d("HTTP-ASync-POST", "url:" + relativeUrl + ", size:" + params.toString().length());
    }

    public static void put(String relativeUrl, RequestParams params, ResponseHandlerInterface responseHandler) {
        String fullurl = SettingHelper.getWebHostUrl() + relativeUrl;
        getInstance().put(fullurl, params, responseHandler);
        Log.d("HTTP-ASync-PUT", "url:" + relativeUrl + ", size:" + params.toString().length());
    }
}
