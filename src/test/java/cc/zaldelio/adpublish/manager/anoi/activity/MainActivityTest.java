/*
 * Drives MainActivity under Robolectric against a ManagementServer on free local ports, whose
 * addresses replace Parameters.serverPort and hbWebsocketUrl and are put back afterwards. Each
 * test starts from an empty settings table with initialisation pending, builds the menu mostly
 * through start(), which records the time and drains the main looper, and checks the status line,
 * the services and heartbeat a start sets off, the password prompt, and the screens the buttons
 * open. Settings that tests switch on are reset in tearDown, and the websocket is closed only once
 * the last start has had time to open it.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.Websocket;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;
import cc.zaldelio.adpublish.standin.ManagementServer;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the main menu comes up after InitialManager.init, shows its status line and terminal
 * information, asks for the admin password when one is set, and each button opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shared by all tests; its received() log is what the heartbeat checks search.
     */
    private static ManagementServer server;

    /**
     * The values Parameters held before the class ran, restored in stopServer.
     */
    private static Integer serverPort;

    private static String hbWebsocketUrl;

    /**
     * Wall-clock time of the latest start(), so stopServer can wait until that start's heartbeat
     * thread has opened the websocket.
     */
    private static long lastStart;

    private Application app;

    /** The management server stand-in, on free ports, is where the settings of a start point. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ManagementServer.start(0, 0);
        serverPort = Parameters.serverPort;
        hbWebsocketUrl = Parameters.hbWebsocketUrl;
        Parameters.serverPort = server.getPort();
        Parameters.hbWebsocketUrl = "ws://127.0.0.1:" + server.getWsPort() + "/websocket";
    }

    /**
     * The heartbeat thread of a start opens the websocket 2 s after asking for the server's
     * information; it is closed once the last one has, so that no start beats into a later test.
     */
    @AfterClass
    public static void stopServer() throws Exception {
        // Sleeps until 5 s past the latest start; Math.max keeps the wait at 0 once that moment
        // has passed, since Thread.sleep throws on a negative time.
        Thread.sleep(Math.max(0, lastStart + 5000 - System.currentTimeMillis()));
        Websocket.getInstance().closeWebSocket();
        server.stop();
        // Put back so later test classes see the usual addresses.
        Parameters.serverPort = serverPort;
        Parameters.hbWebsocketUrl = hbWebsocketUrl;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The start then finds every permission in Parameters.permissions already granted.
        shadowOf(app).grantPermissions(Parameters.permissions);
        // each test is the first start on a fresh terminal: no settings stored yet, and
        // InitialManager.init runs again
        GreenDaoManager.initInstance(app);
        AdSystemParamUtil.getClassInstance().clear();
        Parameters.isInitManager = 0;
    }

    @After
    public void tearDown() {
        // the menu made itself AppUtil's activity, whose context AppUtil hands out before its own
        AppUtil.init((Activity) null);
        // Tests switch the password on and registration to 1; both go back to their off values
        // here.
        SettingHelper.getClassInstance().singleSetting("isMachinePassword", "no");
        SettingHelper.getClassInstance().singleSetting("isRegistered", "0");
    }

    private MainActivity start() {
        // Taken before the build, so the 5 s wait in stopServer covers this start.
        lastStart = System.currentTimeMillis();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs create, start and resume; idling the main looper then runs the work they
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void menuShowsStatusAndTerminalInfo() {
        MainActivity activity = start();
        // Read after the start, which writes the settings and with them the name.
        String name = SettingHelper.getClassInstance().getSettings().getName();

        TextView status = activity.findViewById(R.id.status);
        // Right after a first start the terminal is unregistered: the state label, a run of
        // spaces, then the terminal name.
        assertEquals("未注册        " + name, status.getText().toString());
        assertEquals("广告发布终端", ((TextView) activity.findViewById(R.id.terminal_info)).getText().toString());

        // registered: online while the last heartbeat is younger than three intervals
        SettingHelper.getClassInstance().singleSetting("isRegistered", "1");
        SettingHelper.getClassInstance().singleSetting("lastHeartbeatTime", String.valueOf(System.currentTimeMillis()));
        // The labels do not refresh on their own here; flushViewText rereads the settings.
        activity.flushViewText();
        assertEquals("在线        " + name, status.getText().toString());
        // A beat exactly three intervals old already counts as offline; the interval is multiplied
        // by 1000 to compare with currentTimeMillis.
        long old = System.currentTimeMillis() - Parameters.heartbeatTimerInterval * 3 * 1000L;
        SettingHelper.getClassInstance().singleSetting("lastHeartbeatTime", String.valueOf(old));
        activity.flushViewText();
        assertEquals("离线        " + name, status.getText().toString());
    }

    @Test
    public void startRunsInitAndStartsTheServicesAndTheHeartbeat() throws Exception {
        // this start opens its own connection; the beats of earlier starts are not counted
        Websocket.getInstance().closeWebSocket();
        // Limit -1 keeps trailing empty pieces, so the piece count is always beats + 1: "ahb"
        // split on "hb" gives 2 pieces, where the default limit would give 1.
        int beats = server.received().split("\"action\":\"heartbeat\"", -1).length;
        start();
        List<String> started = new ArrayList<>();
        Intent intent;
        // Each call takes the next started service intent, so the loop gathers every service the
        // start launched until it gets null.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Short class names are given relative to the app package, hence the leading dot.
            started.add(intent.getComponent().getShortClassName());
        }
        // The list is the failure message, showing what was started instead.
        assertTrue(started.toString(), started.contains(".manager.anoi.service.TimedtaskService"));
        assertTrue(started.toString(), started.contains(".manager.anoi.service.DownloadService"));
        assertTrue(started.toString(), started.contains(".manager.anoi.service.MonitorService"));
        assertTrue(started.toString(), started.contains(".manager.anoi.service.StatisticService"));
        assertTrue(started.toString(), started.contains(".photo.anoi.service.ResponseService"));
        // the settings were written
        assertNotNull(SettingHelper.getClassInstance().getSettings().getUuid());
        // the heartbeat: the server's information asked for, then the websocket beats
        assertTrue(TerminalRule.waitFor(() -> server.received().contains("/machine/serverinfo"), 10000));
        // the websocket hands its heartbeat to the main looper, which runs while this test waits
        assertTrue(TerminalRule.waitOnMainLooper(() -> server.received().split("\"action\":\"heartbeat\"", -1).length > beats, 20000));
    }

    @Test
    public void noPromptWhenThePasswordIsOff() {
        start();
        // With the password off no dialog of any kind appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The first start writes the settings; then the menu starts again with the admin password 4321 on. */
    private MainActivity startWithPassword() {
        start();
        SettingHelper.getClassInstance().singleSetting("isMachinePassword", "yes");
        SettingHelper.getClassInstance().singleSetting("machinePassword", "4321");
        // This second start finds the password on and opens the prompt.
        return start();
    }

    private MaterialDialog promptFor(MainActivity activity) {
        // The latest dialog is the prompt of the newest start.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void enter(MaterialDialog dialog, String password) {
        dialog.getInputEditText().setText(password);
        // The positive button checks the typed text; idling lets any work it posted run before the
        // assertions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightPasswordLetsTheUserIn() {
        MainActivity activity = startWithPassword();
        MaterialDialog dialog = promptFor(activity);
        enter(dialog, "4321");
        // A right password closes the prompt and leaves the menu open.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongOrEmptyPasswordIsRefused() {
        MainActivity activity = startWithPassword();
        MaterialDialog dialog = promptFor(activity);
        enter(dialog, "1234");
        // A wrong password keeps the prompt up and shows a toast.
        assertTrue(dialog.isShowing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        enter(dialog, "");
        // An empty entry is refused in the same way.
        assertTrue(dialog.isShowing());

        // quitting the prompt closes the menu
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningFromSettingsSkipsThePromptOnceOnly() {
        start();
        SettingHelper.getClassInstance().singleSetting("isMachinePassword", "yes");
        SettingHelper.getClassInstance().singleSetting("machinePassword", "4321");
        // The controller is kept so that the trip to the system settings and back can be replayed
        // step by step.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        enter(promptFor(activity), "4321");

        activity.findViewById(R.id.btn_system).performClick();
        // The system settings are opened for a result, and that result is what spares the next
        // resume.
        ShadowActivity.IntentForResult system = shadowOf(activity).getNextStartedActivityForResult();
        // Leaving and coming back, with the result delivered before resume, the order in which
        // Android hands a result to an activity.
        controller.pause().stop().restart();
        shadowOf(activity).receiveResult(system.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // No new prompt: the latest dialog is still the one closed by the right password.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the next ordinary return to the menu asks again
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_terminal).performClick();
        Intent terminal = shadow.getNextStartedActivity();
        assertEquals(TerminalSettingActivity.class.getName(), terminal.getComponent().getClassName());
        // Building each target from the intent the menu started shows the screen opens with its
        // layout.
        TerminalSettingActivity terminalScreen = Robolectric.buildActivity(TerminalSettingActivity.class, terminal).setup().get();
        assertNotNull(terminalScreen.findViewById(R.id.terminal_setting_about_btn));

        activity.findViewById(R.id.btn_server).performClick();
        Intent server = shadow.getNextStartedActivity();
        assertEquals(RegisterSettingActivity.class.getName(), server.getComponent().getClassName());
        RegisterSettingActivity serverScreen = Robolectric.buildActivity(RegisterSettingActivity.class, server).setup().get();
        assertNotNull(serverScreen.findViewById(R.id.btn_ad_register));

        activity.findViewById(R.id.btn_system).performClick();
        ShadowActivity.IntentForResult system = shadow.getNextStartedActivityForResult();
        // The system button opens the platform settings screen, with request code 1.
        assertEquals("com.android.settings.Settings", system.intent.getComponent().getClassName());
        assertEquals(1, system.requestCode);

        activity.findViewById(R.id.btn_play).performClick();
        assertEquals(PlayActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // the menu leaves the back stack
        assertTrue(activity.isFinishing());
    }
}
