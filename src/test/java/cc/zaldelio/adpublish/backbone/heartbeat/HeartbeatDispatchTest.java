/*
 * Queues commands at ManagementServer under this terminal's MAC, sends a heartbeat by HTTP or
 * websocket, and waits until each command's effect shows in the settings or the music volume. It
 * also checks that an unregistered terminal sends no HTTP heartbeat and that a report broadcast
 * reaches the server. setUp initialises the database and settings, starts the server, points
 * serverPort at it, builds HeartbeatProvider's two maps and sets the volume to 1 so that any
 * change can be seen. tearDown closes the websocket and stops the server.
 */
package cc.zaldelio.adpublish.backbone.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.ReportHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.HeartbeatManager;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.Websocket;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.standin.ManagementServer;

/**
 * Commands queued at the stand-in management server come back with the next heartbeat, by HTTP
 * and by websocket, and HandleDispatcher hands each to the executor that HeartbeatProvider maps.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatDispatchTest {
    /**
     * Commands are queued under this MAC, the same one passed to initSettings, so they are matched
     * to this terminal's heartbeat.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private Application app;
    private ManagementServer server;
    private AudioManager audio;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        AdSystemParamUtil.getClassInstance().clear();
        SettingHelper.getClassInstance().initSettings("uuid-1", MAC, 1920, 1080, 1f, 1, "-", 1, "-", "127.0.0.1");
        // Both ports are given as 0 and the ones in use are read back with getPort and getWsPort.
        server = ManagementServer.start(0, 0);
        // Set after start, since the server's port is known only then.
        SettingHelper.getClassInstance().singleSetting("serverPort", String.valueOf(server.getPort()));
        // Both maps are built before any heartbeat, so a command's type can be matched to its
        // message class and executor.
        HeartbeatProvider.initTypeToMsgClassMap();
        HeartbeatProvider.initTypeToExecutorClassMap();
        new MasterboardHelper().initMasterBoard(app);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting at volume 1 makes a change to 6 or 9 a sign that the volume command ran.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
    }

    @After
    public void tearDown() throws Exception {
        // Closes any websocket a test opened before the server stops.
        Websocket.getInstance().closeWebSocket();
        server.stop();
    }

    private static Settings settings() {
        return SettingHelper.getClassInstance().getSettings();
    }

    @Test
    public void httpHeartbeatBringsQueuedCommandsToTheirExecutors() throws Exception {
        // Three commands whose bodies set the machine password, a system parameter and the music
        // volume; all three must arrive in one heartbeat.
        server.queue(MAC, 41, "{\"isMachinePassword\":\"1\",\"machinePassword\":\"2468\"}", null);
        server.queue(MAC, 42, "{\"systemParams\":[{\"name\":\"weatherSwitch\",\"value\":\"on\"}]}", null);
        server.queue(MAC, 33, "{\"jobParams\":\"{\\\"type\\\":\\\"now\\\",\\\"volume\\\":6}\"}", null);
        // Without this setting no HTTP heartbeat is sent, as the next test shows.
        SettingHelper.getClassInstance().singleSetting("isRegistered", "1");

        HeartbeatManager.getClassInstance().hearbeat();

        // Polls for up to 20000 ms while running the main looper, until all three effects are
        // seen.
        assertTrue(TerminalRule.waitOnMainLooper(() -> "2468".equals(settings().getMachinePassword())
                && "on".equals(settings().getWeatherSwitch())
                && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6, 20000));
        assertEquals("1", settings().getIsMachinePassword());
        assertTrue(server.received().contains("\"path\":\"/machine/heartbeat\""));
    }

    @Test
    public void unregisteredTerminalSendsNoHttpHeartbeat() throws Exception {
        // isRegistered was never set here, so the heartbeat must not reach the server.
        HeartbeatManager.getClassInstance().hearbeat();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // After 500 ms and an idle main looper the server has received nothing.
        assertEquals("[]", server.received());
    }

    @Test
    public void websocketHeartbeatBringsQueuedCommand() throws Exception {
        server.queue(MAC, 33, "{\"jobParams\":\"{\\\"type\\\":\\\"now\\\",\\\"volume\\\":9}\"}", null);
        // The websocket URL points at the server's websocket port, read back after start.
        SettingHelper.getClassInstance().singleSetting("hbWebsocketUrl", "ws://127.0.0.1:" + server.getWsPort() + "/websocket");

        // Opening the websocket alone brings the queued command, with no HTTP heartbeat.
        Websocket.getInstance().init();

        assertTrue(TerminalRule.waitOnMainLooper(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 9, 20000));
        // The server saw a heartbeat action over the socket.
        assertTrue(server.received().contains("\"action\":\"heartbeat\""));
    }

    @Test
    public void reportBroadcastReachesTheServer() throws Exception {
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_TIMEDTASK);

        // addressed to this app, whose ReportBroadcastReceiver passes it to the reportor
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is addressed to this app's own package.
        assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());
        // The report reaches the server as a request to /machine/timedtasks within 20000 ms.
        assertTrue(TerminalRule.waitOnMainLooper(() -> server.received().contains("\"path\":\"/machine/timedtasks\""), 20000));
    }
}
