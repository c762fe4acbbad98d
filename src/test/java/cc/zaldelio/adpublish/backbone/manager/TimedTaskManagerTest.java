package cc.zaldelio.adpublish.backbone.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The task time rules of TimedTaskManager, on tasks stored in the task table, against the clock
 * now: when a task is due, when a task has passed and is dropped, and when the power timer fires
 * with which times.
 */
@RunWith(RobolectricTestRunner.class)
public class TimedTaskManagerTest {
    public static final String EVERY_DAY = "[\"1\",\"1\",\"1\",\"1\",\"1\",\"1\",\"1\"]";
    private final TimedTaskManager manager = TimedTaskManager.getClassInstance();
    private Calendar now;

    @Before
    public void setUp() throws InterruptedException {
        AppUtil.init(RuntimeEnvironment.getApplication());
        GreenDaoManager.initInstance(RuntimeEnvironment.getApplication());
        AdTimedTaskUtil.getClassInstance().clear();
        now = awayFromMinuteEnd();
    }

    /**
     * Now, a few seconds clear of the minute's end, and out of the day's last and first minute: at
     * 23:59 no power timer can fire (its next minute is 00:00 of a date not taken on), and at 00:00
     * no clock of today lies before now.
     */
    public static Calendar awayFromMinuteEnd() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        while (now.get(Calendar.SECOND) >= 55 || clock(now, 0).equals("23:59") || clock(now, 0).equals("00:00")) {
            Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
            now = Calendar.getInstance();
        }
        return now;
    }

    public static String clock(Calendar now, int minutes) {
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat("HH:mm").format(c.getTime());
    }

    /** The clock minutes from now, held within today: not before 00:00, not after 23:59. */
    static String clockToday(Calendar now, int minutes) {
        String clock = clock(now, minutes);
        if (!dateAt(now, minutes).equals(date(now, 0))) {
            clock = minutes < 0 ? "00:00" : "23:59";
        }
        return clock;
    }

    /** The date of the moment minutes from now. */
    static String dateAt(Calendar now, int minutes) {
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.MINUTE, minutes);
        return date(c, 0);
    }

    public static String date(Calendar now, int days) {
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A schedule (index 0 for Sunday): today's flag and the other days' flag. */
    static String week(Calendar now, String today, String others) {
        String[] days = new String[7];
        Arrays.fill(days, others);
        days[now.get(Calendar.DAY_OF_WEEK) - 1] = today;
        return new Gson().toJson(days);
    }

    public static long add(String name, String startDate, String endDate, String startClock, String endClock, String schedule) {
        TimerParamBean params = new TimerParamBean();
        params.setType("timer");
        params.setStartDate(startDate);
        params.setEndDate(endDate);
        params.setStartClock(startClock);
        params.setEndClock(endClock);
        params.setSchedule(schedule);
        params.setVolume(7);
        return AdTimedTaskUtil.getClassInstance().add(new AdTimedtask(null, name, new Gson().toJson(params)));
    }

    @Test
    public void aTaskIsDueInTheMinuteOfItsStartClockOnItsDaysWithinItsDates() {
        String today = date(now, 0);
        long due = add("volume", today, today, clock(now, 0), null, week(now, "1", "0"));
        // each of these would be picked instead if it were due: the last due task in the table wins
        add("reboot", today, today, clock(now, 1), null, EVERY_DAY);              // another minute
        add("shutdown", null, null, clock(now, 0), null, week(now, "0", "1"));   // not today
        add("volume", date(now, -3), date(now, -1), clock(now, 0), null, EVERY_DAY); // ended yesterday
        add("volume", date(now, 1), null, clock(now, 0), null, EVERY_DAY);          // starts tomorrow
        add("power", today, today, clock(now, 0), clock(now, 1), EVERY_DAY);        // power goes its own way

        assertEquals(due, manager.pickTargetTimedtask().getId().longValue());
        long dueToo = add("reboot", null, null, clock(now, 0), null, EVERY_DAY);     // no dates: always
        assertEquals(dueToo, manager.pickTargetTimedtask().getId().longValue());
    }

    @Test
    public void aTaskPastItsEndDateAndClockIsDropped() {
        String today = date(now, 0);
        add("volume", date(now, -5), date(now, -1), "23:59", "", EVERY_DAY);             // an empty end clock, ended yesterday
        add("reboot", date(now, -5), date(now, -1), "23:59", null, EVERY_DAY);           // ended yesterday
        add("shutdown", today, today, clockToday(now, -5), clockToday(now, -2), EVERY_DAY);  // ended 2 minutes ago (at 00:00 at the earliest)
        long thisMinute = add("volume", today, today, clockToday(now, -5), clock(now, 0), EVERY_DAY);   // kept until the next minute
        long later = add("volume", today, today, clockToday(now, 2), null, EVERY_DAY);  // no end clock: the start clock
        long open = add("reboot", today, null, clockToday(now, -5), null, EVERY_DAY);
        // a start clock after the end clock (overnight): it ends at its start clock on the end date
        long overnight = add("shutdown", date(now, -1), today, "23:59", clock(now, -1), EVERY_DAY);

        manager.delInvalidTimedtask();

        List<AdTimedtask> tasks = manager.list();
        long[] left = new long[tasks.size()];
        for (int i = 0; i < left.length; i++) left[i] = tasks.get(i).getId();
        Arrays.sort(left);
        assertEquals(Arrays.toString(new long[]{thisMinute, later, open, overnight}), Arrays.toString(left));
    }

    @Test
    public void thePowerTimerFiresTheMinuteBeforeItsOffClockWithTheNextOnTime() {
        // on from an hour ago (not before 00:00) until 5 minutes on: not yet
        add("power", null, null, clockToday(now, -60), clock(now, 5), week(now, "1", "0"));
        assertNull(manager.pickTargetPowerTimedtask());

        AdTimedTaskUtil.getClassInstance().clear();
        String on = clockToday(now, -60);
        add("power", null, null, on, clock(now, 1), week(now, "1", "0"));
        TimerParamBean timer = manager.pickTargetPowerTimedtask();
        assertNotNull(timer);
        assertEquals(date(now, 0), timer.getEndDate());
        assertEquals(clock(now, 1), timer.getEndClock());
        // on again at the start clock on the next scheduled day: the same day next week
        assertEquals(date(now, 7), timer.getStartDate());
        assertEquals(on, timer.getStartClock());

        // outside every period the board goes off at once, in the next minute
        AdTimedTaskUtil.getClassInstance().clear();
        add("power", null, null, clock(now, 60), clock(now, 120), EVERY_DAY);
        timer = manager.pickTargetPowerTimedtask();
        assertEquals(clock(now, 1), timer.getEndClock());
        assertEquals(clock(now, 60), timer.getStartClock());
        assertEquals(dateAt(now, 60), timer.getStartDate());   // late in the day: tomorrow
        // a power task past its date range is not a power timer any more
        AdTimedTaskUtil.getClassInstance().clear();
        add("power", date(now, -3), date(now, -1), clock(now, -60), clock(now, 1), EVERY_DAY);
        assertNull(manager.pickTargetPowerTimedtask());
    }
}
