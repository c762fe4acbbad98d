/*
 * Immutable record of one request still waiting for its reply: the callback to answer, the
 * scheduled timeout task, the action and the request that was sent. All four fields are final and
 * are set once by the constructor.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.common;

import cc.zaldelio.adpublish.backbone.thirdparty.websocket.request.Action;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.request.Request;

import java.util.concurrent.ScheduledFuture;

/**
 * 等待应答的请求：回调、超时任务、动作及请求
 */
public class CallbackWrapper {
    private final IWsCallback tempCallback;
    /**
     * Held as a ScheduledFuture, so the pending timeout can be cancelled through it.
     */
    private final ScheduledFuture<?> timeoutTask;
    private final Action action;
    private final Request request;

    public CallbackWrapper(IWsCallback tempCallback, ScheduledFuture<?> timeoutTask, Action action, Request request) {
        this.tempCallback = tempCallback;
        this.timeoutTask = timeoutTask;
        this.action = action;
        this.request = request;
    }

    public IWsCallback getTempCallback() {
        return tempCallback;
    }

    public ScheduledFuture<?> getTimeoutTask() {
        return timeoutTask;
    }

    public Action getAction() {
        return action;
    }

    public Request getRequest() {
        return request;
    }
}
