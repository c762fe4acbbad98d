/*
 * Handles a SHUTDOWN heartbeat message either at once or by scheduling. The envelope is parsed
 * into the class mapped to its msgType, and the request's job parameters string is parsed again as
 * a TimerParamBean. A type of "now" calls MasterboardHelper.shutdown immediately. Any other type
 * wraps the unchanged job parameters in an AdTimedtask named Parameters.jobNames[3] and pushes it
 * as a type-3 AdQueue entry.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdQueue;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.heartbeat.msg.UserShutdownRequest;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.manager.QueueManager;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.SHUTDOWN)
public class UserShutdownExecutor extends BusinessLogicExecutorBase {

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            int msgType = jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType((short) msgType);
            Object msgObject = gson.fromJson(jsonObject.getString("msgContext"), msgClass);
            if (!(msgObject instanceof UserShutdownRequest)) {
                return;
            }
            // From here on msgObject means the local parsed request, not the inherited envelope.
            UserShutdownRequest sr = (UserShutdownRequest) msgObject;

            // getJobParams must hold JSON for TimerParamBean. The raw string, not this bean, is
            // what the scheduled branch queues.
            TimerParamBean timeParam = gson.fromJson(sr.getJobParams(), TimerParamBean.class);
            // The comparison is case-sensitive, so any other spelling schedules the task. A null
            // type or bean throws NullPointerException, which is logged, and nothing runs.
            if(timeParam.getType().equals("now")){
                new MasterboardHelper().shutdown();
            }else{
                AdTimedtask task = new AdTimedtask();
                task.setTaskName(Parameters.jobNames[3]);
                task.setTaskParams(sr.getJobParams());
                AdQueue vQueue = new AdQueue();
                vQueue.setType(3);
                vQueue.setContent(gson.toJson(task));
                new QueueManager().pushQueue(vQueue);
            }
        } catch (Exception e) {
            // Any Exception is logged under this tag and not rethrown.
            Log.e("UserShutdownExecutor", e.toString());
        }
    }
}
