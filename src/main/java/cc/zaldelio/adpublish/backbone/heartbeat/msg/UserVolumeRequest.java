/*
 * Request tagged VOLUME whose only payload is a jobParams string; the constructor fixes the type
 * code and the string stays null until set.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 远程设置音量
 */
@UserMsgAndExecAnnotation(msgType = MsgType.VOLUME)
public class UserVolumeRequest extends RequestMsgBase {
    private String jobParams;

    public String getJobParams() {
        return jobParams;
    }

    public void setJobParams(String jobParams) {
        this.jobParams = jobParams;
    }

    public UserVolumeRequest() {
        super(MsgType.VOLUME);
    }
}
