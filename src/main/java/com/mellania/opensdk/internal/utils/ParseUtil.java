/*
 * Converts between command objects and the Bundle strings exchanged with the SDK service: an
 * outgoing command is turned into its class name and Gson JSON, and a reply is read back from its
 * result and json entries.
 */
package com.mellania.opensdk.internal.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.mellania.opensdk.model.SDKParsable;
import com.mellania.opensdk.model.SDKResultType;

/**
 * 命令与应答Bundle的编解码工具
 * 请求：{"class": 类名, "json": 对象JSON}；应答：{"result": SDKResultType名称, "json": 应答JSON}
 */
public class ParseUtil {
    private static final Gson GSON = new Gson();

    public static String getClassName(SDKParsable message) {
        return message.getClass().getName();
    }

    public static String encodeJSON(SDKParsable message) {
        return GSON.toJson(message);
    }

    /**
     * 服务未连接时应答只有"result"没有"json"，此时返回字段全为默认值（无效）的对象
     */
    public static <T> T decodeJSON(Bundle bundle, Class<T> clazz) {
        String json = bundle.getString("json");
        return GSON.fromJson(json != null ? json : "{}", clazz);
    }

    public static SDKResultType decodeResultType(Bundle bundle) {
        // valueOf throws IllegalArgumentException for any name other than SUCCESS or
        // SERVICE_NOT_CONNECTED, and NullPointerException when the Bundle has no result string.
        return SDKResultType.valueOf(bundle.getString("result"));
    }
}
