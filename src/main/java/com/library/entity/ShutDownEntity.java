/*
 * Holds one power schedule entry: a weekday (a Calendar.DAY_OF_WEEK value, or 11 for every day),
 * the power-on and power-off times as compact strings, and the next matching moment for each as a
 * Calendar. parseBean builds the entry. It strips spaces, splits each time into hour and minute,
 * moves the date forward to the next occurrence of the weekday, and marks the entry checked. The
 * two calendars are computed the same way, each on its own.
 */
package com.library.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * calendarOn-----开机日历对象
 * calendarOff----关机日历对象
 */
public class ShutDownEntity implements Serializable {

    private int weekDay;//周几 取值同Calendar.DAY_OF_WEEK（1代表周日，7代表周六），11代表每天

    private String onTime;//开机时间 如 800 或 0800

    private String offTime;//关机时间

    private Calendar calendarOn;

    private Calendar calendarOff;


    private boolean check;


    /**
     * Each time needs at least three characters after spaces are removed. The last two are the
     * minutes and the rest is the hour, so "0830" gives 8:30 and "800" gives 8:00. A shorter
     * string throws from substring or Integer.valueOf.
     */
    public static ShutDownEntity parseBean(int weekDay, String onTime, String offTime) {
        onTime = onTime.replace(" ", "");
        offTime = offTime.replace(" ", "");

        ShutDownEntity shutDownEntity = new ShutDownEntity();

        shutDownEntity.setCheck(true);
        shutDownEntity.setWeekDay(weekDay);

        Calendar calendarOn = Calendar.getInstance();
        String splitOn = onTime.substring(0, onTime.length() - 2);//获取开机时
        String splitOnMinute = onTime.substring(onTime.length() - 2);//获取开机分

        // For 11 the date stays today, and only the hour and minute below are applied.
        if (weekDay != 11) {
            int nowWeek = calendarOn.get(Calendar.DAY_OF_WEEK);//获得系统当前是星期几
            if (weekDay < nowWeek) {//判断是否小于当前星期 如果小于，说明是下一周要开机
                // Target Monday (2) on a Thursday (5) adds 7 - 5 + 2 = 4 days, landing on next
                // Monday.
                calendarOn.add(calendarOn.DATE, 7 - nowWeek + weekDay);
            } else if (weekDay > nowWeek) {//如果大于当前星期，说明是这一周要开机，不用加7天
                // Target Friday (6) on a Thursday (5) adds one day.
                calendarOn.add(calendarOn.DATE, weekDay - nowWeek);
            } else if (weekDay == nowWeek) {//如果等于同一个星期
                // On the same weekday, an hour that has already passed pushes the date a week
                // ahead.
                if (Integer.valueOf(splitOn) < calendarOn.get(Calendar.HOUR_OF_DAY)) {//如果开机时间小于现在当前时间，说明是下一周开机
                    calendarOn.add(calendarOn.DATE, 7);
                } else if (Integer.valueOf(splitOn) == calendarOn.get(Calendar.HOUR_OF_DAY)) {
                    // Within the current hour, a minute equal to now also counts as passed, so
                    // 14:05 set at 14:05 moves to next week.
                    if (Integer.valueOf(splitOnMinute) <= calendarOn.get(Calendar.MINUTE)) {
                        calendarOn.add(calendarOn.DATE, 7);
                    }
                }

            }
        }

        // The hour and minute are set after the date shift, and seconds are zeroed so the moment
        // falls on a whole minute.
        calendarOn.set(Calendar.HOUR_OF_DAY, Integer.valueOf(splitOn));
        calendarOn.set(Calendar.MINUTE, Integer.valueOf(splitOnMinute));
        calendarOn.set(Calendar.SECOND, 0);
        shutDownEntity.setCalendarOn(calendarOn);

        Calendar calendarOff = Calendar.getInstance();
        String splitOff = offTime.substring(0, offTime.length() - 2);//获取关机时
        String splitOffMinute = offTime.substring(offTime.length() - 2);//获取关机分

        // Same rule as for the power-on calendar, applied to the off time on its own Calendar
        // instance.
        if (weekDay != 11) {
            int nowWeek = calendarOff.get(Calendar.DAY_OF_WEEK);//获得系统当前是星期几
            if (weekDay < nowWeek) {//判断是否小于当前星期 如果小于，说明是下一周要关机
                calendarOff.add(calendarOff.DATE, 7 - nowWeek + weekDay);
            } else if (weekDay > nowWeek) {//如果大于当前星期，说明是这一周要关机，不用加7天
                calendarOff.add(calendarOff.DATE, weekDay - nowWeek);
            } else if (weekDay == nowWeek) {//如果等于同一个星期
                if (Integer.valueOf(splitOff) < calendarOff.get(Calendar.HOUR_OF_DAY)) {//如果关机时间小于现在当前时间，说明是下一周关机
                    calendarOff.add(calendarOff.DATE, 7);
                } else if (Integer.valueOf(splitOff) == calendarOff.get(Calendar.HOUR_OF_DAY)) {
                    if (Integer.valueOf(splitOffMinute) <= calendarOff.get(Calendar.MINUTE)) {
                        calendarOff.add(calendarOff.DATE, 7);
                    }
                }
            }
        }

        calendarOff.set(Calendar.HOUR_OF_DAY, Integer.valueOf(splitOff));
        calendarOff.set(Calendar.MINUTE, Integer.valueOf(splitOffMinute));
        calendarOff.set(Calendar.SECOND, 0);
        shutDownEntity.setCalendarOff(calendarOff);

        shutDownEntity.setOnTime(onTime);
        shutDownEntity.setOffTime(offTime);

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
