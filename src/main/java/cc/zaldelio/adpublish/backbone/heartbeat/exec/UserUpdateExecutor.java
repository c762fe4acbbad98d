/*
 * Handles an UPDATE heartbeat message. It parses the envelope's msgContext into the class mapped
 * to its msgType and, for a UserUpdateRequest, passes the list of VersionBean entries to
 * MasterboardHelper.update in one call.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserUpdateRequest;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.manager.usermodel.VersionBean;

import com.enterprisedt.net.ftp.FileTransferClient;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.UPDATE)
public class UserUpdateExecutor extends BusinessLogicExecutorBase {
    private FileTransferClient ftp;

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            Object msgObject = gson.fromJson(jsonObject.getString("msgContext"), msgClass);
            // The local msgObject shadows the inherited envelope. Any other class returns without
            // logging.
            if (!(msgObject instanceof UserUpdateRequest)) {
                return;
            }

            List<VersionBean> versions = ((UserUpdateRequest) msgObject).getVersions();
            // The list is passed exactly as received; this method checks neither null nor empty.
            new MasterboardHelper().update(versions);
        } catch (Exception e) {
            // Any Exception, including one from update, is logged here and not rethrown.
            Log.e("UpdateExecutor", e.toString());
        }
    }
}
