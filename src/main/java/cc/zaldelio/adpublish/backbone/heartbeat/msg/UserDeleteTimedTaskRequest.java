/*
 * Request tagged DELETETIMEDTASK that names one timed task by a Long id, public as well as
 * reachable through accessors and null until set.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 请求ur删除定时任务
 */
@UserMsgAndExecAnnotation(msgType = MsgType.DELETETIMEDTASK)
public class UserDeleteTimedTaskRequest extends RequestMsgBase {

    public UserDeleteTimedTaskRequest() {
        super(MsgType.DELETETIMEDTASK);
    }

    public Long id;//定时任务id

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
