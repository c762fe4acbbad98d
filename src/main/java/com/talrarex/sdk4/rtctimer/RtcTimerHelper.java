package com.talrarex.sdk4.rtctimer;

import com.talrarex.middleware.sdkprovider.contentprovider.EnumStringProvider;
import com.talrarex.sdk4.database.DatabaseHelper;

import java.util.Locale;

/**
 * Timed power on and off by the board's RTC. The time goes to the board's config
 * (TIMING_POWER_ON / TIMING_POWER_OFF) as "yyyy-MM-dd HH:mm", month 1-12; enable false clears it.
 */
public class RtcTimerHelper {

    public boolean setPowerOnTime(int year, int month, int day, int hour, int minute, boolean enable) {
        return DatabaseHelper.setStringDataFromProvider(EnumStringProvider.TIMING_POWER_ON,
                enable ? format(year, month, day, hour, minute) : "");
    }

    public boolean setPowerOffTime(int year, int month, int day, int hour, int minute, boolean enable) {
        return DatabaseHelper.setStringDataFromProvider(EnumStringProvider.TIMING_POWER_OFF,
                enable ? format(year, month, day, hour, minute) : "");
    }

    private String format(int year, int month, int day, int hour, int minute) {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
    }
}
