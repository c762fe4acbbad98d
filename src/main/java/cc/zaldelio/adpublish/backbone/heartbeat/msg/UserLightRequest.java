/*
 * Request tagged LIGHT whose sole payload is a jobParams string; the constructor fixes the type,
 * leaving the string null until set.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

@UserMsgAndExecAnnotation(msgType = MsgType.LIGHT)
public class UserLightRequest extends RequestMsgBase {
    private String jobParams;

    public String getJobParams() {
        return jobParams;
    }

    public void setJobParams(String jobParams) {
        this.jobParams = jobParams;
    }

    public UserLightRequest() {
        super(MsgType.LIGHT);
    }
}
