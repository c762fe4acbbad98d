package cc.zaldelio.adpublish.backbone.heartbeat.msg;

/**
 * Base of the request messages; holds the MsgType code that a subclass passes on.
 */
public class AbstractMsg {
    private short msgType;

    public AbstractMsg() {
    }

    public AbstractMsg(short msgType) {
        this.msgType = msgType;
    }
}
