/*
 * Applies a SYNCHRONIZE heartbeat message to local settings. The envelope is parsed into the class
 * mapped to its msgType. For a UserSynchronizeRequest, its hostname, address and company id are
 * handed together to synchronizeSetting on the SettingHelper instance from getClassInstance.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserSynchronizeRequest;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.SYNCHRONIZE)
public class UserSyncExecutor extends BusinessLogicExecutorBase {

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            Object msgObject = gson.fromJson(jsonObject.getString("msgContext"), msgClass);
            // The local msgObject shadows the inherited envelope. A mismatched class returns
            // without logging.
            if (!(msgObject instanceof UserSynchronizeRequest)) {
                return;
            }

            UserSynchronizeRequest syncRequest = (UserSynchronizeRequest) msgObject;
            String domainName = syncRequest.getHostname();
            String address = syncRequest.getAddress();
            int companyId = syncRequest.getCompanyId();
            // The three values go in one call as received. None is checked here, so empty or null
            // values reach synchronizeSetting unchanged.
            SettingHelper.getClassInstance().synchronizeSetting(domainName, address, companyId);
        } catch (Exception e) {
            // Any Exception is logged here and not rethrown.
            Log.e("SyncExecutor", e.toString());
        }
    }
}
