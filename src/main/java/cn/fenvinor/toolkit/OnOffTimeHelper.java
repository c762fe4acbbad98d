/*
 * Validates turn-on/turn-off schedules, either one list of on/off pairs repeated daily or a
 * Monday-to-Sunday weekly schedule, and returns an ERROR_* code that getErrorMessage turns into
 * text. checkOnOffConfig picks the path by mode. Both paths flatten the schedule into TimeEvent
 * points. checkTimeInterval then sorts and scans those points, wrapping over a day, a week or not
 * at all, for on spans or off gaps shorter than MIN_TIME_INTERVAL. The daily path first checks
 * each pair's own length and, through checkTimeConflict, its overlap with every other pair.
 */
package cn.fenvinor.toolkit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class OnOffTimeHelper {
    private static final String TAG = "OnOffTimeHelper";
    /**
     * Longest off gap, in seconds, still allowed before a turn-on that falls exactly at midnight:
     * checkTimeInterval accepts 0 to 60 there and rejects 61 to 179.
     */
    public static final int MIN_SHUTDOWN_TIME = 60; // seconds
    public static final int MIN_TIME_INTERVAL = 180; // seconds
    private static final int EVENT_TURN_ON = 1;
    private static final int EVENT_TURN_OFF = 2;
    private static final int SECONDS_OF_DAY = 24 * 3600;

    public static final int ERROR_NONE = 0;
    public static final int ERROR_PARAM = -1;
    public static final int ERROR_TIME_CONFLICT = 1; // check failed, on off time conflict
    public static final int ERROR_TIME_INTERVAL = 2; // check failed, does not satisfy time interval rule
    public static final int ERROR_NO_CONFIG = 3; // on/off times all no config
    public static final int ERROR_ALWAYS_ON = 4; // on/off times all is always on
    public static final int ERROR_ALWAYS_OFF = 5; // on/off times all is always off

    /**
     * Gives seconds since midnight, so "08:30" yields 8*3600 + 30*60 = 30600; text after a second
     * colon is ignored, and input without a colon throws ArrayIndexOutOfBoundsException.
     */
    public static int HHmmToInt(String HHmmTime) {
        String[] token = HHmmTime.split(":");
        String hour = token[0];
        String minute = token[1];

        return Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60;
    }

    /**
     * Codes without a case, ERROR_NONE included, come back as their number, so 0 gives "0".
     */
    public static String getErrorMessage(int errCode) {
        switch (errCode) {
            case ERROR_TIME_CONFLICT:
                return "time conflict";
            case ERROR_TIME_INTERVAL:
                return "on off interval rule";
            case ERROR_NO_CONFIG:
                return "all times no config";
            case ERROR_PARAM:
                return "param error";
            case ERROR_ALWAYS_ON:
                return "all times are on";
            case ERROR_ALWAYS_OFF:
                return "all times are off";
            default:
                return String.valueOf(errCode);
        }
    }

    /**
     * Modes other than 1 and 2 return ERROR_NONE unchecked; a weekly schedule is only null-checked
     * here.
     */
    public static int checkOnOffConfig(PowerOnOffInfo onOffInfo) {
        // mode 1: daily schedule
        if (onOffInfo.mode == 1) {
            if (onOffInfo.dailySchedule == null || onOffInfo.dailySchedule.isEmpty()) {
                return ERROR_PARAM;
            }
            return checkOnOffTimes(onOffInfo.dailySchedule, true);
        }
        // mode 2: weekly schedule
        if (onOffInfo.mode == 2) {
            if (onOffInfo.weeklySchedule == null) {
                return ERROR_PARAM;
            }
            return checkOnOffByWeek(onOffInfo.weeklySchedule);
        }

        return ERROR_NONE;
    }

    /**
     * Returns the first failure found, checking in this order: a pair's own length, then its
     * overlap with a later pair, then the spacing between all points. isDaily lets the last point
     * wrap to the first across midnight.
     */
    public static int checkOnOffTimes(List<OnOffTime> onOffTimes, boolean isDaily) {
        int onOffTimeCount = onOffTimes.size();
        for (int i = 0; i < onOffTimeCount; ++i) {
            OnOffTime left = onOffTimes.get(i);
            // check (1) time duration
            int timeDuration = left.getOffValue() - left.getOnValue();
            // An off time before the on time means the span crosses midnight: on 23:00 (82800) and
            // off 01:00 (3600) give -79200 + 86400 = 7200; equal times give 0 and fail.
            timeDuration = timeDuration < 0 ? timeDuration + SECONDS_OF_DAY : timeDuration;
            if (timeDuration < MIN_TIME_INTERVAL) {
                return ERROR_TIME_INTERVAL;
            }
            // check (2) time conflict
            for (int j = i + 1; j < onOffTimeCount; ++j) {
                OnOffTime right = onOffTimes.get(j);
                if (checkTimeConflict(left, right)) {
                    return ERROR_TIME_CONFLICT;
                }
            }
        }

        List<TimeEvent> timeEvents = new ArrayList<>();
        for (OnOffTime onOffTime : onOffTimes) {
            timeEvents.add(new TimeEvent(onOffTime.getOnValue(), EVENT_TURN_ON));
            timeEvents.add(new TimeEvent(onOffTime.getOffValue(), EVENT_TURN_OFF));
        }
        // check (3) time interval
        return checkTimeInterval(timeEvents, isDaily ? 1 : 0) ? ERROR_TIME_INTERVAL : ERROR_NONE;
    }

    /**
     * Days run Monday to Sunday, each shifted by its index in days, so Sunday 08:00 becomes
     * 6*86400 + 28800 = 547200. An always-on or always-off day adds one event at its own midnight.
     */
    public static int checkOnOffByWeek(WeeklyOnOffSchedule schedule) {
        List<TimeEvent> timeEvents = new ArrayList<>();
        int emptyCount = 0;
        int onCount = 0;
        int offCount = 0;
        int dayOfWeek = Calendar.MONDAY;
        for (int i = 0; i < 7; ++i) {
            int dayDiff = i * SECONDS_OF_DAY;
            OnOffTimeOfDay onOffTimes = schedule.getDayOfWeek(dayOfWeek);
            dayOfWeek = getNextDayOfWeek(dayOfWeek);
            if (onOffTimes.isEmpty()) {
                ++emptyCount;
                continue;
            }
            // daily mode 1: always on
            if (onOffTimes.dailyMode == 1) {
                ++onCount;
                timeEvents.add(new TimeEvent(dayDiff, EVENT_TURN_ON));
                continue;
            }

            // daily mode 2: always off
            if (onOffTimes.dailyMode == 2) {
                ++offCount;
                timeEvents.add(new TimeEvent(dayDiff, EVENT_TURN_OFF));
                continue;
            }

            for (OnOffTime onOffTime : onOffTimes.onOffTimes) {
                timeEvents.add(new TimeEvent(dayDiff + onOffTime.getOnValue(), EVENT_TURN_ON));
                timeEvents.add(new TimeEvent(dayDiff + onOffTime.getOffValue(), EVENT_TURN_OFF));
            }
        }

        // The order of these tests matters, because an all-empty week would also pass both count
        // tests below. A week that mixes always-on and always-off days goes on to the interval
        // scan.
        if (emptyCount == 7) {
            return ERROR_NO_CONFIG;
        }

        if (onCount + emptyCount == 7) {
            return ERROR_ALWAYS_ON;
        }

        if (offCount + emptyCount == 7) {
            return ERROR_ALWAYS_OFF;
        }

        return checkTimeInterval(timeEvents, 7) ? ERROR_TIME_INTERVAL : ERROR_NONE;
    }

    /**
     * time counts seconds from the start of the day, or from Monday 00:00 in weekly checks.
     */
    private static class TimeEvent {
        int time;
        int event;

        TimeEvent(int time, int event) {
            this.time = time;
            this.event = event;
        }
    }

    /**
     * Returns true if any span is too short. Collections.sort is stable, so equal times keep their
     * insertion order. Runs of the same event kind are skipped, so only on-to-off and off-to-on
     * changes are measured.
     */
    private static boolean checkTimeInterval(List<TimeEvent> timeEvents, int periodDay) {
        Collections.sort(timeEvents, (right, left) -> {
            return right.time - left.time;
        });
        int index = 0;
        while (index < timeEvents.size()) {
            TimeEvent cur = timeEvents.get(index++);
            TimeEvent next;
            if (index < timeEvents.size()) {
                next = timeEvents.get(index);
            } else { // last one
                if (periodDay <= 0) {
                    // not loop
                    break;
                }
                next = timeEvents.get(0);
            }
            // skip two consecutive turn on or turn off
            if (cur.event == next.event) {
                continue;
            }
            int interval = next.time - cur.time;
            if (interval < 0) {
                // Only the last-to-first wrap can be negative. In daily mode, off 23:59 (86340)
                // followed by on 00:01 (60) gives -86280 + 86400 = 120, which fails.
                interval += periodDay * SECONDS_OF_DAY;
            }

            // A short on span always fails. A short off gap passes only if the turn-on lands on a
            // midnight at most MIN_SHUTDOWN_TIME later: off 23:59 then on 00:00 is 60 and passes,
            // while off 23:58 fails.
            if (interval < MIN_TIME_INTERVAL) {
                // check '-- 00:00' rule
                if (cur.event == EVENT_TURN_ON && next.event == EVENT_TURN_OFF) {
                    return true;
                }
                if (cur.event == EVENT_TURN_OFF && next.event == EVENT_TURN_ON) {
                    if ((next.time % (24 * 3600)) == 0) {
                        // is 00:00
                        if (interval > MIN_SHUTDOWN_TIME) {
                            // turn on must be earlier than turn off more than x seconds
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * on >= off marks a span that crosses midnight; two such spans both contain midnight and so
     * always conflict.
     */
    private static boolean checkTimeConflict(OnOffTime left, OnOffTime right) {
        if (left.getOnValue() >= left.getOffValue() && right.getOnValue() >= right.getOffValue()) {
            return true; // all through several days
        }
        // Touching ends do not conflict, so 08:00-12:00 and 12:00-18:00 pass.
        if (left.getOnValue() < left.getOffValue() && right.getOnValue() < right.getOffValue()) {
            // left and right all inside one day
            if (left.getOnValue() < right.getOffValue() && right.getOnValue() < left.getOffValue()) {
                // conflict
                return true;
            }
            return false;
        }

        // The in-day span must fit between the wrapping span's off and on times, e.g. 08:00-20:00
        // fits inside the gap of 22:00-06:00; the last block swaps the roles.
        if (left.getOnValue() < left.getOffValue()) { // left inside one day, right through several days
            if (left.getOnValue() >= right.getOffValue() && right.getOnValue() >= left.getOffValue()) {
                return false;
            }
            return true;
        }

        // left through several days, right inside one day
        if (left.getOnValue() >= right.getOffValue() && right.getOnValue() >= left.getOffValue()) {
            return false;
        }
        return true;
    }

    /**
     * Calendar numbers SUNDAY 1 to SATURDAY 7, so Saturday or any larger value wraps to Sunday.
     */
    public static int getNextDayOfWeek(int dayOfWeek) {
        return dayOfWeek < Calendar.SATURDAY ? (dayOfWeek + 1) : Calendar.SUNDAY;
    }

    /**
     * Sorts in place by on time; null or empty lists are left alone.
     */
    public static void sortOnOffTimes(List<OnOffTime> onOffTimes) {
        if (onOffTimes == null || onOffTimes.isEmpty()) {
            return;
        }
        Collections.sort(onOffTimes, (left, right) -> left.getOnValue() - right.getOnValue());
    }
}
