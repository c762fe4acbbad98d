package cc.zaldelio.adpublish.backbone.heartbeat.exec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.Websocket;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import standin.DeviceLog;

/**
 * The stand-in server's reboot and screenshot commands come by the websocket heartbeat and reach
 * the board's executor (a DC board: ZtlApi, the stand-in that records the calls); the picture goes
 * to the file server and its report to the management server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandExecutorTest {
    @Rule
    public TerminalRule t = new TerminalRule();

    @Test
    public void rebootAndScreenshotCommandsReachTheBoardAndTheShotTheServer() throws Exception {
        t.setting("hbWebsocketUrl", "ws://127.0.0.1:" + t.server.getWsPort() + "/websocket");
        new File(t.ftpHome, "resource/screenshot").mkdirs();   // the file server's screenshot folder
        ShadowBuild.setProduct("rk3126c");
        DeviceLog.clear();
        t.server.queue(null, 31, "{\"jobParams\":\"{\\\"type\\\":\\\"now\\\"}\"}", null);
        t.server.queue(null, 23, "{}", 9);

        Websocket.getInstance().init();
        String name = null;
        try {
            for (int i = 0; i < 300 && !t.server.received().contains("/monitor/machine/screenshot"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                for (String call : DeviceLog.calls) {
                    if (name == null && call.startsWith("ZtlManager.startScreenShot(")) {
                        // the board writes its picture where it is asked to
                        String[] at = call.substring(call.indexOf('(') + 1, call.length() - 1).split(", ");
                        name = at[1];
                        try (FileOutputStream out = new FileOutputStream(at[0] + name)) {
                            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                    }
                }
                Thread.sleep(100);
            }
        } finally {
            Websocket.getInstance().closeWebSocket();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(DeviceLog.calls.toString(), DeviceLog.calls.contains("ZtlManager.reboot(0)"));
        assertTrue(new File(t.ftpHome, "resource/screenshot/" + name).length() > 0);
        String received = t.server.received();
        assertTrue(received, received.contains("\"path\":\"/monitor/machine/screenshot\""));
        assertTrue(received, received.contains("\"screenShotPath\":\"/resource/screenshot/" + name + "\""));
        assertTrue(received, received.contains("\"controlId\":\"9\""));
    }
}
