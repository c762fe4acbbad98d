/*
 * Request tagged PUBLISHINGMESSAGE that wraps a list of PublishingMessagePackage entries. The
 * constructor fixes the type; the list is kept by reference, not copied, and stays null until
 * setPublishings is called.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMessagePackage;

import java.util.List;

@UserMsgAndExecAnnotation(msgType = MsgType.PUBLISHINGMESSAGE)
public class UserPublishingMessageRequest extends RequestMsgBase {
    private List<PublishingMessagePackage> publishings;

    public UserPublishingMessageRequest() {
        super(MsgType.PUBLISHINGMESSAGE);
    }

    public List<PublishingMessagePackage> getPublishings() {
        return publishings;
    }

    public void setPublishings(List<PublishingMessagePackage> publishings) {
        this.publishings = publishings;
    }

}
