package cc.zaldelio.adpublish.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;
import cc.zaldelio.adpublish.backbone.greendao.models.AdPublishingProgram;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdProgramUtil;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdPublishingProgramUtil;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;

/**
 * The player's choice rules, on programs written through the backbone's Util classes and read back
 * through ProgramDataResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramManagerTest {
    static final String EVERY_DAY = "[1,1,1,1,1,1,1]";

    @Before
    public void setUp() {
        GreenDaoManager.initInstance(RuntimeEnvironment.getApplication());
        AdProgramUtil.getClassInstance().clear();
        AdPublishingProgramUtil.getClassInstance().clear();
        ProgramDataResolver.destroy();
    }

    /** Adds a program and its publishing item; returns the publishing row id (the play id). */
    static int add(int programId, int order, int playType, int isNew, int isCurrent, String startClock,
                   int playTime, String schedule) {
        String components = "[{\"componentId\":" + programId + ",\"type\":\"text\",\"pageNo\":1,\"attrs\":\"{}\",\"materials\":\"[]\"}]";
        AdProgramUtil.getClassInstance().add(new AdProgram(null, 0, programId, 0, "p" + programId, 1, 30, "1920*1080", components));
        AdPublishingProgram item = new AdPublishingProgram();
        item.setOrder(order);
        item.setPublishingId(1);
        item.setProgramId(programId);
        item.setProgramName("p" + programId);
        item.setStartDate("");
        item.setEndDate("");
        item.setStartClock(startClock);
        item.setSchedule(schedule);
        item.setPlayType(playType);
        item.setPlayTime(playTime);
        item.setPlayNum(0);
        item.setIsNew(isNew);
        item.setIsCurrent(isCurrent);
        item.setStatus(1);
        return (int) AdPublishingProgramUtil.getClassInstance().add(item);
    }

    static String hiddenToday() {
        String[] days = {"1", "1", "1", "1", "1", "1", "1"};
        days[new Date().getDay()] = "0";
        return new com.google.gson.Gson().toJson(days);
    }

    public static String clock(Calendar c) {
        return new SimpleDateFormat("HH:mm").format(c.getTime());
    }

    /** The start clock of a 10-minute window that ended before now: minutes ago, or, where that is yesterday, minutes on. */
    static String clockOutside(int minutes) {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        c.add(Calendar.MINUTE, -minutes);
        if (c.get(Calendar.DATE) != day) {
            c.add(Calendar.MINUTE, 2 * minutes);
        }
        return clock(c);
    }

    /** The minute minutes from now, held within today: not before 00:00, not after 23:59. */
    public static Calendar todayAt(int minutes) {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MINUTE, minutes);
        if (c.get(Calendar.DATE) != day) {
            c.add(Calendar.MINUTE, -minutes);
            c.set(Calendar.HOUR_OF_DAY, minutes < 0 ? 0 : 23);
            c.set(Calendar.MINUTE, minutes < 0 ? 0 : 59);
        }
        return c;
    }

    public static int seconds(Calendar start, Calendar end) {
        return (int) ((end.getTimeInMillis() - start.getTimeInMillis()) / 1000);
    }

    /**
     * The clock windows are compared as text within one day, so none is open in its last minute
     * (its end would be 00:00): to keep a window open a minute on, wait out 23:58 and 23:59.
     */
    public static void awayFromDayEnd() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        while (now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) >= 58) {
            Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
            now = Calendar.getInstance();
        }
    }

    /** The play time is what is left of the window, in seconds, at the pick (between before and after). */
    static void assertTimeLeft(Calendar end, long before, long after, int playTime) {
        assertTrue(playTime + "s", playTime >= (end.getTimeInMillis() - after) / 1000
                && playTime <= (end.getTimeInMillis() - before) / 1000);
    }

    private ProgramManager manager() {
        ProgramManager manager = new ProgramManager();
        manager.flushProgramData();
        return manager;
    }

    @Test
    public void slidesGoInOrderAfterTheLastOneAndWrapToTheFirst() {
        int a = add(1, 1, 1, 0, 0, "", 0, EVERY_DAY);
        add(2, 2, 10, 0, 0, "", 0, EVERY_DAY);          // touch reply, no slide
        int c = add(3, 3, 1, 0, 0, "", 0, hiddenToday()); // not shown today
        int d = add(4, 4, 1, 0, 0, "", 0, EVERY_DAY);
        ProgramManager manager = manager();

        assertEquals(a, manager.pickSlidePublishingProgram(0).getPlayId().intValue());
        assertEquals(d, manager.pickSlidePublishingProgram(a).getPlayId().intValue());
        assertEquals(a, manager.pickSlidePublishingProgram(d).getPlayId().intValue());
        assertEquals(d, manager.pickSlidePublishingProgram(c).getPlayId().intValue());
    }

    @Test
    public void aSlideWithAStartClockPlaysOnlyInItsWindowForTheTimeLeft() throws InterruptedException {
        awayFromDayEnd();
        add(1, 1, 1, 0, 0, clockOutside(90), 600, EVERY_DAY); // window over (before 01:30: not begun)
        Calendar start = todayAt(-2);
        Calendar end = todayAt(8);
        int b = add(2, 2, 1, 0, 0, clock(start), seconds(start, end), EVERY_DAY);
        ProgramManager manager = manager();

        long before = System.currentTimeMillis();
        cc.zaldelio.adpublish.player.model.AdPublishingProgram picked = manager.pickSlidePublishingProgram(0);
        long after = System.currentTimeMillis();
        assertEquals(b, picked.getPlayId().intValue());
        assertTimeLeft(end, before, after, picked.getPlayTime());
    }

    @Test
    public void aTimedProgramIsPickedInsideItsWindowOnly() throws InterruptedException {
        awayFromDayEnd();
        add(1, 1, 1, 0, 0, "", 0, EVERY_DAY);
        add(2, 2, 2, 0, 0, clockOutside(30), 600, EVERY_DAY);      // ended 20 minutes ago (before 00:30: not begun)
        Calendar start = todayAt(-5);
        add(3, 3, 2, 0, 0, clock(start), seconds(start, todayAt(5)), hiddenToday());  // not today
        assertNull(manager().pickTimerPublishingProgarm());

        start = todayAt(-1);
        Calendar end = todayAt(4);
        int d = add(4, 4, 2, 0, 0, clock(start), seconds(start, end), EVERY_DAY);
        ProgramManager manager = manager();
        long before = System.currentTimeMillis();
        cc.zaldelio.adpublish.player.model.AdPublishingProgram picked = manager.pickTimerPublishingProgarm();
        long after = System.currentTimeMillis();
        assertEquals(d, picked.getPlayId().intValue());
        // what is left of the window, in seconds
        assertTimeLeft(end, before, after, picked.getPlayTime());
    }

    @Test
    public void aTimedProgramEndingWithinItsStartMinuteIsPicked() throws InterruptedException {
        // the window runs from this minute's start to a few seconds from now, inside the minute
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            Thread.sleep(1000);
        }
        int a = add(1, 1, 2, 0, 0, clock(todayAt(0)), Calendar.getInstance().get(Calendar.SECOND) + 8, EVERY_DAY);

        assertEquals(a, manager().pickTimerPublishingProgarm().getPlayId().intValue());
    }

    @Test
    public void aNewProgramIsPickedButNeverATimedOne() {
        add(1, 1, 1, 0, 0, "", 0, EVERY_DAY);
        add(2, 2, 2, 1, 0, "00:00", 60, EVERY_DAY);     // new, but timed
        add(3, 3, 1, 1, 0, "", 0, hiddenToday());       // new, but not today
        assertNull(manager().pickNewPublishingProgram());

        int d = add(4, 4, 1, 1, 0, "", 0, EVERY_DAY);
        add(5, 5, 1, 1, 0, "", 0, EVERY_DAY);
        assertEquals(d, manager().pickNewPublishingProgram().getPlayId().intValue());
    }

    @Test
    public void currentTouchAndAssistProgramsAreFound() {
        add(1, 1, 1, 0, 0, "", 0, EVERY_DAY);
        int b = add(2, 2, 1, 0, 1, "", 0, EVERY_DAY);
        add(3, 3, 10, 0, 0, "", 0, EVERY_DAY);
        int d = add(4, 4, 10, 0, 0, "", 0, EVERY_DAY);
        ProgramManager manager = manager();

        assertEquals(b, manager.getCurrentProgram().getPlayId().intValue());
        // the last touch-reply item wins
        assertEquals(d, manager.pickTouchPublishingProgarm().getPlayId().intValue());
        assertEquals(3, manager.pickAssistPublishingProgarm(3).getProgramId().intValue());
        assertNull(manager.pickAssistPublishingProgarm(9));
        assertTrue(manager.checkProgramExist(b));
        assertFalse(manager.checkProgramExist(b + 100));
    }
}
