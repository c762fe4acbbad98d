/*
 * Deletion request tagged DELETEPROGRAM that names its target by publishing, program and parameter
 * ids. Each id is a public Integer with matching accessors, so direct field access and the setters
 * change the same state.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 请求ur删除节目
 */
@UserMsgAndExecAnnotation(msgType = MsgType.DELETEPROGRAM)
public class UserDeleteProgramRequest extends RequestMsgBase {

    /**
     * Sets the type code alone; every id is null until a setter or direct assignment fills it.
     */
    public UserDeleteProgramRequest() {
        super(MsgType.DELETEPROGRAM);
    }

    public Integer publishingId;//发布id
    public Integer programId;//节目id
    public Integer paramId;//参数id

    public Integer getPublishingId() {
        return publishingId;
    }

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public Integer getProgramId() {
        return programId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public Integer getParamId() {
        return paramId;
    }

    public void setParamId(Integer paramId) {
        this.paramId = paramId;
    }
}
