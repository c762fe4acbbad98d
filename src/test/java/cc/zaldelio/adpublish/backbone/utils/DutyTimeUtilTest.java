/*
 * Tests DutyTimeUtil's schedule parsing and its on/off calculation, with every time counted in
 * minutes from Sunday 00:00 of a week. Each entry is built as a clocks|days|flag string, parse
 * turns it into one period per listed day, and calc is asked, for a given minute, when the current
 * period ends (off) and when the next one starts (on). The cases cover ends past midnight, the
 * wrap from Saturday into Sunday, the end minute itself, and periods that meet.
 */
package cc.zaldelio.adpublish.backbone.utils;

import static org.junit.Assert.assertEquals;

import cc.zaldelio.adpublish.backbone.common.Parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DutyTimeUtilTest {

    private static final int DAY = 24 * 60;
    private static final int WEEK = 7 * DAY;
    private static final int SUN = 0, MON = 1, WED = 3, SAT = 6;

    /** The schedule string that BaseExecutor builds: day names from Parameters.weekDays2. */
    private static String entry(String clocks, String flag, int... days) {
        StringBuilder sb = new StringBuilder();
        for (int day : days) {
            // Days are joined with commas and no comma before the first, so with no days the
            // middle part is empty, which is the string parseGivesNothingForAScheduleWithoutDays
            // writes by hand.
            sb.append(sb.length() == 0 ? "" : ",").append(Parameters.weekDays2[day]);
        }
        return clocks + "|" + sb + "|" + flag;
    }

    private static int at(int day, int hour, int minute) {
        // Minutes from the week start, for example at(MON, 8, 0) = 1*1440 + 8*60 = 1920.
        return day * DAY + hour * 60 + minute;
    }

    private static List<DutyTimeUtil> parse(String... entries) {
        // DutyTimeUtil.parse takes a List, so the entries are handed over as a growable ArrayList.
        return DutyTimeUtil.parse(new ArrayList<>(Arrays.asList(entries)));
    }

    @Test
    public void parseGivesOnePeriodPerDayAndSkipsEntriesNotTrue() {
        // Only the true entry yields periods: Monday 1920 to 2550 and Wednesday 4800 to 5430, in
        // the order the days were listed.
        List<DutyTimeUtil> list = parse(entry("08:00-18:30", "true", MON, WED),
                entry("09:00-10:00", "false", MON));
        assertEquals(2, list.size());
        assertEquals(at(MON, 8, 0), list.get(0).on);
        assertEquals(at(MON, 18, 30), list.get(0).off);
        assertEquals(at(WED, 8, 0), list.get(1).on);
        assertEquals(at(WED, 18, 30), list.get(1).off);
    }

    @Test
    public void parseRunsAnEndNotAfterTheStartIntoTheNextDay() {
        List<DutyTimeUtil> list = parse(entry("22:00-06:00", "true", SAT));
        assertEquals(at(SAT, 22, 0), list.get(0).on);
        // Saturday 22:00 is 9960; the 06:00 end is taken 8 hours later at 10440, past the week's
        // 10080 minutes, not before the start.
        assertEquals(at(SAT, 22, 0) + 8 * 60, list.get(0).off);
    }

    @Test
    public void parseGivesNothingForAScheduleWithoutDays() {
        assertEquals(0, parse("08:00-18:00||true").size());
    }

    @Test
    public void insideAPeriodOffIsItsEndAndOnTheNextStart() {
        List<DutyTimeUtil> list = parse(entry("08:00-18:00", "true", MON, WED));
        // Monday 10:00 is 2040, inside 1920 to 2520, so off is 2520 and on is the Wednesday start
        // 4800.
        DutyTimeUtil res = DutyTimeUtil.calc(list, at(MON, 10, 0));
        assertEquals(at(MON, 18, 0), res.off);
        assertEquals(at(WED, 8, 0), res.on);
    }

    @Test
    public void outsideEveryPeriodOffIsNow() {
        List<DutyTimeUtil> list = parse(entry("08:00-18:00", "true", MON, WED));
        int now = at(MON, 19, 0);
        DutyTimeUtil res = DutyTimeUtil.calc(list, now);
        assertEquals(now, res.off);
        assertEquals(at(WED, 8, 0), res.on);
    }

    @Test
    public void atTheEndMinuteThePeriodIsOver() {
        List<DutyTimeUtil> list = parse(entry("08:00-18:00", "true", MON));
        // At 2520, the Monday end itself, the period no longer holds: off is that minute and the
        // next start is the following Monday, 1920 + 10080 = 12000.
        assertEquals(at(MON, 18, 0), DutyTimeUtil.calc(list, at(MON, 18, 0)).off);
        assertEquals(at(MON, 8, 0) + WEEK, DutyTimeUtil.calc(list, at(MON, 18, 0)).on);
    }

    @Test
    public void theNextStartMayBeInTheNextWeek() {
        List<DutyTimeUtil> list = parse(entry("08:00-18:00", "true", MON));
        DutyTimeUtil res = DutyTimeUtil.calc(list, at(SAT, 20, 0));
        assertEquals(at(SAT, 20, 0), res.off);
        assertEquals(at(MON, 8, 0) + WEEK, res.on);
    }

    @Test
    public void aSaturdayNightPeriodHoldsEarlySunday() {
        List<DutyTimeUtil> list = parse(entry("22:00-06:00", "true", SAT));
        // Sunday 03:00 is minute 180; the Saturday period 9960 to 10440 reaches it across the week
        // wrap (10440 - 10080 = 360, Sunday 06:00), so off is 360 while on still names the
        // Saturday start 9960.
        DutyTimeUtil res = DutyTimeUtil.calc(list, at(SUN, 3, 0));
        assertEquals(at(SUN, 6, 0), res.off);
        assertEquals(at(SAT, 22, 0), res.on);
    }

    @Test
    public void periodsThatMeetRunOnAsOne() {
        List<DutyTimeUtil> list = parse(entry("08:00-12:00", "true", MON),
                entry("12:00-18:00", "true", MON), entry("07:00-09:00", "true", WED));
        // At Monday 09:00 the 12:00 end is met at once by the 12:00 start, so off carries on to
        // 18:00 (2520) and on is Wednesday 07:00 (4740).
        DutyTimeUtil res = DutyTimeUtil.calc(list, at(MON, 9, 0));
        assertEquals(at(MON, 18, 0), res.off);
        assertEquals(at(WED, 7, 0), res.on);
    }

    @Test
    public void fillPadsToTwoDigits() {
        assertEquals("05", DutyTimeUtil.Fill(5));
        assertEquals("00", DutyTimeUtil.Fill(0));
        assertEquals("12", DutyTimeUtil.Fill(12));
    }
}
