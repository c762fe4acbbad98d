/*
 * Register request tagged with ADREGISTER whose whole payload is one free-form params string, null
 * until set; the constructor fixes the type code.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

@UserMsgAndExecAnnotation(msgType = MsgType.ADREGISTER)
public class UserAdRegisterRequest extends RequestMsgBase {

    private String params;

    public UserAdRegisterRequest() {
        super(MsgType.ADREGISTER);
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
