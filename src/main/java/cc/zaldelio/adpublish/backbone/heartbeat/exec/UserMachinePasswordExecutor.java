/*
 * Stores the machine-password flag and the password from a machine-password message as two
 * separate settings.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserMachinePasswordRequest;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.MACHINEPASSWORD)
public class UserMachinePasswordExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            short msgType = (short) jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);
            // This runs on a pool thread, so these writes can run at the same time as other
            // executors that use SettingHelper.
            Object obj = gson.fromJson(jsonObject.getString("msgContext"), msgClass);

            if(obj instanceof UserMachinePasswordRequest){
                UserMachinePasswordRequest userMachinePasswordRequest = (UserMachinePasswordRequest) obj;
                // The flag is written first; if the password write then throws, the flag keeps its
                // new value and the exception is only logged.
                SettingHelper.getClassInstance().singleSetting("isMachinePassword", userMachinePasswordRequest.getIsMachinePassword());
                SettingHelper.getClassInstance().singleSetting("machinePassword", userMachinePasswordRequest.getMachinePassword());
            }


        } catch (Exception e) {
            // Any failure, including a missing msgType or msgContext key, is logged and the
            // message dropped.
            Log.e("DeleteProgramExecutor",  e.toString());
        }
    }
}
