/*
 * Request that carries the date and time to set, tied to MsgType.DATETIME both by the annotation
 * and by the constructor.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 远程设置设备日期时间
 */
@UserMsgAndExecAnnotation(msgType = MsgType.DATETIME)
public class UserDateTimeRequest extends RequestMsgBase {
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public UserDateTimeRequest() {
        super(MsgType.DATETIME);
    }
}
