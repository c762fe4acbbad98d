/*
 * Sets the device date and time from a date-time message, on a pool thread, through a new
 * MasterboardHelper.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserDateTimeRequest;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.DATETIME)
public class UserDateTimeExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            // getInt followed by the cast keeps only the low 16 bits: a msgType of 65537 becomes
            // 1, so the lookup finds whatever type 1 maps to.
            short msgType = (short) jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);
            Object obj = gson.fromJson(jsonObject.getString("msgContext"), msgClass);

            // The instanceof check filters out a null parse and any mapping of DATETIME to another
            // class; in either case nothing is set.
            if(obj instanceof UserDateTimeRequest){
                UserDateTimeRequest userDateTimeRequest = (UserDateTimeRequest) obj;
                new MasterboardHelper().setDateTime(userDateTimeRequest.getDateTime());
            }


        } catch (Exception e) {
            Log.e("VolumeExecutor",  e.toString());
        }
    }
}
