/*
 * Fans out a PUBLISHINGMATERIAL heartbeat message into the work queue. The envelope's msgContext
 * is logged, then parsed by Gson into the class HeartbeatProvider maps to msgType. Each
 * PublishingMaterialPackage from getPublishings is serialized back to JSON and pushed as its own
 * AdQueue entry of type 4, so a message carrying three packages yields three queue rows.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserPublishingMaterialRequest;
import cc.zaldelio.adpublish.backbone.manager.QueueManager;
import cc.zaldelio.adpublish.manager.usermodel.PublishingMaterialPackage;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.PUBLISHINGMATERIAL)
public class UserPublishMaterialExecutor extends BusinessLogicExecutorBase {
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            Log.i("UserPublishMaterialExecutor", jsonObject.getString("msgContext"));
            // If msgType maps to a class other than UserPublishingMaterialRequest, this cast
            // throws ClassCastException, which the catch below logs.
            UserPublishingMaterialRequest mr = (UserPublishingMaterialRequest) gson.fromJson(
                    jsonObject.getString("msgContext"), msgClass
            );

            List<PublishingMaterialPackage> materials = mr.getPublishings();
            // A null list throws NullPointerException here, and an empty list pushes nothing. This
            // method does not undo pushes made before a failure.
            for(PublishingMaterialPackage m : materials){
                AdQueue vQueue = new AdQueue();
                vQueue.setType(4);

                vQueue.setContent(gson.toJson(m));
                new QueueManager().pushQueue(vQueue);
            }

        } catch (Exception e) {
            // The stack trace is printed to standard error as well as being logged.
            e.printStackTrace();
            Log.e("PublishProgramExecutor", e.toString());
        }
    }
}
