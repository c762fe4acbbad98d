/*
 * Request tagged PUBLISHINGPROGRAM holding a list of PublishingProgramPackage entries. Only the
 * type code is set at construction; the list is stored as passed, without copying, and is null
 * before the setter runs.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.manager.usermodel.PublishingProgramPackage;

import java.util.List;

@UserMsgAndExecAnnotation(msgType = MsgType.PUBLISHINGPROGRAM)
public class UserPublishingProgramRequest extends RequestMsgBase {

    private List<PublishingProgramPackage> publishings;

    public UserPublishingProgramRequest() {
        super(MsgType.PUBLISHINGPROGRAM);
    }

    public List<PublishingProgramPackage> getPublishings() {
        return publishings;
    }

    public void setPublishings(List<PublishingProgramPackage> publishings) {
        this.publishings = publishings;
    }
}
