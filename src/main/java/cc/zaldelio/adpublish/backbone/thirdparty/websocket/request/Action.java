/*
 * The request actions, with the name and event number that go into each Request; only HEARTBEAT is
 * defined, sent as "heartbeat" with event 1.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket.request;

/**
 * 请求动作：动作名及请求事件号
 */
public enum Action {
    HEARTBEAT("heartbeat", 1);

    private String action;
    private int reqEvent;

    Action(String action, int reqEvent) {
        this.action = action;
        this.reqEvent = reqEvent;
    }

    public String getAction() {
        return action;
    }

    public int getReqEvent() {
        return reqEvent;
    }
}
