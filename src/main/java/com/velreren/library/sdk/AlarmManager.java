/*
 * Schedules the next on and off times from ShutDownEntity objects. The off time is set twice: as
 * an exact RTC_WAKEUP alarm that starts AlarmService with ACTION_ALARM, and as a close day and
 * time written through SdkFunc. The on time goes only through SdkFunc. Before use, each calendar
 * is rolled past the current time in place, a day at a time in mode 2 and a week otherwise, so the
 * entities passed in are changed. The is_init flag in SPUtils records whether all seven weekday
 * flags were set to "1".
 */
package com.velreren.library.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.velreren.library.entity.ShutDownEntity;
import com.library.service.AlarmService;
import com.library.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmManager {

    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * dateFormat gives the eight-digit year, month, day string passed to at24xx_openday and
     * at24xx_closeday; sdf is only used in log lines.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Used only by initModeTime and clearModeTime to store is_init; the other methods take their
     * own context.
     */
    public Context mContext;

    public AlarmManager(Context mContext) {
        this.mContext = mContext;
    }

    public String getDayOfWeek(Calendar calendar){
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to 6 into
        // the Sunday-first name array.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    /**
     * Sets one entity's exact off alarm and writes both its on and its off values through SdkFunc.
     */
    public void setAlarmClock(Context context, int mode, ShutDownEntity shutDownEntity){
        Calendar calendarOn = shutDownEntity.getCalendarOn();
        Calendar calendarOff = shutDownEntity.getCalendarOff();

        // Both calendars are rolled in place, so the entity's own calendars change. SdkFunc gets
        // the day from the rolled calendar and the time from the entity's shifted onTime and
        // offTime strings.
        rollForward(calendarOn, mode);
        rollForward(calendarOff, mode);

        android.app.AlarmManager mAlarmManager  = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent shutDownIntent = new Intent(context, AlarmService.class);
        shutDownIntent.setAction(AlarmService.ACTION_ALARM);
        // One request code for every power-off alarm, so this alarm replaces the one set before.
        PendingIntent mPendingIntentShutDown = PendingIntent.getService(context,
                0, shutDownIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setExact exists only from KITKAT; earlier releases fall back to set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            mAlarmManager.set(android.app.AlarmManager.RTC_WAKEUP, calendarOff.getTimeInMillis(), mPendingIntentShutDown);
        } else {
            mAlarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, calendarOff.getTimeInMillis(), mPendingIntentShutDown);
        }
        // Modes other than 2 and 3 write no mode, yet rollForward still steps them by 7 days.
        if (mode == 2) {
            SdkFunc.getInstance().at24xx_mode("2");
        }
        if (mode == 3) {
            SdkFunc.getInstance().at24xx_mode("3");
        }

        SdkFunc.getInstance().at24xx_openday(dateFormat.format(calendarOn.getTime()));
        SdkFunc.getInstance().at24xx_ontime(shutDownEntity.getOnTime());

        SdkFunc.getInstance().at24xx_closeday(dateFormat.format(calendarOff.getTime()));
        SdkFunc.getInstance().at24xx_offtime(shutDownEntity.getOffTime());
        Log.i("lsy", "已设置开机时间 " + getDayOfWeek(calendarOn) + " " + sdf.format(calendarOn.getTime()));
        Log.i("lsy", "已设置关机时间 " + getDayOfWeek(calendarOff) + " " + sdf.format(calendarOff.getTime()));
    }

    /**
     * Key 11 and unchecked entries are skipped. The earliest off and earliest on are picked
     * separately and may come from different entries. On a tie, the entry met first in HashMap
     * order is kept. Past times of checked entries are rolled forward before the comparison.
     */
    public void initAlarmClick( Context context, int mode, HashMap<Integer,ShutDownEntity> shutDownMap){
        ShutDownEntity shutDownEntityOff = null;
        ShutDownEntity shutDownEntityOn = null;
        for (Map.Entry<Integer, ShutDownEntity> entry: shutDownMap.entrySet()) {
            int week = entry.getKey();
            if(week == 11) continue;
            ShutDownEntity shutDownEntity = entry.getValue();
            // Rolling only happens for entries that pass both filters, so skipped entries keep
            // their calendars.
            if(!shutDownEntity.isCheck()) continue;
            rollForward(shutDownEntity.getCalendarOn(), mode);
            rollForward(shutDownEntity.getCalendarOff(), mode);
            if (shutDownEntityOff == null){
                shutDownEntityOff = shutDownEntity;
            } else {
                if (shutDownEntityOff.getCalendarOff().getTimeInMillis() > shutDownEntity.getCalendarOff().getTimeInMillis())
                    shutDownEntityOff = shutDownEntity;

            }

            if(shutDownEntityOn == null){
                shutDownEntityOn = shutDownEntity;
            } else {
                if (shutDownEntityOn.getCalendarOn().getTimeInMillis() > shutDownEntity.getCalendarOn().getTimeInMillis())
                    shutDownEntityOn = shutDownEntity;
            }
        }

        // Nothing is scheduled when no entry qualifies, and the alarm set before is cancelled.
        if(shutDownEntityOff == null || shutDownEntityOn == null) {
            Intent shutDownIntent = new Intent(context, AlarmService.class);
            shutDownIntent.setAction(AlarmService.ACTION_ALARM);
            android.app.AlarmManager mAlarmManager  = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // getService with the same component, action and request code matches the pending
            // intent made by the setters, so cancel removes that alarm.
            mAlarmManager.cancel(PendingIntent.getService(context, 0, shutDownIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            return;
        }

        // The earlier of the two events is written first: for an off at 22:00 today and an on at
        // 07:00 tomorrow, the off goes first. Both setters roll again, which changes nothing
        // unless the time has passed in the meantime.
        if (shutDownEntityOff.getCalendarOff().getTimeInMillis() < shutDownEntityOn.getCalendarOn().getTimeInMillis()){
            setAlarmClockOff(context, mode, shutDownEntityOff);
            setAlarmClockOn(mode, shutDownEntityOn);
        } else {
            setAlarmClockOn(mode, shutDownEntityOn);
            setAlarmClockOff(context, mode, shutDownEntityOff);
        }
    }

    // A past time moves forward in steps of 1 day in mode 2 and 7 days otherwise, until it is
    // no longer past.
    private void rollForward(Calendar target, int mode){
        Calendar now = Calendar.getInstance();
        // A target equal to now is left alone because the comparison is strict. Example: target
        // Monday 08:00, now Wednesday 10:00. Mode 3 adds 7 days once to reach next Monday, while
        // mode 2 steps through Tuesday and Wednesday to Thursday 08:00.
        while (now.getTimeInMillis() > target.getTimeInMillis()) {
            target.add(Calendar.DATE, mode == 2 ? 1 : 7);
        }
    }

    /**
     * Writes only the on day and time through SdkFunc; no Android alarm is set or cancelled.
     */
    public void setAlarmClockOn(int mode, ShutDownEntity shutDownEntity){
        Calendar calendarOn = shutDownEntity.getCalendarOn();
        rollForward(calendarOn, mode);

        if (mode == 2) {
            SdkFunc.getInstance().at24xx_mode("2");
        }
        if (mode == 3) {
            SdkFunc.getInstance().at24xx_mode("3");
        }

        SdkFunc.getInstance().at24xx_openday(dateFormat.format(calendarOn.getTime()));
        SdkFunc.getInstance().at24xx_ontime(shutDownEntity.getOnTime());
        Log.i("lsy", "已设置开机时间 " + getDayOfWeek(calendarOn) + " " + sdf.format(calendarOn.getTime()));
    }

    /**
     * Same steps as the off half of the single-entity setAlarmClock: roll, set the exact wake-up
     * alarm, then write the mode and the close day and time.
     */
    public void setAlarmClockOff(Context context, int mode, ShutDownEntity shutDownEntity){
        Calendar calendarOff = shutDownEntity.getCalendarOff();
        rollForward(calendarOff, mode);

        android.app.AlarmManager mAlarmManager  = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent shutDownIntent = new Intent(context, AlarmService.class);
        shutDownIntent.setAction(AlarmService.ACTION_ALARM);
        PendingIntent mPendingIntentShutDown = PendingIntent.getService(context,
                0, shutDownIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            mAlarmManager.set(android.app.AlarmManager.RTC_WAKEUP, calendarOff.getTimeInMillis(), mPendingIntentShutDown);
        } else {
            mAlarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, calendarOff.getTimeInMillis(), mPendingIntentShutDown);
        }

        if (mode == 2) {
            SdkFunc.getInstance().at24xx_mode("2");
        }
        if (mode == 3) {
            SdkFunc.getInstance().at24xx_mode("3");
        }
        SdkFunc.getInstance().at24xx_closeday(dateFormat.format(calendarOff.getTime()));
        SdkFunc.getInstance().at24xx_offtime(shutDownEntity.getOffTime());
        Log.i("lsy", "已设置关机时间 " + getDayOfWeek(calendarOff) + " " + sdf.format(calendarOff.getTime()));
    }

    /**
     * Unlike initAlarmClick, every entry counts here, whatever its check flag or weekDay. An empty
     * list leaves the earliest values null, so the first getTimeInMillis call below throws
     * NullPointerException.
     */
    public void setAlarmClock(Context context, int mode, List<ShutDownEntity> list){
        for (ShutDownEntity shutDownEntity : list) {
            rollForward(shutDownEntity.getCalendarOn(), mode);
            rollForward(shutDownEntity.getCalendarOff(), mode);
        }

        Calendar earliestTimeOn = null;
        Calendar earliestTimeOff = null;
        ShutDownEntity shutDownEntityOn = null;
        ShutDownEntity shutDownEntityOff = null;
        for (ShutDownEntity shutDownEntity : list) {
            if (earliestTimeOn == null) {
                earliestTimeOn = shutDownEntity.getCalendarOn();
                shutDownEntityOn = shutDownEntity;
            } else {
                // Strict greater-than keeps the earlier list entry on a tie; the on and off picks
                // may be different entities.
                if (earliestTimeOn.getTimeInMillis() > shutDownEntity.getCalendarOn().getTimeInMillis()) {
                    earliestTimeOn = shutDownEntity.getCalendarOn();
                    shutDownEntityOn = shutDownEntity;
                }
            }

            if (earliestTimeOff == null) {
                earliestTimeOff = shutDownEntity.getCalendarOff();
                shutDownEntityOff = shutDownEntity;
            } else {
                if (earliestTimeOff.getTimeInMillis() > shutDownEntity.getCalendarOff().getTimeInMillis()) {
                    earliestTimeOff = shutDownEntity.getCalendarOff();
                    shutDownEntityOff = shutDownEntity;
                }
            }
        }

        android.app.AlarmManager mAlarmManager  = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent shutDownIntent = new Intent(context, AlarmService.class);
        shutDownIntent.setAction(AlarmService.ACTION_ALARM);
        PendingIntent mPendingIntentShutDown = PendingIntent.getService(context,
                0, shutDownIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            mAlarmManager.set(android.app.AlarmManager.RTC_WAKEUP, earliestTimeOff.getTimeInMillis(), mPendingIntentShutDown);
        } else {
            mAlarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, earliestTimeOff.getTimeInMillis(), mPendingIntentShutDown);
        }

        // is_init reads as false when never stored, so the first call sets all weekday flags.
        // clearModeTime resets it, making the next call set them again.
        boolean isInit = (boolean) SPUtils.get(context,  "is_init", false);
        if (!isInit){
            initModeTime();
        }
        if (mode == 2) {
            SdkFunc.getInstance().at24xx_mode("2");
        }
        if (mode == 3) {
            SdkFunc.getInstance().at24xx_mode("3");
        }

        // Each day string comes from the picked calendar, and each time string from the same
        // entity's shifted onTime or offTime.
        SdkFunc.getInstance().at24xx_openday(dateFormat.format(earliestTimeOn.getTime()));
        SdkFunc.getInstance().at24xx_ontime(shutDownEntityOn.getOnTime());

        SdkFunc.getInstance().at24xx_closeday(dateFormat.format(earliestTimeOff.getTime()));
        SdkFunc.getInstance().at24xx_offtime(shutDownEntityOff.getOffTime());



        Log.i("lsy", "已设置开机时间 " + getDayOfWeek(earliestTimeOn) + " " + sdf.format(earliestTimeOn.getTime()));
        Log.i("lsy", "已设置关机时间 " + getDayOfWeek(earliestTimeOff) + " " + sdf.format(earliestTimeOff.getTime()));
        Log.i("lsy", "==========================================");
    }

    /** 初始化时间 */
    public void initModeTime(){
        SdkFunc.getInstance().at24xx_week_monday("1");
        SdkFunc.getInstance().at24xx_week_tuesday("1");
        SdkFunc.getInstance().at24xx_week_wednesday("1");
        SdkFunc.getInstance().at24xx_week_thursday("1");
        SdkFunc.getInstance().at24xx_week_friday("1");
        SdkFunc.getInstance().at24xx_week_saturday("1");
        SdkFunc.getInstance().at24xx_week_sunday("1");

        // Stored through mContext, so the constructor's context must be valid here; setAlarmClock
        // reads this flag to skip the seven writes.
        SPUtils.put(mContext, "is_init", true);
    }

    /**
     * Reverses initModeTime: all seven weekday flags become "0" and is_init becomes false.
     */
    public void clearModeTime(){
        SdkFunc.getInstance().at24xx_week_monday("0");
        SdkFunc.getInstance().at24xx_week_tuesday("0");
        SdkFunc.getInstance().at24xx_week_wednesday("0");
        SdkFunc.getInstance().at24xx_week_thursday("0");
        SdkFunc.getInstance().at24xx_week_friday("0");
        SdkFunc.getInstance().at24xx_week_saturday("0");
        SdkFunc.getInstance().at24xx_week_sunday("0");
        SPUtils.put(mContext, "is_init", false);
    }

    public int getWeek(int week){
        // The results 2 to 7 and then 1 equal Calendar.MONDAY to Calendar.SATURDAY and then
        // Calendar.SUNDAY, so input 1 gives Monday's value and 7 gives Sunday's. Any other input,
        // such as 0 or 11, returns 2.
        switch (week){
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 1;
        }
        return 2;
    }
}
