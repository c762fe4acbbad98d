/*
 * Handles a VOLUME heartbeat message either at once or by scheduling. The envelope is parsed into
 * the class mapped to its msgType, and the request's job parameters string is parsed again as a
 * TimerParamBean. A type of "now" sets the volume carried in that bean through MasterboardHelper.
 * Any other type wraps the unchanged job parameters in an AdTimedtask named Parameters.jobNames[0]
 * and queues it as a type-3 AdQueue entry.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserVolumeRequest;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.manager.QueueManager;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.VOLUME)
public class UserVolumeExecutor extends BusinessLogicExecutorBase {

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            Object msgObject = gson.fromJson(jsonObject.getString("msgContext"), msgClass);
            if (!(msgObject instanceof UserVolumeRequest)) {
                return;
            }
            // From here on msgObject means the local parsed request, not the inherited envelope.
            UserVolumeRequest sr = (UserVolumeRequest) msgObject;
            // 立刻执行或定时执行
            TimerParamBean timeParam = gson.fromJson(sr.getJobParams(), TimerParamBean.class);

            // The comparison is case-sensitive, so any other spelling is scheduled. A null type or
            // bean throws NullPointerException, which is logged, and nothing runs.
            if(timeParam.getType().equals("now")){
                new MasterboardHelper().setVolume(timeParam.getVolume());
            }else{
                AdTimedtask task = new AdTimedtask();
                task.setTaskName(Parameters.jobNames[0]);
                // The task stores the same raw string the bean was parsed from, not the parsed
                // TimerParamBean.
                task.setTaskParams(sr.getJobParams());
                AdQueue vQueue = new AdQueue();
                vQueue.setType(3);
                vQueue.setContent(gson.toJson(task));
                new QueueManager().pushQueue(vQueue);
            }
        } catch (Exception e) {
            // Any Exception is logged here and not rethrown.
            Log.e("VolumeExecutor", e.toString());
        }
    }
}
