/*
 * Runs RegisterActivity against a local ManagementServer started for each test. Settings and the
 * database are reset, the heartbeat websocket URL is pointed at that server, and the test
 * registers itself on the event bus to collect every EventMessage the registration posts. Tests
 * fill the four fields and press OK, or import a config file, then poll until an event or a
 * heartbeat arrives. They then inspect both the event and the JSON text the server recorded. An
 * empty host or port must show a toast and send nothing, and a closed port must show the
 * register-fail text with event code 1003.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.eventbus.EventBusSubscriber;
import cc.zaldelio.adpublish.backbone.eventbus.event.EventMessage;
import cc.zaldelio.adpublish.backbone.eventbus.message.RegisterResult;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.Websocket;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.standin.ManagementServer;

/**
 * The register screen against the stand-in management server: what it sends, how the reply is
 * handled (the stand-in holds no private key, so the reply's data fails to decrypt and the terminal
 * stays unregistered), and the errors for an empty field and an unreachable server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private Application app;
    private ManagementServer server;
    private RegisterActivity activity;
    /**
     * Appended by onEvent and read by the polling conditions; the copy-on-write list allows that
     * from different threads without locking.
     */
    private final List<EventMessage> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        // Stored parameters are cleared so initSettings starts afresh and values from earlier
        // tests cannot carry over.
        AdSystemParamUtil.getClassInstance().clear();
        // The MAC given here is the one the register request is expected to carry.
        SettingHelper.getClassInstance().initSettings("uuid-1", "AA:BB:CC:DD:EE:01", 1920, 1080, 1f, 1, "-", 1, "-", "127.0.0.1");
        new MasterboardHelper().initMasterBoard(app);
        HeartbeatProvider.initTypeToMsgClassMap();
        HeartbeatProvider.initTypeToExecutorClassMap();
        // The tests read both ports back through getPort and getWsPort rather than fixing them.
        server = ManagementServer.start(0, 0);
        // Points the heartbeat websocket at the server so its WS messages show up in received().
        SettingHelper.getClassInstance().singleSetting("hbWebsocketUrl", "ws://127.0.0.1:" + server.getWsPort() + "/websocket");
        // Registered before the activity is built, so no event from the screen is missed.
        EventBusSubscriber.register(this);
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The websocket is closed before the server stops, so the heartbeat is not left connected
        // to a stopped server.
        EventBusSubscriber.unregister(this);
        Websocket.getInstance().closeWebSocket();
        server.stop();
    }

    /**
     * Types all four fields and presses OK; each call overwrites every field, so tests can change
     * one value at a time.
     */
    private void fill(String ip, String port, String name, String companyId) {
        ((EditText) activity.findViewById(R.id.edit_server_ip)).setText(ip);
        ((EditText) activity.findViewById(R.id.edit_server_port)).setText(port);
        ((EditText) activity.findViewById(R.id.edit_terminal_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_company_id)).setText(companyId);
        activity.findViewById(R.id.btn_ok).performClick();
    }

    private String result() {
        return ((TextView) activity.findViewById(R.id.text_register_result)).getText().toString();
    }

    @Test
    public void registerSendsTheTerminalAndHandlesTheReply() throws Exception {
        fill("127.0.0.1", String.valueOf(server.getPort()), "hall-1", "7");

        // Polls on the main looper until onEvent has run, with 30000 passed as the limit.
        assertTrue(TerminalRule.waitOnMainLooper(() -> !events.isEmpty(), 30000));
        EventMessage event = events.get(0);
        assertEquals(1000, event.getCode());
        RegisterResult reply = (RegisterResult) event.getData();
        assertEquals(0, reply.getErrno());
        // The reply carries non-empty data, though the test does not read it further.
        assertTrue(reply.getData().length() > 0);
        String received = server.received();
        assertTrue(received.contains("\"path\":\"/machine\""));
        assertTrue(received.contains("\"name\":\"hall-1\""));
        assertTrue(received.contains("\"companyId\":\"7\""));
        assertTrue(received.contains("\"mac\":\"AA:BB:CC:DD:EE:01\""));
        Settings settings = SettingHelper.getClassInstance().getSettings();
        assertEquals("hall-1", settings.getName());
        // The name and port entered are kept in settings even though registration does not
        // complete.
        assertEquals(server.getPort(), settings.getServerPort().intValue());

        // RegisterHandle starts the heartbeat first, then fails to decrypt the reply: the file
        // server settings are not stored, no success (1001) follows and the terminal stays
        // unregistered, while the websocket heartbeat reaches the stand-in.
        assertTrue(TerminalRule.waitOnMainLooper(() -> server.received().contains("\"method\":\"WS\""), 30000));
        // The server also recorded a request on /machine/serverinfo.
        assertTrue(server.received().contains("\"path\":\"/machine/serverinfo\""));
        settings = SettingHelper.getClassInstance().getSettings();
        assertEquals(0, settings.getIsRegistered().intValue());
        // Only the first event arrived; no later code followed it.
        assertEquals(1, events.size());
    }

    @Test
    public void importRegistersWithTheValuesOfZaldelioConfig() throws Exception {
        // A temporary folder serves as the storage path, and the import reads zaldelio.config from
        // it as key=value lines.
        File stick = Files.createTempDirectory("stick").toFile();
        Files.write(new File(stick, "zaldelio.config").toPath(), ("server-host=127.0.0.1\nserver-port=" + server.getPort()
                + "\ncompany-id=9\nname=lobby\n").getBytes(StandardCharsets.UTF_8));
        SettingHelper.getClassInstance().singleSetting("storagePath", stick.getPath());

        // On this screen this button registers with the values from the file, with no typing.
        activity.findViewById(R.id.back_manual_import).performClick();

        assertTrue(TerminalRule.waitOnMainLooper(() -> !events.isEmpty(), 30000));
        assertEquals(1000, events.get(0).getCode());
        assertTrue(server.received().contains("\"name\":\"lobby\""));
        assertTrue(server.received().contains("\"companyId\":\"9\""));
        assertTrue(TerminalRule.waitOnMainLooper(() -> server.received().contains("\"method\":\"WS\""), 30000));
        // The file goes first, since File.delete removes a directory only when it is empty.
        new File(stick, "zaldelio.config").delete();
        stick.delete();
    }

    @Test
    public void emptyServerAddressOrPortShowsItsError() {
        fill("", String.valueOf(server.getPort()), "hall-1", "7");

        // The checks run in order: with the host empty the host message shows; with the host set
        // and the port empty the port message shows.
        assertEquals(app.getString(R.string.register_host_not_null), ShadowToast.getTextOfLatestToast());
        fill("127.0.0.1", "", "hall-1", "7");
        assertEquals(app.getString(R.string.register_port_not_null), ShadowToast.getTextOfLatestToast());
        // The server's record is still the empty list, so neither invalid form sent a request.
        assertEquals("[]", server.received());
    }

    @Test
    public void unreachableServerShowsRegisterFailed() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, so the register request meets a port with
        // nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        fill("127.0.0.1", String.valueOf(closedPort), "hall-1", "7");

        // Waits until the result view shows the register-fail string, then checks the event code
        // as well.
        assertTrue(TerminalRule.waitOnMainLooper(() -> app.getString(R.string.register_fail).equals(result()), 30000));
        assertEquals(1003, events.get(0).getCode());
    }
}
