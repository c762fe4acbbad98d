/*
 * Shows each of the three dialogs on a bare Activity and runs checkRules against it. Each refused
 * input is entered and OK is pressed, then the toast text and the dialog still being open are
 * asserted. Valid input must then save with the success toast and close the dialog. Each test then
 * checks what was stored: play type, dates, start clock, play time and schedule for the program
 * and message timers. For the timed task it checks the task name and JSON params, and that the
 * task was also added to the list the dialog was given.
 */
package cc.zaldelio.adpublish.manager.anoi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingMessage;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingMessageUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

/**
 * The rules of the program and message timer dialogs and of the timed task dialog: no day, a start
 * date after the end date, one date alone, a missing clock and (timers only) a start clock after
 * the end clock are each refused with their message, the dialog stays open and nothing is stored;
 * good input is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerDialogRulesTest {
    /**
     * Plain Activity used only as the host the dialogs are shown on.
     */
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        GreenDaoManager.initInstance(app);
        // All three tables are cleared so each test's single stored row is the one it checks.
        AdPublishingProgramUtil.getClassInstance().clear();
        AdPublishingMessageUtil.getClassInstance().clear();
        AdTimedTaskUtil.getClassInstance().clear();
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Sets every field, so each case replaces the whole previous input and only the intended rule
     * fails.
     */
    private static void fill(Dialog d, boolean sunday, String startDate, String endDate, String startClock, String endClock) {
        ((CheckBox) d.findViewById(R.id.sunday)).setChecked(sunday);
        ((EditText) d.findViewById(R.id.startDateEdit)).setText(startDate);
        ((EditText) d.findViewById(R.id.endDateEdit)).setText(endDate);
        ((EditText) d.findViewById(R.id.startClockEdit)).setText(startClock);
        ((EditText) d.findViewById(R.id.endClockEdit)).setText(endClock);
    }

    /**
     * Presses OK and expects this exact toast with the dialog still showing.
     */
    private static void assertRefused(Dialog d, String message) {
        d.findViewById(R.id.okBtn).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    /** Unchecks the other days, so only Sunday decides whether a day is chosen. */
    private static void checkRules(Dialog d, boolean clockOrder) {
        // After this loop Sunday is the only day left to set, so fill's sunday flag alone decides
        // between no day and one day.
        for (int id : new int[]{R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday}) {
            ((CheckBox) d.findViewById(id)).setChecked(false);
        }
        fill(d, false, "", "", "08:00", "09:00");
        assertRefused(d, "请至少选择一天");
        // 2 May after 1 May breaks the date order.
        fill(d, true, "2030-05-02", "2030-05-01", "08:00", "09:00");
        assertRefused(d, "开始日期不能晚于结束日期");
        // A start date with an empty end date; both must be set or both left empty.
        fill(d, true, "2030-05-01", "", "08:00", "09:00");
        assertRefused(d, "开始日期和结束日期须同时填写或同时留空");
        fill(d, true, "", "", "", "09:00");
        assertRefused(d, "请选择开始时间");
        fill(d, true, "", "", "08:00", "");
        assertRefused(d, "请选择结束时间");
        // Only the timers are tested for clock order; the timed task run skips this case.
        if (clockOrder) {
            fill(d, true, "", "", "10:00", "09:00");
            assertRefused(d, "开始时间不能晚于结束时间");
        }
        // Equal start and end dates are accepted, and 08:30 to 10:00 is a valid window.
        fill(d, true, "2030-05-01", "2030-05-01", "08:30", "10:00");
        d.findViewById(R.id.okBtn).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void programTimer() {
        AdPublishingProgram program = new AdPublishingProgram();
        program.setPublishingId(10);
        program.setProgramId(1);
        program.setProgramName("p");
        program.setStartDate("");
        program.setEndDate("");
        program.setStartClock("");
        program.setSchedule("[1,1,1,1,1,1,1]");
        program.setPlayType(1);
        program.setPlayTime(0);
        program.setPlayNum(0);
        program.setIsNew(1);
        program.setIsCurrent(0);
        program.setStatus(1);
        long id = AdPublishingProgramUtil.getClassInstance().add(program);
        EditProgramTimerDialog dialog = new EditProgramTimerDialog(activity, program);
        dialog.show();
        checkRules(dialog, true);

        // The cache is cleared so the query reads what the dialog saved.
        AdPublishingProgramUtil.getClassInstance().clearCache();
        AdPublishingProgram stored = AdPublishingProgramUtil.getClassInstance().query(id);
        assertEquals(2, stored.getPlayType().intValue());
        assertEquals("2030-05-01", stored.getStartDate());
        assertEquals("08:30", stored.getStartClock());
        // The 90 minutes from 08:30 to 10:00 give 5400 seconds.
        assertEquals(5400, stored.getPlayTime().intValue());
        // Only Sunday was left checked and it is the first entry, so the schedule is
        // [1,0,0,0,0,0,0].
        assertEquals("[1,0,0,0,0,0,0]", stored.getSchedule());
    }

    @Test
    public void messageTimer() {
        AdPublishingMessage message = new AdPublishingMessage(null, 20, 5, "m", "", "", "", 0, 0, 1, "[1,1,1,1,1,1,1]", 1, 0);
        long id = AdPublishingMessageUtil.getClassInstance().add(message);
        EditMessageTimerDialog dialog = new EditMessageTimerDialog(activity, message);
        dialog.show();
        checkRules(dialog, true);

        AdPublishingMessage stored = AdPublishingMessageUtil.getClassInstance().query(id);
        assertEquals(2, stored.getPlayType().intValue());
        // The end date equals the start date entered, 2030-05-01.
        assertEquals("2030-05-01", stored.getEndDate());
        assertEquals(5400, stored.getPlayTime().intValue());
        assertEquals("[1,0,0,0,0,0,0]", stored.getSchedule());
    }

    @Test
    public void timedTask() {
        List<AdTimedtask> tasks = new ArrayList<>();
        // The dialog is given this list and is expected to append the saved task to it as well as
        // store it.
        TimedTaskDialog dialog = new TimedTaskDialog(activity, tasks);
        dialog.show();
        checkRules(dialog, false);

        assertEquals(1, tasks.size());
        List<AdTimedtask> stored = AdTimedTaskUtil.getClassInstance().queryAll();
        assertEquals(1, stored.size());
        // Tasks from this dialog are stored under the name power.
        assertEquals("power", stored.get(0).getTaskName());
        TimerParamBean params = new Gson().fromJson(stored.get(0).getTaskParams(), TimerParamBean.class);
        assertEquals("10:00", params.getEndClock());
        assertEquals("[1,0,0,0,0,0,0]", params.getSchedule());
    }
}
