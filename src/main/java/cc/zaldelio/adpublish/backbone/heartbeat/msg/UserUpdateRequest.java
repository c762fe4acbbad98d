/*
 * Request that carries a list of VersionBean entries, tied to MsgType.UPDATE by the annotation and
 * the constructor. getVersions returns the stored list itself, or null before it is filled.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.manager.usermodel.VersionBean;

import java.util.List;

/**
 * 远程升级播放器及管理端
 */
@UserMsgAndExecAnnotation(msgType = MsgType.UPDATE)
public class UserUpdateRequest extends RequestMsgBase {
    private List<VersionBean> versions;

    public List<VersionBean> getVersions() {
        return versions;
    }

    public UserUpdateRequest() {
        super(MsgType.UPDATE);
    }
}
