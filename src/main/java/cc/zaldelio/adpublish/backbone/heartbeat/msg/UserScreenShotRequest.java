/*
 * Request tagged SCREENSHOT carrying a single screenShotPath string; the constructor fixes the
 * type and leaves the path null until a setter supplies it.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.msg;

import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;

@UserMsgAndExecAnnotation(msgType = MsgType.SCREENSHOT)
public class UserScreenShotRequest extends RequestMsgBase {

    private String screenShotPath;

    public UserScreenShotRequest() {
        super(MsgType.SCREENSHOT);
    }

    public String getScreenShotPath() {
        return screenShotPath;
    }

    public void setScreenShotPath(String screenShotPath) {
        this.screenShotPath = screenShotPath;
    }
}
