/*
 * Handles a SCREENSHOT heartbeat message. It checks that the envelope's msgContext parses into a
 * UserScreenShotRequest, then asks MasterboardHelper for a screenshot using the id field of the
 * envelope.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserScreenShotRequest;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.SCREENSHOT)
public class UserScreenShotExecutor extends BusinessLogicExecutorBase {

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            Object msgObject = gson.fromJson(jsonObject.getString("msgContext"), msgClass);
            // The parsed request serves only as this type check. A mismatch returns without
            // logging.
            if (!(msgObject instanceof UserScreenShotRequest)) {
                return;
            }
            // The id is read from the outer envelope, not the request. A missing or non-numeric id
            // throws, the exception is logged, and no screenshot is taken.
            int masterboardId = jsonObject.getInt("id");
            new MasterboardHelper().screenShot(masterboardId);
        } catch (Exception e) {
            Log.e("ScreenShotExecutor", e.toString());
        }
    }
}
