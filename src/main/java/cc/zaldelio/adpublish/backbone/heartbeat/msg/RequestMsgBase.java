/*
 * Common parent for request messages, forwarding an optional type code to AbstractMsg.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

public class RequestMsgBase extends AbstractMsg {

    public RequestMsgBase() {
        super();
    }

    public RequestMsgBase(short msgType) {
        super(msgType);
    }
}
