/*
 * Gson fills the fields by name. Absent keys leave respEvent and seqId at 0 and the strings null,
 * so such a frame matches neither 10 nor 20.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.response;

/**
 * 服务端文本帧：respEvent 10 为对请求(seqId)的应答，20 为服务端主动下发；resp 为 ChildResponse 的JSON
 */
public class Response {
    private int respEvent;
    private long seqId;
    private String action;
    private String resp;

    public int getRespEvent() {
        return respEvent;
    }

    public long getSeqId() {
        return seqId;
    }

    public String getAction() {
        return action;
    }

    public String getResp() {
        return resp;
    }
}
