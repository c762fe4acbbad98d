/*
 * Request tagged CLEAR whose only payload is the jobParams string; the no-argument constructor
 * sets the type, so callers fill in just the payload.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 清理设备内存
 */
@UserMsgAndExecAnnotation(msgType = MsgType.CLEAR)
public class UserClearRequest extends RequestMsgBase {
    private String jobParams;

    public String getJobParams() {
        return jobParams;
    }

    public void setJobParams(String jobParams) {
        this.jobParams = jobParams;
    }

    public UserClearRequest() {
        super(MsgType.CLEAR);
    }
}
