/*
 * Immutable pair of a callback and the result to hand it, so both travel together as one object.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.common;

/**
 * 回调及其结果，经主线程Handler传递
 */
public class CallbackDataWrapper {
    private final ICallback callback;
    private final Object data;

    public CallbackDataWrapper(ICallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    public ICallback getCallback() {
        return callback;
    }

    public Object getData() {
        return data;
    }
}
