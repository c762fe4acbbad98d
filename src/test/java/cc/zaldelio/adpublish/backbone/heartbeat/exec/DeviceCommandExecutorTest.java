package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.Websocket;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.standin.ManagementServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import standin.DeviceLog;

/**
 * The stand-in server's reboot and screenshot commands come by the websocket heartbeat, reach the
 * board's executor (a DC board: ZtlApi, the stand-in that records the calls) and the screenshot
 * goes back to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandExecutorTest {

    @Test
    public void rebootAndScreenshotCommandsReachTheBoardAndTheShotTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        ManagementServer server = ManagementServer.start(0, 0);
        SettingHelper settings = SettingHelper.getClassInstance();
        settings.initSettings("u", "m", 1920, 1080, 1f, 1, "-", 1, "-", "127.0.0.1");
        settings.singleSetting("serverPort", String.valueOf(server.getPort()));
        settings.singleSetting("hbWebsocketUrl", "ws://127.0.0.1:" + server.getWsPort() + "/websocket");
        settings.singleSetting("dfsFileServerGo", "1");   // the shot goes up with the request itself
        HeartbeatProvider.initTypeToMsgClassMap();
        HeartbeatProvider.initTypeToExecutorClassMap();
        MasterboardHelper.getClassInstance().initMasterBoard(app);
        ShadowBuild.setProduct("rk3126c");
        DeviceLog.clear();

        server.queue(null, 31, "{\"jobParams\":\"{\\\"type\\\":\\\"now\\\"}\"}", null);
        server.queue(null, 23, "{}", 9);
        Websocket.getInstance().init();
        try {
            boolean shot = false;
            for (int i = 0; i < 300 && !server.received().contains("/monitor/machine/screenshot"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                for (String call : DeviceLog.calls) {
                    if (!shot && call.startsWith("ZtlManager.startScreenShot(")) {
                        // the board writes its picture where it is asked to
                        String[] at = call.substring(call.indexOf('(') + 1, call.length() - 1).split(", ");
                        try (FileOutputStream out = new FileOutputStream(at[0] + at[1])) {
                            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        shot = true;
                    }
                }
                Thread.sleep(100);
            }
        } finally {
            Websocket.getInstance().closeWebSocket();
            shadowOf(Looper.getMainLooper()).idle();
            server.stop();
        }
        assertTrue(DeviceLog.calls.toString(), DeviceLog.calls.contains("ZtlManager.reboot(0)"));
        // the picture goes up in the request (multipart) to the screenshot report
        String received = server.received();
        assertTrue(received, received.matches(".*\"path\":\"/monitor/machine/screenshot\",[^}]*}?,\"contentType\":\"multipart/form-data.*"));
    }
}
