/*
 * Deletion request tagged DELETEMESSAGE that picks its target by three boxed Integer ids:
 * publishing, message and parameter. The fields are public and also have getters and setters, so
 * either path reads or writes the same value.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 请求ur删除信息
 */
@UserMsgAndExecAnnotation(msgType = MsgType.DELETEMESSAGE)
public class UserDeleteMessageRequest extends RequestMsgBase {

    /**
     * Only the type code is set here; all three ids stay null until assigned.
     */
    public UserDeleteMessageRequest() {
        super(MsgType.DELETEMESSAGE);
    }

    public Integer getPublishingId() {
        return publishingId;
    }

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public Integer publishingId;//发布id
    public Integer messageId;//消息id
    public Integer paramId;//信息参数id

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Integer getParamId() {
        return paramId;
    }

    public void setParamId(Integer paramId) {
        this.paramId = paramId;
    }
}
