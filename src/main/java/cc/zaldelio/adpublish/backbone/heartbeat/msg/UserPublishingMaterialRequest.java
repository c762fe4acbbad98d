/*
 * Carries a list of PublishingMaterialPackage entries, with PUBLISHINGMATERIAL named only in its
 * annotation. It has no superclass besides Object and no constructor, so no type code is stored on
 * the instance.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMaterialPackage;

import java.util.List;

@UserMsgAndExecAnnotation(msgType = MsgType.PUBLISHINGMATERIAL)
public class UserPublishingMaterialRequest {
    private List<PublishingMaterialPackage> publishings;

    public List<PublishingMaterialPackage> getPublishings() {
        return publishings;
    }

    public void setPublishings(List<PublishingMaterialPackage> publishings) {
        this.publishings = publishings;
    }

}
