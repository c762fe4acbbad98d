/*
 * Request tagged SYSTEMPARAM carrying a list of AdSystemParam records from the greendao models.
 * The constructor sets only the type; the list is stored by reference and is null until
 * setSystemParams is called.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.greendao.models.AdSystemParam;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

import java.util.List;

@UserMsgAndExecAnnotation(msgType = MsgType.SYSTEMPARAM)
public class UserSystemParamRequest extends RequestMsgBase {

    private List<AdSystemParam> systemParams;

    public UserSystemParamRequest() {
        super(MsgType.SYSTEMPARAM);
    }

    public List<AdSystemParam> getSystemParams() {
        return systemParams;
    }

    public void setSystemParams(List<AdSystemParam> systemParams) {
        this.systemParams = systemParams;
    }
}
