/*
 * Runs a clear through the publishing coordination when a clear message arrives; no field of the
 * request is read.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.coordination.PublishingCoordination;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserClearRequest;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.CLEAR)
public class UserClearExecutor extends BusinessLogicExecutorBase{
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            short msgType = (short) jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);
            // Gson yields null for a msgContext of JSON null, which fails the instanceof check
            // below, so nothing is cleared.
            Object obj = gson.fromJson(jsonObject.getString("msgContext"), msgClass);

            if(obj instanceof UserClearRequest){
                // A new PublishingCoordination is made for each message; nothing is kept between
                // runs.
                new PublishingCoordination().clear();
            }

        } catch (Exception e) {
            Log.e("ClearExecutor",  e.toString());
        }
    }
}
