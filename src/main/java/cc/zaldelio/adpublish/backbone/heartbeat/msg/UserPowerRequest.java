/*
 * Request tagged POWER carrying one jobParams string; the no-argument constructor sets the type
 * code and leaves the payload null.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 远程设置电源
 */
@UserMsgAndExecAnnotation(msgType = MsgType.POWER)
public class UserPowerRequest extends RequestMsgBase {
    private String jobParams;

    public String getJobParams() {
        return jobParams;
    }

    public void setJobParams(String jobParams) {
        this.jobParams = jobParams;
    }

    public UserPowerRequest() {
        super(MsgType.POWER);
    }
}
