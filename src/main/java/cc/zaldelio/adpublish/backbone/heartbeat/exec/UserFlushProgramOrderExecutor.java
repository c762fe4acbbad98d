/*
 * Applies a new program play order: msgContext holds a JSON list of order entries, which is handed
 * to ProgramManager in one call.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.manager.usermodel.ProgramOrderBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

@UserMsgAndExecAnnotation(msgType = MsgType.FLUSHPROGRAMORDER)
public class UserFlushProgramOrderExecutor extends BusinessLogicExecutorBase{
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            // The TypeToken keeps the List element type, which a plain Class argument cannot
            // carry, so Gson builds ProgramOrderBean items rather than generic maps.
            List<ProgramOrderBean> list = gson.fromJson(jsonObject.getString("msgContext"), new TypeToken<List<ProgramOrderBean>>(){}.getType());
            // A JSON null gives null and [] gives an empty list; both skip the update.
            if(list != null && list.size() > 0){
                ProgramManager programManager = new ProgramManager();
                programManager.programOrder(list);

            }
        } catch (Exception e) {
            Log.e("FlushProgramOrderExecutor",  e.toString());
        }
    }
}
