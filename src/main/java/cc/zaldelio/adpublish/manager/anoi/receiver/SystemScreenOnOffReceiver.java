/*
 * Handles screen on/off broadcasts, which MonitorService registers at runtime, only when the board
 * filter allows it. Screen on is just logged, while screen off stops the background services and
 * closes the websocket connection.
 */
package cc.zaldelio.adpublish.manager.anoi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.manager.InitialManager;
import cc.zaldelio.adpublish.backbone.masterboard.BoardFilter;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.Websocket;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

public class SystemScreenOnOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the filter returns false, both actions are ignored entirely.
        if (new BoardFilter().systemScreenOnOffFilter()) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.e("SystemScreenOnOffReceiver", "ACTION_SCREEN_ON");
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Log.e("SystemScreenOnOffReceiver", "ACTION_SCREEN_OFF");
                // 停止所有后台Service服务
                InitialManager.getClassInstance().stopServices(AppUtil.getContext());
                // 关闭Websocket连接
                Websocket.getInstance().closeWebSocket();
            }
        }
    }
}
