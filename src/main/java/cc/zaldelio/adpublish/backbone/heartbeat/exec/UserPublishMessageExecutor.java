/*
 * Fans out a PUBLISHINGMESSAGE heartbeat message into the work queue. The JSON envelope in the
 * inherited msgObject is parsed into the class HeartbeatProvider maps to its msgType. For a
 * UserPublishingMessageRequest, each PublishingMessagePackage is serialized with Gson and pushed
 * through QueueManager as its own AdQueue entry of type 2. Other classes are dropped.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserPublishingMessageRequest;
import cc.zaldelio.adpublish.backbone.manager.MessageManager;
import cc.zaldelio.adpublish.backbone.manager.QueueManager;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMessagePackage;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.PUBLISHINGMESSAGE)
public class UserPublishMessageExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            Object msgObject = gson.fromJson(jsonObject.getString("msgContext"), msgClass);
            // From here on the local msgObject shadows the inherited field. A null result from
            // Gson also fails this test and returns without logging.
            if (!(msgObject instanceof UserPublishingMessageRequest)) {
                return;
            }
            MessageManager messageManager = new MessageManager();
            UserPublishingMessageRequest publishRequest = (UserPublishingMessageRequest) msgObject;
            List<PublishingMessagePackage> messages = publishRequest.getPublishings();
            // Each package becomes its own queue row, so two packages give two type-2 entries. An
            // empty list pushes nothing, and a null list throws and is logged.
            for(PublishingMessagePackage m : messages){
                AdQueue vQueue = new AdQueue();
                vQueue.setType(2);
                vQueue.setContent(gson.toJson(m));
                new QueueManager().pushQueue(vQueue);
            }

        } catch (Exception e) {
            // Any Exception, including a missing msgType or msgContext key, ends processing here.
            // This method does not undo packages pushed before the failure.
            Log.e("PublishMessageExecutor", e.toString());
        }
    }
}
