/*
 * Sets the light level through MasterboardHelper in two parsing steps: msgContext becomes a
 * UserLightRequest, whose job params are parsed again into a TimerParamBean that holds the level.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserLightRequest;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.LIGHT)
public class UserLightExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run(){
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            short msgType = (short) jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);
            Object obj = gson.fromJson(jsonObject.getString("msgContext"), msgClass);

            if(obj instanceof UserLightRequest){
                UserLightRequest userLightRequest = (UserLightRequest) obj;
                // If the job params are null, Gson returns null and data.getLight() throws
                // NullPointerException, which the catch logs; the light is left unchanged.
                TimerParamBean data = gson.fromJson(userLightRequest.getJobParams(), TimerParamBean.class);
                // The value goes to MasterboardHelper exactly as parsed from the job params.
                new MasterboardHelper().setLight(data.getLight());
            }


        } catch (Exception e) {
            Log.e("LightExecutor",  e.toString());
        }
    }
}
