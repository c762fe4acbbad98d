/*
 * Request tagged REBOOT whose only payload is a jobParams string; the constructor sets the type
 * code, and the string stays null until set.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 远程重启设备
 */
@UserMsgAndExecAnnotation(msgType = MsgType.REBOOT)
public class UserRebootRequest extends RequestMsgBase {
    private String jobParams;

    public String getJobParams() {
        return jobParams;
    }

    public void setJobParams(String jobParams) {
        this.jobParams = jobParams;
    }

    public UserRebootRequest() {
        super(MsgType.REBOOT);
    }
}
