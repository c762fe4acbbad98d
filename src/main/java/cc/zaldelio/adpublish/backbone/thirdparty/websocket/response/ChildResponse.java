/*
 * Gson fills isOK from the JSON key of the same name and leaves it false when that key is missing.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.response;

/**
 * 业务应答：isOK 为业务是否成功，data 为控制指令的JSON数组 [{msgType, msgContext, id}, ...]
 */
public class ChildResponse {
    private boolean isOK;
    private String data;

    public boolean isOK() {
        return isOK;
    }

    public String getData() {
        return data;
    }
}
