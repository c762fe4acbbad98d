/*
 * Request tagged MACHINEPASSWORD carrying two strings, each a public field with its own getter and
 * setter. The constructor sets only the type, so both strings start null.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

@UserMsgAndExecAnnotation(msgType = MsgType.MACHINEPASSWORD)
public class UserMachinePasswordRequest extends RequestMsgBase {
    /**
     * Typed as String, not boolean, so nothing here limits it to a true or false value.
     */
    public String isMachinePassword;
    public String machinePassword;

    public UserMachinePasswordRequest() {
        super(MsgType.MACHINEPASSWORD);
    }

    public String getIsMachinePassword() {
        return isMachinePassword;
    }

    public void setIsMachinePassword(String isMachinePassword) {
        this.isMachinePassword = isMachinePassword;
    }

    public String getMachinePassword() {
        return machinePassword;
    }

    public void setMachinePassword(String machinePassword) {
        this.machinePassword = machinePassword;
    }
}
