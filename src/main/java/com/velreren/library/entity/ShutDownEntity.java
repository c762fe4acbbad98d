/*
 * Turns an on time and an off time, each an HHmm digit string for one weekday, into calendars for
 * their next occurrence plus shifted time strings. parseBean does all the work: it strips spaces
 * and splits the hour from the last two minute digits. It then moves each calendar to the target
 * weekday, a week ahead if that time today has passed, and sets the clock time. Last it stores the
 * 800-shifted, zero-padded strings. The entity comes back already checked, and the rest is plain
 * getters and setters.
 */
package com.velreren.library.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class ShutDownEntity implements Serializable {

    private int weekDay;
    private String onTime;
    private String offTime;
    private Calendar calendarOn;
    private Calendar calendarOff;
    private boolean check;

    /**
     * Both strings need at least two characters once spaces are removed, and they must be digits.
     * "930" splits into hour "9" and minute "30". A shorter string throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public static ShutDownEntity parseBean(int weekDay, String onTime, String offTime){
        onTime = onTime.replace(" ","");
        offTime = offTime.replace(" ","");
        ShutDownEntity shutDownEntity = new ShutDownEntity();
        shutDownEntity.setCheck(true);
        shutDownEntity.setWeekDay(weekDay);
        Calendar calendarOn = Calendar.getInstance();
        String onTimeH = onTime.substring(0,onTime.length() - 2);
        String onTimeM = onTime.substring(onTime.length() - 2);
        // weekDay is compared with Calendar.DAY_OF_WEEK, 1 for Sunday to 7 for Saturday. The value
        // 11 skips the date shift, leaving the calendar on today even when the time has passed.
        if (weekDay != 11){
            int weeK = calendarOn.get(Calendar.DAY_OF_WEEK);
            // Example: today is Thursday (5) and weekDay is 2, so 7 - 5 + 2 = 4 days on reaches
            // Monday. On the same weekday, a full week is added when the hour has already gone, or
            // when the hour is equal and the minute is reached or gone.
            if(weekDay < weeK) calendarOn.add(Calendar.DATE, 7 - weeK + weekDay);
            else if(weekDay > weeK) calendarOn.add(Calendar.DATE, weekDay - weeK);
            else if ( Integer.valueOf(onTimeH) < calendarOn.get(Calendar.HOUR_OF_DAY)) {
                calendarOn.add(Calendar.DATE, 7);
            } else if (Integer.valueOf(onTimeH) == calendarOn.get(Calendar.HOUR_OF_DAY) && Integer.valueOf(onTimeM) <= calendarOn.get(Calendar.MINUTE)){
                calendarOn.add(Calendar.DATE, 7);
            }
        }
        // The date is moved first and the clock time set after; milliseconds stay as read from the
        // current instant.
        calendarOn.set(Calendar.HOUR_OF_DAY, Integer.valueOf(onTimeH));
        calendarOn.set(Calendar.MINUTE, Integer.valueOf(onTimeM));
        calendarOn.set(Calendar.SECOND, 0);
        shutDownEntity.setCalendarOn(calendarOn);

        Calendar calendarOff = Calendar.getInstance();
        String offTimeH = offTime.substring(0,offTime.length() - 2);
        String offTimeM = offTime.substring(offTime.length() - 2);
        // The off calendar is worked out on its own. So on the same weekday, an on time already
        // past lands next week while a later off time stays this week.
        if (weekDay != 11){
            int weeK = calendarOff.get(Calendar.DAY_OF_WEEK);
            if(weekDay < weeK) calendarOff.add(Calendar.DATE, 7 - weeK + weekDay);
            else if(weekDay > weeK) calendarOff.add(Calendar.DATE, weekDay - weeK);
            else if ( Integer.valueOf(offTimeH) < calendarOff.get(Calendar.HOUR_OF_DAY)) {
                calendarOff.add(Calendar.DATE, 7);
            } else if (Integer.valueOf(offTimeH) == calendarOff.get(Calendar.HOUR_OF_DAY) && Integer.valueOf(offTimeM) <= calendarOff.get(Calendar.MINUTE)){
                calendarOff.add(Calendar.DATE, 7);
            }
        }

        calendarOff.set(Calendar.HOUR_OF_DAY, Integer.valueOf(offTimeH));
        calendarOff.set(Calendar.MINUTE, Integer.valueOf(offTimeM));
        calendarOff.set(Calendar.SECOND, 0);
        shutDownEntity.setCalendarOff(calendarOff);
        // HHmm values below 0800 get 1600 added, all others get 800 subtracted
        int onTimeInt = Integer.valueOf(onTime);
        // For example, 0730 becomes 2330, 1830 becomes 1030, and 0900 becomes 100. The calendars
        // keep the entered time; only the stored strings are shifted.
        if (onTimeInt < 800) onTimeInt +=1600;
        else onTimeInt -=800;

        int offTimeInt = Integer.valueOf(offTime);
        if (offTimeInt< 800) offTimeInt +=1600;
        else offTimeInt -=800;

        String onTimeIntStr;
        // Leading zeros are added, so values below 1000 become four characters: 100 becomes "0100".
        if (onTimeInt < 1000) {
            onTimeIntStr = String.format(Locale.US, "%04d", onTimeInt);
        } else {
            onTimeIntStr = String.valueOf(onTimeInt);
        }

        String offTimeIntStr;
        if (offTimeInt < 1000) {
            offTimeIntStr = String.format(Locale.US, "%04d", offTimeInt);
        } else {
            offTimeIntStr = String.valueOf(offTimeInt);
        }
        shutDownEntity.setOnTime(onTimeIntStr);
        shutDownEntity.setOffTime(offTimeIntStr);
        return shutDownEntity;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getOffTime() {
        return offTime;
    }

    public void setOffTime(String offTime) {
        this.offTime = offTime;
    }

    public Calendar getCalendarOn() {
        return calendarOn;
    }

    public void setCalendarOn(Calendar calendarOn) {
        this.calendarOn = calendarOn;
    }

    public Calendar getCalendarOff() {
        return calendarOff;
    }

    public void setCalendarOff(Calendar calendarOff) {
        this.calendarOff = calendarOff;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
