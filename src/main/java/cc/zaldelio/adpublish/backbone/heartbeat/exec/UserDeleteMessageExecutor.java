/*
 * Removes one message from one publishing when a delete-message request arrives, identified by the
 * publishing id and message id it carries.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserDeleteMessageRequest;
import cc.zaldelio.adpublish.backbone.manager.MessageManager;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.DELETEMESSAGE)
public class UserDeleteMessageExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            // msgObject is expected to be the JSONObject that HandleDispatcher set; anything else
            // throws ClassCastException here, which is caught and logged.
            JSONObject jsonObject = (JSONObject) msgObject;
            short msgType = (short) jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);
            Object obj = gson.fromJson(jsonObject.getString("msgContext"), msgClass);

            if(obj instanceof UserDeleteMessageRequest){
                UserDeleteMessageRequest userDeleteMessageRequest = (UserDeleteMessageRequest) obj;
                // Both ids are passed on exactly as parsed, and a new MessageManager is created
                // for each message.
                new MessageManager().remove(userDeleteMessageRequest.getPublishingId(), userDeleteMessageRequest.getMessageId());
            }


        } catch (Exception e) {
            Log.e("DeleteMessageExecutor",  e.toString());
        }
    }
}
