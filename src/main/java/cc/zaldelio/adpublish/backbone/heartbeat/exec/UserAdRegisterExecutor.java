/*
 * Handles an ad-register message by registering again with the server host, port, name, company id
 * and registered flag held in the settings.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import cc.zaldelio.adpublish.backbone.heartbeat.msg.MsgType;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.heartbeat.annotatation.UserMsgAndExecAnnotation;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.RegisterManager;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 执行注册信息
 */
@UserMsgAndExecAnnotation(msgType = MsgType.ADREGISTER)
public class UserAdRegisterExecutor extends BusinessLogicExecutorBase{
    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = (JSONObject) msgObject;
            short msgType = (short) jsonObject.getInt("msgType");
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);
            // A malformed or missing msgContext throws here, so registration is skipped and the
            // error logged.
            gson.fromJson(jsonObject.getString("msgContext"), msgClass);

            SettingHelper.getClassInstance().initMacUuid();
            Settings settings = SettingHelper.getClassInstance().getSettings();
            // Port and company id are objects turned into strings; if either is null, toString
            // throws NullPointerException and no registration happens.
            RegisterManager.getClassInstance().register(settings.getServerHost(), settings.getServerPort().toString(), settings.getName(), settings.getCompanyId().toString(), settings.getIsRegistered(), null);

        } catch (Exception e) {
            // Every failure ends here, is logged, and is not retried.
            Log.e("UserAdRegisterExecutor",  e.toString());
        }
    }
}
