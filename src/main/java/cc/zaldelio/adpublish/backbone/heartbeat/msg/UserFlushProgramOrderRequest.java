/*
 * Request tagged FLUSHPROGRAMORDER carrying a list of ProgramOrderBean entries. The setter keeps
 * the caller's list itself, not a copy, so later changes to it show through getPublishings; before
 * any set it returns null.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.manager.usermodel.ProgramOrderBean;

import java.util.List;

@UserMsgAndExecAnnotation(msgType = MsgType.FLUSHPROGRAMORDER)
public class UserFlushProgramOrderRequest extends RequestMsgBase {
    private List<ProgramOrderBean> publishings;

    public List<ProgramOrderBean> getPublishings() {
        return publishings;
    }

    public void setPublishings(List<ProgramOrderBean> publishings) {
        this.publishings = publishings;
    }

    public UserFlushProgramOrderRequest() {
        super(MsgType.FLUSHPROGRAMORDER);
    }
}
