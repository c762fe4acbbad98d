package cc.zaldelio.adpublish.backbone.utils;

import cc.zaldelio.adpublish.backbone.common.Parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开机时段（值班时间）计算。时间以一周内的分钟数表示：0 为周日 00:00，周一 08:30 为
 * 1*1440 + 8*60 + 30 = 1950。on 为开机时刻，off 为关机时刻；跨周的时刻可以大于一周的分钟数。
 */
public class DutyTimeUtil {

    private static final int DAY_MINUTES = 24 * 60;
    private static final int WEEK_MINUTES = 7 * DAY_MINUTES;

    public int on;
    public int off;

    public DutyTimeUtil(int on, int off) {
        this.on = on;
        this.off = off;
    }

    /**
     * Each entry is "HH:mm-HH:mm|days|true", days being Parameters.weekDays2 values joined by
     * commas (their position gives the weekday, 0 for Sunday). Every listed day gives one period
     * from the start clock to the end clock; an end clock not after the start clock ends on the
     * next day. Entries whose last part is not "true" and unknown days give no period.
     */
    public static ArrayList<DutyTimeUtil> parse(List<String> scheduleData) {
        ArrayList<DutyTimeUtil> list = new ArrayList<>();
        List<String> weekDays = Arrays.asList(Parameters.weekDays2);
        for (String item : scheduleData) {
            String[] parts = item.split("\\|");
            if (parts.length < 3 || !"true".equals(parts[2])) {
                continue;
            }
            String[] clocks = parts[0].split("-");
            int start = toMinutes(clocks[0]);
            int end = toMinutes(clocks[1]);
            if (end <= start) {
                end += DAY_MINUTES;
            }
            for (String day : parts[1].split(",")) {
                int week = weekDays.indexOf(day);
                if (week >= 0) {
                    list.add(new DutyTimeUtil(week * DAY_MINUTES + start, week * DAY_MINUTES + end));
                }
            }
        }
        return list;
    }

    /**
     * For the minute now (of this week): off is the end of the period now lies in, followed
     * through periods that start when the previous one ends (periods repeat every week), or now
     * itself when no period holds it; on is the first period start after off.
     */
    public static DutyTimeUtil calc(List<DutyTimeUtil> dutyTimes, int now) {
        int off = now;
        boolean extended = true;
        // A week that is on all the time stops after one week.
        while (extended && off - now < WEEK_MINUTES) {
            extended = false;
            for (DutyTimeUtil duty : dutyTimes) {
                // the copy of this period that starts last at or before off
                int shift = Math.floorDiv(off - duty.on, WEEK_MINUTES) * WEEK_MINUTES;
                if (off < duty.off + shift) {
                    off = duty.off + shift;
                    extended = true;
                }
            }
        }
        int on = -1;
        for (DutyTimeUtil duty : dutyTimes) {
            int start = duty.on + (Math.floorDiv(off - duty.on, WEEK_MINUTES) + 1) * WEEK_MINUTES;
            if (on < 0 || start < on) {
                on = start;
            }
        }
        return new DutyTimeUtil(on, off);
    }

    /**
     * 补零到两位：5 为 "05"，12 为 "12"。
     */
    public static String Fill(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static int toMinutes(String clock) {
        String[] hm = clock.trim().split(":");
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
    }
}
