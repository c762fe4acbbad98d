/*
 * Two request error kinds, each carrying a fixed message for display.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.common;

/**
 * 请求错误
 */
public enum ErrorCode {
    BUSINESS_EXCEPTION("业务异常"),
    PARSE_EXCEPTION("数据格式异常");

    private String msg;

    ErrorCode(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
