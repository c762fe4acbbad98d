package cn.fenvinor.toolkit;

import java.util.List;

/**
 * A power schedule. mode 0: off, 1: dailySchedule every day, 2: weeklySchedule.
 */
public class PowerOnOffInfo {
    public int mode;
    public List<OnOffTime> dailySchedule;
    public WeeklyOnOffSchedule weeklySchedule;
}
