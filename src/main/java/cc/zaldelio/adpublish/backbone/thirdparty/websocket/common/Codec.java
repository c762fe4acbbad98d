/*
 * Turns a server text frame into a Response, and a Response's resp text into a ChildResponse,
 * using Gson.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.common;

import cc.zaldelio.adpublish.backbone.thirdparty.websocket.response.ChildResponse;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.response.Response;

import com.google.gson.Gson;

/**
 * 服务端消息解码，格式错误时抛出 JsonSyntaxException
 */
public class Codec {
    /**
     * Makes a new Gson on each call; null or empty text gives null, not an exception.
     */
    public static Response decoder(String text) {
        return new Gson().fromJson(text, Response.class);
    }

    public static ChildResponse decoderChildResp(String resp) {
        return new Gson().fromJson(resp, ChildResponse.class);
    }
}
