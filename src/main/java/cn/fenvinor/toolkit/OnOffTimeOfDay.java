package cn.fenvinor.toolkit;

import java.util.List;

public class OnOffTimeOfDay {
    public List<OnOffTime> onOffTimes;
    // 0: use onOffTimes, 1: always on, 2: always off
    public int dailyMode = 1;

    /**
     * Empty needs mode 0. The default mode 1 makes a fresh day always on.
     */
    public boolean isEmpty() {
        return (onOffTimes == null || onOffTimes.isEmpty()) && dailyMode == 0;
    }
}
