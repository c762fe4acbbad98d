package cc.zaldelio.adpublish.backbone.thirdparty.websocket.common;

/**
 * WebSocket状态
 */
public enum WsStatus {
    /**
     * 授权成功
     */
    AUTH_SUCCESS,

    /**
     * 连接成功
     */
    CONNECT_SUCCESS,

    /**
     * 连接失败
     */
    CONNECT_FAIL,

    /**
     * 连接中
     */
    CONNECTING
}
