/*
 * Request that carries a device name, address and company id, tied to MsgType.SYNCHRONIZE both by
 * the annotation and by the constructor. It has getters only, and each field is null until it is
 * filled.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

/**
 * 同步设备名称、地址及公司
 */
@UserMsgAndExecAnnotation(msgType = MsgType.SYNCHRONIZE)
public class UserSynchronizeRequest extends RequestMsgBase {
    private String hostname;
    private String address;
    private Integer companyId;

    public String getHostname() {
        return hostname;
    }

    public String getAddress() {
        return address;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public UserSynchronizeRequest() {
        super(MsgType.SYNCHRONIZE);
    }
}
