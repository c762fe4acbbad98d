/*
 * Applies a SYSTEMPARAM heartbeat message one setting at a time. The envelope is parsed into the
 * class mapped to its msgType and cast to UserSystemParamRequest. Each AdSystemParam's name and
 * value are then passed to singleSetting on the SettingHelper instance from getClassInstance.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdSystemParam;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserSystemParamRequest;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.SYSTEMPARAM)
public class UserSystemParamExecutor extends BusinessLogicExecutorBase {

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            // If msgType maps to another class, this cast throws ClassCastException, which is
            // logged before any setting is applied.
            UserSystemParamRequest psr = (UserSystemParamRequest) gson.fromJson(
                    jsonObject.getString("msgContext"), msgClass
            );
            List<AdSystemParam> params = psr.getSystemParams();
            // Settings are applied in list order, one call each. An exception partway stops the
            // loop, and settings already passed are not reverted here.
            for(AdSystemParam param : params){
                SettingHelper.getClassInstance().singleSetting(
                        param.getName(),
                        param.getValue()
                );
            }
        } catch (Exception e) {
            // Any Exception is logged here and not rethrown.
            Log.e("UserSystemParamExecutor", e.toString());
        }
    }
}
