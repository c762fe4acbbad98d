/*
 * Fans out a PUBLISHINGPROGRAM heartbeat message into the work queue. The envelope's msgContext is
 * parsed by Gson into the class HeartbeatProvider maps to msgType and cast to
 * UserPublishingProgramRequest. Each PublishingProgramPackage is serialized back to JSON and
 * pushed as a separate AdQueue entry of type 1.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserPublishingProgramRequest;
import cc.zaldelio.adpublish.backbone.manager.QueueManager;
import cc.zaldelio.adpublish.manager.usermodel.PublishingProgramPackage;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.PUBLISHINGPROGRAM)
public class UserPublishProgramExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            // If msgType maps to another class, this cast throws ClassCastException, which the
            // catch logs before anything is queued.
            UserPublishingProgramRequest proRequest = (UserPublishingProgramRequest) gson.fromJson(
                    jsonObject.getString("msgContext"), msgClass
            );

            List<PublishingProgramPackage> programs = proRequest.getPublishings();

            // Order in the queue follows list order. An empty list pushes nothing, and a null list
            // throws NullPointerException.
            for(PublishingProgramPackage p : programs){
                AdQueue vQueue = new AdQueue();
                vQueue.setType(1);
                vQueue.setContent(gson.toJson(p));
                new QueueManager().pushQueue(vQueue);
            }
        } catch (Exception e) {
            // Any Exception is logged here; packages pushed before it are not removed by this
            // method.
            Log.e("PublishProgramExecutor", e.toString());
        }
    }
}
