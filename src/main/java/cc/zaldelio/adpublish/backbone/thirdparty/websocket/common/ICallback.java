/*
 * Callback that receives either a success result of type T or a failure message.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.common;

public interface ICallback<T> {
    void onSuccess(T response);
    void onFail(String errorMessage);
}
