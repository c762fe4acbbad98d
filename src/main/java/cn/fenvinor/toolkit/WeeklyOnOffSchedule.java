/*
 * Holds one OnOffTimeOfDay per weekday and maps java.util.Calendar day constants to them for
 * checkOnOffByWeek. Each getter creates and stores a default OnOffTimeOfDay when its field is
 * null. A day never set therefore reads as non-null with dailyMode 1, and it is validated as
 * always on rather than empty.
 */
package cn.fenvinor.toolkit;

import java.util.Calendar;

public class WeeklyOnOffSchedule {
    public OnOffTimeOfDay monday;
    public OnOffTimeOfDay tuesday;
    public OnOffTimeOfDay wednesday;
    public OnOffTimeOfDay thursday;
    public OnOffTimeOfDay friday;
    public OnOffTimeOfDay saturday;
    public OnOffTimeOfDay sunday;

    /**
     * Values outside Calendar.SUNDAY through Calendar.SATURDAY match no case and return null.
     */
    public OnOffTimeOfDay getDayOfWeek(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY: return  getMonday();
            case Calendar.TUESDAY: return getTuesday();
            case Calendar.WEDNESDAY: return getWednesday();
            case Calendar.THURSDAY: return getThursday();
            case Calendar.FRIDAY: return getFriday();
            case Calendar.SATURDAY: return getSaturday();
            case Calendar.SUNDAY: return getSunday();
        }
        return null;
    }

    /**
     * Repeated calls return the same stored instance, so changes made to it stay in the schedule.
     */
    public OnOffTimeOfDay getMonday() {
        if (monday == null) {
            monday = new OnOffTimeOfDay();
        }
        return monday;
    }

    public OnOffTimeOfDay getTuesday() {
        if (tuesday == null) {
            tuesday = new OnOffTimeOfDay();
        }
        return tuesday;
    }

    public OnOffTimeOfDay getWednesday() {
        if (wednesday == null) {
            wednesday = new OnOffTimeOfDay();
        }
        return wednesday;
    }

    public OnOffTimeOfDay getThursday() {
        if (thursday == null) {
            thursday = new OnOffTimeOfDay();
        }
        return thursday;
    }

    public OnOffTimeOfDay getFriday() {
        if (friday == null) {
            friday = new OnOffTimeOfDay();
        }
        return friday;
    }

    public OnOffTimeOfDay getSaturday() {
        if (saturday == null) {
            saturday = new OnOffTimeOfDay();
        }
        return saturday;
    }

    public OnOffTimeOfDay getSunday() {
        if (sunday == null) {
            sunday = new OnOffTimeOfDay();
        }
        return sunday;
    }
}
