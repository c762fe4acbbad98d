/*
 * Turns a POWER heartbeat message into a deferred timed task. The JSON envelope in the inherited
 * msgObject is parsed into the class HeartbeatProvider maps to its msgType. A UserPowerRequest's
 * job parameters are then wrapped in an AdTimedtask named by Parameters.jobNames[2], serialized
 * with Gson and pushed through QueueManager as an AdQueue entry of type 3. Nothing is run directly
 * here.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserPowerRequest;
import cc.zaldelio.adpublish.backbone.manager.QueueManager;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.POWER)
public class UserPowerExecutor extends BusinessLogicExecutorBase {

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            Object msgObject = gson.fromJson(jsonObject.getString("msgContext"), msgClass);
            // From here on the local msgObject shadows the inherited field. If the msgType maps to
            // another class, the message is dropped without a log entry.
            if (!(msgObject instanceof UserPowerRequest)) {
                return;
            }
            UserPowerRequest powerRequest = (UserPowerRequest) msgObject;
            AdTimedtask task = new AdTimedtask();
            task.setTaskName(Parameters.jobNames[2]);
            task.setTaskParams(powerRequest.getJobParams());
            AdQueue vQueue = new AdQueue();
            vQueue.setType(3);
            vQueue.setContent(gson.toJson(task));
            new QueueManager().pushQueue(vQueue);
        } catch (Exception e) {
            // Any Exception, such as a missing msgType or msgContext key or malformed JSON, is
            // logged here and not rethrown.
            Log.e("PowerExecutor", e.toString());
        }
    }
}
