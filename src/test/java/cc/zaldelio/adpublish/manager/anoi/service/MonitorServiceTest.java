/*
 * Drives MonitorService under Robolectric. setUp resets the settings and system-parameter tables
 * and then starts the service. Each test sends broadcasts and advances the main looper's clock
 * with idle, so the service's delayed work runs without real waiting. One test checks that the
 * player activity starts only once the touch and the alive broadcast are both older than the
 * configured interval. The other checks that a screen-off broadcast, with a listed product string,
 * stops the services.
 */
package cc.zaldelio.adpublish.manager.anoi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdSystemParamUtil;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * MonitorService: the player opens after autoPlayInterval minutes without a touch or the player's
 * alive broadcast; screen off on a listed board stops the services. The service's clock
 * (System.currentTimeMillis) is the Robolectric clock here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cc.zaldelio.adpublish.manager.anoi.service")
public class MonitorServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        // Starts from an empty parameter table before initSettings writes this test's rows, so no
        // value from an earlier test changes the interval.
        AdSystemParamUtil.getClassInstance().clear();
        SettingHelper.getClassInstance().initSettings("u", "m", 1920, 1080, 1f, 1, "-", 1, "-", "127.0.0.1");
        // The service is created only after the settings rows exist; startCommand passes flags 0
        // and start id 1.
        Robolectric.buildService(MonitorService.class).create().startCommand(0, 1);
    }

    private void idle(int seconds) {
        // Advances the Robolectric main-looper clock by the given seconds and runs every message
        // that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void thePlayerOpensAfterTheIdleMinutes() {
        // Two minutes, written as a string setting.
        SettingHelper.getClassInstance().singleSetting("autoPlayInterval", "2");
        // The touch sets time 0 of the test clock.
        app.sendBroadcast(new Intent(AppUtil.action_manager_touch));
        idle(95);
        // The alive broadcast comes 95 s after the touch, so it is the later of the two signs of
        // life.
        app.sendBroadcast(new Intent(AppUtil.action_player_alive));
        idle(120);   // the touch is 215 s old, the player's sign of life 120 s: not more than 2 minutes
        assertNull(shadowOf(app).getNextStartedActivity());
        // 30 s more makes the alive broadcast 150 s old, past the 120 s limit, so the player must
        // have been started by now.
        idle(30);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("cc.zaldelio.adpublish.player.anoi.activity.PlayActivity", started.getComponent().getClassName());
    }

    @Test
    public void screenOffOnAListedBoardStopsTheServices() {
        // The product string must be one of the service's listed boards for screen off to act.
        ShadowBuild.setProduct("rk312x");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1);
        Set<String> stopped = new HashSet<>();
        // Drains every stop the shadow application recorded; the set keeps each short class name
        // once, so repeated stops count once.
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(intent.getComponent().getShortClassName());
        }
        // Six distinct services were stopped.
        assertEquals(6, stopped.size());
        assertTrue(stopped.contains(".manager.anoi.service.TimedtaskService"));
    }
}
