package cc.zaldelio.adpublish.backbone.thirdparty.websocket.common;

import cc.zaldelio.adpublish.backbone.thirdparty.websocket.request.Action;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.request.Request;

/**
 * Web socket回调接口
 */
public interface IWsCallback<T> {
    /**
     * 返回处理
     * @param response 服务端返回对象
     */
    void onSuccess(T response);

    /**
     * 返回异常
     * @param message 异常数据
     * @param request 请求对象
     * @param action 对应请求数据
     */
    void onError(final String message, final Request request, final Action action);

    /**
     * WS请求超时
     * @param request 请求对象
     * @param action 对应请求数据
     */
    void onTimeout(final Request request, final Action action);
}
