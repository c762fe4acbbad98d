/*
 * Base task: carries the raw message and runs nothing itself, so each executor overrides run and
 * casts msgObject to JSONObject.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

/**
 * 业务处理基类，使用Object作为抽象，在真实处理时，强制转型为JSONObject对象便于解析。
 */
public class BusinessLogicExecutorBase implements Runnable {
    protected Object msgObject;

    @Override
    public void run() {

    }

    public Object getMsgObject() {
        return msgObject;
    }

    public void setMsgObject(Object msgObject) {
        this.msgObject = msgObject;
    }
}
