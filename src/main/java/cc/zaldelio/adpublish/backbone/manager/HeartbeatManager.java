/*
 * Sends a heartbeat for a registered device and applies the server's reply. hearbeat() stops early
 * unless the stored settings mark the device as registered; otherwise it passes the heartbeat
 * parameters and a handler to the HTTP layer. The handler takes the reply JSON from the message
 * bundle under "data". It stores the returned interval with the current time, then submits each
 * entry of the "controls" array to the dispatcher.
 */
package cc.zaldelio.adpublish.backbone.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HandleDispatcher;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.manager.usermodel.MachineHeartbeatParam;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeartbeatManager {

	private final static HeartbeatManager classInstance = new HeartbeatManager();
	
	public static HeartbeatManager getClassInstance() {
        return classInstance;
    }
	
	public HeartbeatManager() { }

	public void hearbeat() {
		try {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			// A null or 0 registration flag both mean not registered, so no request is sent.
			if (settings.getIsRegistered() == null) {
				return;
			}

			if (settings.getIsRegistered() == 0) {
				return;
			}

			MachineHeartbeatParam machineHeartbeatParam = SettingHelper.getClassInstance().getHeartbeatParam();
			HttpServer.getClassInstance().heartbeat(machineHeartbeatParam, heartbeatHandler);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("HEARTBEAT", e.toString());
		}
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates this
	 * manager.
	 */
	final Handler heartbeatHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			String val = data.getString("data");
			handlResult(val);
		}
	};

	public static void handlResult(String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);
			long heartbeatTime = System.currentTimeMillis();
			// If the key is missing, the interval stays 0 and is still saved along with the
			// timestamp.
			int interval = 0;
			if (jsonObj.has("heartbeatTimerInterval")) {
				interval = jsonObj.getInt("heartbeatTimerInterval");
			}
			SettingHelper.getClassInstance().heartbeatSetting(interval, heartbeatTime);
			// getJSONArray throws when "controls" is absent, so the catch only logs it, and by
			// then the interval has already been saved.
			JSONArray controls = jsonObj.getJSONArray("controls");
			for (int i = 0; i < controls.length(); i++) {
				HandleDispatcher.submit(controls.getJSONObject(i));
			}

		} catch (Exception e) {
			Log.e("HeartbeatManager", "heartbeat --- " + e.getMessage());
		}
	}

}
