/*
 * Deletes a single timed task, by the id carried in a delete-timed-task message, through a new
 * TimedTaskManager.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserDeleteTimedTaskRequest;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.DELETETIMEDTASK)
public class UserDeleteTimedTaskExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            short msgType = (short) jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);
            // This repeats HandleDispatcher's lookup: the same msgType read and short cast, so it
            // resolves to the request class registered for this type.
            Object obj = gson.fromJson(jsonObject.getString("msgContext"), msgClass);

            if(obj instanceof UserDeleteTimedTaskRequest){
                UserDeleteTimedTaskRequest userDeleteTimedTaskRequest = (UserDeleteTimedTaskRequest) obj;
               // Only the id is used; each delete runs on its own pool thread, so deletes for
               // different tasks may run at the same time.
               new TimedTaskManager().remove(userDeleteTimedTaskRequest.getId());
            }


        } catch (Exception e) {
            Log.e("DeleteTimedTaskExecutor",  e.toString());
        }
    }
}
