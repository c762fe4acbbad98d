/*
 * Runs TimedtaskService against three rows of the timed-task table and checks what they did. The
 * volume task sets the music stream's volume. The power task leaves boot and shutdown calls of the
 * board's executor in DeviceLog. The reboot task, whose date range ended yesterday, is deleted
 * from the table. Rows and clock strings come from the TimedTaskManagerTest helpers and are
 * relative to the Calendar that awayFromMinuteEnd returns.
 */
package cc.zaldelio.adpublish.manager.anoi.service;

import static cc.zaldelio.adpublish.backbone.manager.TimedTaskManagerTest.EVERY_DAY;
import static cc.zaldelio.adpublish.backbone.manager.TimedTaskManagerTest.add;
import static cc.zaldelio.adpublish.backbone.manager.TimedTaskManagerTest.awayFromMinuteEnd;
import static cc.zaldelio.adpublish.backbone.manager.TimedTaskManagerTest.clock;
import static cc.zaldelio.adpublish.backbone.manager.TimedTaskManagerTest.date;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioManager;

import cc.zaldelio.adpublish.backbone.TerminalRule;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import standin.DeviceLog;

/**
 * TimedtaskService runs the tasks of the task table at their time on the board's executor: here
 * a JinDaRon352 board, whose SDK (com.zvt.sdk) is the stand-in that records the calls.
 */
@RunWith(RobolectricTestRunner.class)
public class TimedtaskServiceTest {

    @Test
    public void theVolumeAndPowerTasksFireAtTheirTimeAndAPastTaskIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        // Empties the task table and the record of device calls, so only this test's rows and
        // calls are seen.
        AdTimedTaskUtil.getClassInstance().clear();
        DeviceLog.clear();
        // The board helper is initialised with the application first; the product string set next
        // decides which executor handles the tasks.
        MasterboardHelper.getClassInstance().initMasterBoard(app);
        ShadowBuild.setProduct("Hi3751V352E_DMO");   // JinDaRon352: com.zvt.sdk

        Calendar now = awayFromMinuteEnd();
        add("volume", null, null, clock(now, 0), null, EVERY_DAY);                     // volume 7 now
        add("power", null, null, clock(now, -60), clock(now, 1), EVERY_DAY);         // off next minute, on in 23 h
        // The start and end dates are two days and one day back, so the window has already closed
        // and the row is expected to be removed.
        long past = add("reboot", date(now, -2), date(now, -1), clock(now, 0), null, EVERY_DAY);

        ServiceController<TimedtaskService> service = Robolectric.buildService(TimedtaskService.class).create().startCommand(0, 1);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Waits up to 10 s for the shutdown call, which marks the tasks as run; 5000 is also the
        // value the assertion below expects.
        TerminalRule.waitFor(() -> DeviceLog.calls.contains("TvInterfaceClient.setTimingShutdownTime(5000)"), 10000);
        service.destroy();

        // Read back through Robolectric's AudioManager, where the volume task set it.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // seconds from the off clock to the on clock: 24 h less 61 minutes
        assertTrue(DeviceLog.calls.toString(), DeviceLog.calls.contains("TvInterfaceClient.setTimingBootTime(" + (86400 - 61 * 60) + ")"));
        assertTrue(DeviceLog.calls.contains("TvInterfaceClient.setTimingShutdownTime(5000)"));
        // Querying by the id that add returned gives null once the row has been deleted.
        assertNull(AdTimedTaskUtil.getClassInstance().query(past));
    }
}
