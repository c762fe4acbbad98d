package cc.zaldelio.adpublish.backbone.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 局域网（UDP）消息：一个 JSON 对象，含类型、消息、发送方 IP 与内容。
 */
public class JsonUtil {

    public static final String DATA_TYPE = "dataType";
    public static final String DATA_PHIP = "dataPhip";
    public static final String DATA_CONTEXT = "dataContext";

    /**
     * The received buffer is larger than the message; the message ends at the first zero byte.
     * null when the bytes hold no JSON object: the caller then reads nothing and skips the message.
     */
    public static JSONObject parseData(byte[] data) {
        int length = 0;
        while (length < data.length && data[length] != 0) {
            length++;
        }
        try {
            return new JSONObject(new String(data, 0, length, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A null value is written as JSON null.
     */
    public static byte[] generateData(String type, String msg, String ip, String context) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(DATA_TYPE, type);
        map.put("dataMsg", msg);
        map.put(DATA_PHIP, ip);
        map.put(DATA_CONTEXT, context);
        return new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8);
    }
}
