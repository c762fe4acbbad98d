/*
 * Removes a program from a publishing when a delete-program message arrives, using the publishing
 * id and program id carried in msgContext.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserDeleteProgramRequest;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.DELETEPROGRAM)
public class UserDeleteProgramExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            short msgType = (short) jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);
            // msgContext is read as a string and parsed by Gson into the request class registered
            // for this type; a missing key throws JSONException and nothing is removed.
            Object obj = gson.fromJson(jsonObject.getString("msgContext"), msgClass);

            if(obj instanceof UserDeleteProgramRequest){
                UserDeleteProgramRequest userDeleteProgramRequest = (UserDeleteProgramRequest) obj;
                // The removal goes through a fresh ProgramManager for each message.
                new ProgramManager().removePublishing(userDeleteProgramRequest.getPublishingId(), userDeleteProgramRequest.getProgramId());
            }


        } catch (Exception e) {
            // The error is logged under this tag and the task ends; nothing is reported back from
            // here.
            Log.e("DeleteProgramExecutor",  e.toString());
        }
    }
}
