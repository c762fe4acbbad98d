/*
 * Request tagged SHUTDOWN with one jobParams string as payload; the no-argument constructor sets
 * the type code and leaves the string null.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 远程关闭设备
 */
@UserMsgAndExecAnnotation(msgType = MsgType.SHUTDOWN)
public class UserShutdownRequest extends RequestMsgBase {
    private String jobParams;

    public String getJobParams() {
        return jobParams;
    }

    public void setJobParams(String jobParams) {
        this.jobParams = jobParams;
    }

    public UserShutdownRequest() {
        super(MsgType.SHUTDOWN);
    }
}
