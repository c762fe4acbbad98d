/*
 * Turns messages posted to an Android Handler into calls on a PlayActivity, choosing the call from
 * the handler's fixed type string and then from the message's what code. The activity is held only
 * through a weak reference, so once it has been collected, incoming messages are dropped.
 * "program" handlers drive program playback and set the next-program task type. "message" handlers
 * show or clear text messages. "globalView" handlers draw desktop overlays using the component,
 * scale factors and desktop parameters read from the message.
 */
package cc.zaldelio.adpublish.player.ctrl.ctrls;

import android.os.Handler;
import android.os.Message;

import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;
import cc.zaldelio.adpublish.player.bean.SystemParamsBean;
import cc.zaldelio.adpublish.player.manager.SettingManager;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdPublishingMessage;
import cc.zaldelio.adpublish.player.model.AdPublishingProgram;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {

    private String type;
    /**
     * Weak so that messages still queued do not keep a finished activity in memory.
     */
    private WeakReference<PlayActivity> weakReference;

    public MyHandler(PlayActivity activity, String type) {
        weakReference = new WeakReference<>(activity);
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        PlayActivity playActivity = weakReference.get();
        // The activity is gone, so the message is ignored rather than acted on.
        if (playActivity == null)
            return;
        if (type.equals("program")) {
            // A what code with no branch in the matching type block falls through and does
            // nothing.
            if (msg.what == 0) {
                playActivity.playEmptyView();
            } else if (msg.what == 1) {
                // Both programs come from the message Bundle, and a missing key gives null, which
                // is passed on as is.
                AdPublishingProgram program1 = (AdPublishingProgram) msg.getData().getSerializable("program1");
                AdPublishingProgram program2 = (AdPublishingProgram) msg.getData().getSerializable("program2");
                playActivity.playProgram(program1, program2);
            } else if (msg.what == 2) {
                playActivity.setNextProgramTaskType("next");
            } else if (msg.what == 3) {
                playActivity.playTouchProgram();
            } else if (msg.what == 4) {
                playActivity.setNextProgramTaskType("slideFromTouch");
            }
        } else if (type.equals("message")) {
            if (msg.what == 0) {
                playActivity.playSlideMessage();
            } else if (msg.what == 1) {
                AdPublishingMessage message = (AdPublishingMessage) msg.getData().getSerializable("message");
                playActivity.playTimedMessage(message);
            } else if (msg.what == 2) {
                playActivity.clearMessage();
            }
        } else if (type.equals("globalView")) {
            // 桌面 全局
            AdProgramComponent globalComponent = (AdProgramComponent) msg.getData().getSerializable("component");
            // The scale factors travel as serialized Float objects, so the sender must store them
            // under these keys with putSerializable.
            Float rateX = (Float) msg.getData().getSerializable("rateX");
            Float rateY = (Float) msg.getData().getSerializable("rateY");
            // Desktop parameters are fetched again for each overlay message rather than kept in
            // the handler.
            SystemParamsBean systemParams = SettingManager.getDesktopParams();
            if (msg.what == 0) {
                // 时间日期
                playActivity.showDatetimeView(globalComponent, rateX, rateY, systemParams);
            } else if (msg.what == 1) {
                // 天气
                playActivity.showWeatherView(globalComponent, rateX, rateY, systemParams);
            } else if (msg.what == 2) {
                // 倒计时
                playActivity.showCountdownView(globalComponent, rateX, rateY, systemParams);
            }
        }
    }
}
