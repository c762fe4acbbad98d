/*
 * Schedules timed power-on and power-off and sends device-control broadcasts on Android through
 * one shared instance. Schedules come in as ShutDownEntity lists (setMultAlarm) or as id-keyed
 * maps (setEveryDay, setEveryWeek). They are checked, handed to AlarmManager, and saved as Gson
 * JSON through SPUtils, with the chosen mode under SHUT_MODEL. The list form lives under
 * DATA_EVERY_DAY or DATA_EVERY_WEEK and the map form under DATA_SHUT_ON. initConfig and
 * initConfigTime reload each form, move past times forward by one day (mode 2) or seven (mode 3),
 * save them and re-arm the alarms.
 */
package com.velreren.library;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velreren.library.entity.ShutDownEntity;
import com.velreren.library.sdk.AlarmManager;
import com.library.util.SPUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static com.library.Constant.DATA_EVERY_DAY;
import static com.library.Constant.DATA_EVERY_WEEK;
import static com.library.Constant.DATA_SHUT_ON;
import static com.library.Constant.POWERON_DATA_REQUEST;
import static com.library.Constant.SHUTDOWN_INTENT;
import static com.library.Constant.SHUT_MODEL;
import static com.library.Constant.SHUT_MODEL_2;
import static com.library.Constant.SHUT_MODEL_3;

public class QiyiSdk {
    public final static String TAG = "QiyiSdk";

    /**
     * Lazily created singleton. It is volatile so the double-checked lock in getInstance publishes
     * a fully built instance.
     */
    private static volatile QiyiSdk qiyiSdk;
    /**
     * Static and set only on the first getInstance call. Every storage, alarm and broadcast call
     * in this class uses it.
     */
    private static Context mContext;
    private AlarmManager alarmManager;

    public AlarmManager getAlarmManager() {
        return alarmManager;
    }

    public QiyiSdk(Context context) {
        alarmManager = new AlarmManager(context);
    }

    /**
     * The first call wins: its context is stored, and contexts passed to later calls are ignored.
     */
    public static QiyiSdk getInstance(Context context) {
        if (qiyiSdk == null) {
            synchronized (QiyiSdk.class) {
                if (qiyiSdk == null) {
                    mContext = context;
                    qiyiSdk = new QiyiSdk(mContext);
                }
            }
        }
        return qiyiSdk;
    }

    /**
     * Reads the id-keyed map form. It returns null when the stored string is empty, so callers
     * treat null and an empty map alike.
     */
    private HashMap<Integer, ShutDownEntity> getData() {
        String jsonStr = (String) SPUtils.get(mContext, DATA_SHUT_ON, "");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Gson gson = new Gson();
        HashMap<Integer, ShutDownEntity> map = gson.fromJson(jsonStr, (new TypeToken<HashMap<Integer, ShutDownEntity>>() {
        }).getType());

        return map;
    }

    /**
     * Mode 2 reads the daily list and any other mode reads the weekly list. It returns null when
     * the stored string is empty.
     */
    private List<ShutDownEntity> getData(int setMode) {
        String jsonStr;
        if (setMode == SHUT_MODEL_2) {
            jsonStr = (String) SPUtils.get(mContext, DATA_EVERY_DAY, "");
        } else {
            jsonStr = (String) SPUtils.get(mContext, DATA_EVERY_WEEK, "");
        }

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Gson gson = new Gson();
        List<ShutDownEntity> list = gson.fromJson(jsonStr, (new TypeToken<List<ShutDownEntity>>() {
        }).getType());

        return list;
    }

    /**
     * Accepts HHmm once spaces are removed: both strings must pass isNumber, be four characters
     * long, and have hour 0–23 and minute 0–59. Example: " 0830" becomes "0830", which is hour 8
     * and minute 30, so it is valid; "2460" fails on the hour. Each failure logs and returns
     * false.
     */
    private boolean checkData(String timeOn, String timeOff) {
        timeOn = timeOn.replace(" ", "");
        timeOff = timeOff.replace(" ", "");

        if (isNumber(timeOn) && isNumber(timeOff)) {
            if (timeOn.length() == 4) {
                String hourOn = timeOn.substring(0, timeOn.length() - 2);
                String minOn = timeOn.substring(timeOn.length() - 2);
                if (Integer.valueOf(hourOn) < 0 || Integer.valueOf(hourOn) > 23) {
                    Log.e(TAG, "开机时间格式有误");
                    return false;
                }
                if (Integer.valueOf(minOn) < 0 || Integer.valueOf(minOn) > 59) {
                    Log.e(TAG, "开机时间格式有误");
                    return false;
                }
            } else {
                Log.e(TAG, "开机时间格式有误");
                return false;
            }
            if (timeOff.length() == 4) {
                String hourTff = timeOff.substring(0, timeOff.length() - 2);
                String minTff = timeOff.substring(timeOff.length() - 2);
                if (Integer.valueOf(hourTff) < 0 || Integer.valueOf(hourTff) > 23) {
                    Log.e(TAG, "关机时间格式有误");
                    return false;
                }
                if (Integer.valueOf(minTff) < 0 || Integer.valueOf(minTff) > 59) {
                    Log.e(TAG, "关机时间格式有误");
                    return false;
                }
            } else {
                Log.e(TAG, "关机时间格式有误");
                return false;
            }

        } else {
            Log.e(TAG, "开关机时间有误");
            return false;
        }
        return true;
    }

    /**
     * 判断一个字符串是不是数字
     *
     * @param value
     * @return true是数字；false不是数字
     */
    private boolean isNumber(String value) {
        // Matches an optional minus sign, digits and an optional decimal part, such as "-12.5".
        // checkData adds the length and range checks.
        return Pattern.compile("^-?\\d+(\\.\\d+)?$").matcher(value).matches();
    }

    /**
     * 每天定时开关机-时间格式为HHmm
     */
    private void setEveryDay(String timeOn, String timeOff) {
        if (!checkData(timeOn, timeOff)) {
            return;
        }
        // The daily schedule always uses slot id 11, so a new daily setting replaces the old one
        // in the map.
        int id = 11;
        ShutDownEntity entity = ShutDownEntity.parseBean(id, timeOn, timeOff);

        // The alarm is armed before the map is read and saved.
        alarmManager.setAlarmClock(mContext, SHUT_MODEL_2, entity);

        HashMap<Integer, ShutDownEntity> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            dataList = new HashMap<>();
        }

        dataList.put(id, entity);

        SPUtils.put(mContext, DATA_SHUT_ON, new Gson().toJson(dataList));
        SPUtils.put(mContext, SHUT_MODEL, SHUT_MODEL_2);
    }

    /**
     * 每周定时开关机-week：1-7 时间格式为HHmm
     */
    private void setEveryWeek(int week, String timeOn, String timeOff) {
        // Weekday is checked first, so an out-of-range value never reaches getWeek.
        if (week > 7 || week < 1) {
            Log.e(TAG, "week参数超出范围");
            return;
        }
        if (!checkData(timeOn, timeOff)) {
            return;
        }

        // The map key for a weekday comes from getWeek, so each weekday holds one entry and
        // setting it again overwrites that entry.
        int id = alarmManager.getWeek(week);
        ShutDownEntity entity = ShutDownEntity.parseBean(id, timeOn, timeOff);

        HashMap<Integer, ShutDownEntity> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            dataList = new HashMap<>();
        }

        dataList.put(id, entity);

        // Re-arms from the whole merged map, not only the new day.
        alarmManager.initAlarmClick(mContext, SHUT_MODEL_3, dataList);

        SPUtils.put(mContext, DATA_SHUT_ON, new Gson().toJson(dataList));
        SPUtils.put(mContext, SHUT_MODEL, SHUT_MODEL_3);
    }

    /**
     * 开启每周某天定时 week为1、2、3、4、5、6、7
     *
     * @param week
     */
    private void openDayOfWeek(int week) {
        HashMap<Integer, ShutDownEntity> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            Log.e(TAG, "先设置时间 再操作开启或者关闭");
            return;
        }

        int id = alarmManager.getWeek(week);

        // Only a day that already has times can be switched on. The flag is saved, then all alarms
        // are rebuilt from the map.
        if (dataList.containsKey(id)) {
            dataList.get(id).setCheck(true);
        } else {
            Log.e(TAG, "先设置时间 再操作开启或者关闭");
            return;
        }

        SPUtils.put(mContext, DATA_SHUT_ON, new Gson().toJson(dataList));

        alarmManager.initAlarmClick(mContext, SHUT_MODEL_3, dataList);
    }

    /**
     * 关闭每周某天定时 week为1、2、3、4、5、6、7
     *
     * @param week
     */
    private void closeDayOfWeek(int week) {
        HashMap<Integer, ShutDownEntity> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            Log.e(TAG, "先设置时间 再操作开启或者关闭");
            return;
        }

        int id = alarmManager.getWeek(week);

        // Same as openDayOfWeek, with the flag cleared instead of set.
        if (dataList.containsKey(id)) {
            dataList.get(id).setCheck(false);
        } else {
            Log.e(TAG, "先设置时间 再操作开启或者关闭");
            return;
        }

        SPUtils.put(mContext, DATA_SHUT_ON, new Gson().toJson(dataList));

        alarmManager.initAlarmClick(mContext, SHUT_MODEL_3, dataList);
    }


    /**
     * 外放api
     */

    /*--------------------------------------------------------设置定时应用程序--------------------------------------------*/

    // 关闭设备
    public void closeDevice() {

        // Sends the action as a broadcast. Nothing here waits for or checks a result.
        Intent intent = new Intent(SHUTDOWN_INTENT);
        mContext.sendBroadcast(intent);
    }

    /**
     * 已设置的时间已超出当前时间时 初始化
     */
    public void initConfigTime() {
        HashMap<Integer, ShutDownEntity> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // The mode defaults to daily when none is stored. It sets the step size used below.
        int mode = (int) SPUtils.get(mContext, SHUT_MODEL, SHUT_MODEL_2);
        HashMap<Integer, ShutDownEntity> dataListNew = new HashMap<>();
        Calendar calendarToday = Calendar.getInstance();
        for (Map.Entry<Integer, ShutDownEntity> entry : dataList.entrySet()) {
            ShutDownEntity entity = entry.getValue();

            Calendar calendarOn = entity.getCalendarOn();
            Calendar calendarOff = entity.getCalendarOff();
            //重新设置时间
            while (calendarOn.getTimeInMillis() < calendarToday.getTimeInMillis()) {
                // Steps forward whole days until the time is no longer before now. Example:
                // on-time yesterday at 08:00, now 10:00, mode 2: one step gives tomorrow at 08:00.
                // Mode 3 steps by 7 days, which keeps the weekday.
                calendarOn.add(Calendar.DAY_OF_MONTH, mode == SHUT_MODEL_2 ? 1 : 7);
            }
            while (calendarOff.getTimeInMillis() < calendarToday.getTimeInMillis()) {
                calendarOff.add(Calendar.DAY_OF_MONTH, mode == SHUT_MODEL_2 ? 1 : 7);
            }

            entity.setCalendarOn(calendarOn);
            entity.setCalendarOff(calendarOff);

            dataListNew.put(entry.getKey(), entity);
        }

        // Saved before the alarms are re-armed, so the stored times already lie in the future.
        SPUtils.put(mContext, DATA_SHUT_ON, new Gson().toJson(dataListNew));
        //对开机的alarm 重新设置
        if (mode == SHUT_MODEL_2) {
            // In daily mode only the POWERON_DATA_REQUEST entry is re-armed.
            if (dataListNew.containsKey(POWERON_DATA_REQUEST)) {
                ShutDownEntity enti = dataListNew.get(POWERON_DATA_REQUEST);
                alarmManager.setAlarmClock(mContext, mode, enti);
            }
        }
        if (mode == SHUT_MODEL_3) {
            //只有每天定时的数据时 即不需要设置
            if (dataListNew.size() == 1 && dataListNew.containsKey(POWERON_DATA_REQUEST)) {
                // A map holding only that key has no weekly entry, so nothing is re-armed.
                return;
            }
            alarmManager.initAlarmClick(mContext, mode, dataListNew);
        }
    }

    /**
     * 已设置的时间已超出当前时间时 初始化
     */
    public void initConfig() {
        //获得已设置的数据
        int mode = (int) SPUtils.get(mContext, SHUT_MODEL, SHUT_MODEL_2);
        String setTimeStr;
        if (mode == SHUT_MODEL_2) {
            setTimeStr = (String) SPUtils.get(mContext, DATA_EVERY_DAY, "");
        } else {
            setTimeStr = (String) SPUtils.get(mContext, DATA_EVERY_WEEK, "");
        }
        if (TextUtils.isEmpty(setTimeStr)) {
            return;
        }
        Gson gson = new Gson();
        List<ShutDownEntity> settingList = gson.fromJson(setTimeStr, (new TypeToken<List<ShutDownEntity>>() {
        }).getType());

        if (settingList == null || settingList.size() == 0) {
            return;
        }

        // Same roll-forward as initConfigTime but on the list form. The updated list is saved
        // under the key chosen by the mode and then passed whole to setAlarmClock.
        Calendar calendarToday = Calendar.getInstance();
        for (ShutDownEntity entity : settingList) {

            Calendar calendarOn = entity.getCalendarOn();
            Calendar calendarOff = entity.getCalendarOff();
            //重新设置时间
            while (calendarOn.getTimeInMillis() < calendarToday.getTimeInMillis()) {
                calendarOn.add(Calendar.DAY_OF_MONTH, mode == SHUT_MODEL_2 ? 1 : 7);
            }
            while (calendarOff.getTimeInMillis() < calendarToday.getTimeInMillis()) {

                calendarOff.add(Calendar.DAY_OF_MONTH, mode == SHUT_MODEL_2 ? 1 : 7);
            }

            entity.setCalendarOn(calendarOn);
            entity.setCalendarOff(calendarOff);
        }

        if (mode == SHUT_MODEL_2) {
            SPUtils.put(mContext, DATA_EVERY_DAY, "" + new Gson().toJson(settingList));
        } else {
            SPUtils.put(mContext, DATA_EVERY_WEEK, "" + new Gson().toJson(settingList));
        }

        alarmManager.setAlarmClock(mContext, mode, settingList);
    }

    /**
     * 设置定时开关
     *
     * @param shutDownEntity
     */
    public void setMultAlarm(int mode, List<ShutDownEntity> shutDownEntity) {
        // Null or empty input logs and stores nothing.
        if (null == shutDownEntity || shutDownEntity.size() == 0) {
            Log.e(TAG, "数组为空");
            return;
        }
        // check becomes false at the first overlap found.
        boolean check = true;
        // 检查每段时间之间是否有重叠
        if (shutDownEntity.size() != 1) {
            //对每行时间段排序
            Collections.sort(shutDownEntity, new TimeComparator());
            //遍历时间段
            for (int j = 0; j < shutDownEntity.size() - 1; j++) {
                // Times become HHmm integers: "08:30" gives 830, so numeric order matches clock
                // order within a day. The list was sorted in place, so only neighbours are
                // compared, and the caller's own list ends up reordered.
                ShutDownEntity start = shutDownEntity.get(j);
                long start1 = Integer.valueOf(getTimeOn(start).replace(":", ""));
                long end1 = Integer.valueOf(getTimeOff(start).replace(":", ""));
                ShutDownEntity end = shutDownEntity.get(j + 1);
                long start2 = Integer.valueOf(getTimeOn(end).replace(":", ""));
                long end2 = Integer.valueOf(getTimeOff(end).replace(":", ""));
                // Any pair whose off time is not after its on time aborts with nothing armed or
                // saved.
                if (end1 <= start1 || end2 <= start2) {
                    Log.e(TAG, "关机时间必须在开机时间的后面");
                    return;
                }
                // Weekly mode counts an overlap only on the same weekday; daily mode checks every
                // neighbouring pair. Touching ranges count as overlap: 0800–1000 then 1000–1200
                // gives end1 1000 >= start2 1000, so the input is rejected.
                if (mode == SHUT_MODEL_3) {
                    if (start.getWeekDay() == end.getWeekDay()
                            && start1 <= end2 && end1 >= start2) {
                        check = false;
                        break;
                    }
                } else {
                    if (start1 <= end2 && end1 >= start2) {
                        check = false;
                        break;
                    }
                }
            }
            if (!check) {
                Log.e(TAG, "每段时间之间不可有重叠...");
                return;
            }
            alarmManager.setAlarmClock(mContext, mode, shutDownEntity);
        } else {
            //只有一条数据 判断自身开关机是不是重叠
            Calendar calendarOn = shutDownEntity.get(0).getCalendarOn();
            // A single entry can't overlap another, so only its own on/off order is checked.
            int hourOn = calendarOn.get(Calendar.HOUR_OF_DAY);
            int minOn = calendarOn.get(Calendar.MINUTE);
            Calendar calendarOff = shutDownEntity.get(0).getCalendarOff();
            int hourOff = calendarOff.get(Calendar.HOUR_OF_DAY);
            int minOff = calendarOff.get(Calendar.MINUTE);
            // HHmm is built without padding the hour, so 8:05 becomes "805". The integer
            // comparison still orders times correctly.
            String timeOn = hourOn + "" + (minOn < 10 ? "0" + minOn : "" + minOn);

            String timeOff = hourOff + "" + (minOff < 10 ? "0" + minOff : "" + minOff);

            if (Integer.valueOf(timeOff) <= Integer.valueOf(timeOn)) {
                Log.e(TAG, "关机时间必须在开机时间的后面");

                return;
            }
            alarmManager.setAlarmClock(mContext, mode, shutDownEntity);
        }

        // Reached only after the alarms are set. The mode and the list are saved for initConfig
        // and getSettingData; a list with several entries is saved in sorted order.
        SPUtils.put(mContext, SHUT_MODEL, mode);
        if (mode == SHUT_MODEL_2) {
            SPUtils.put(mContext, DATA_EVERY_DAY, "" + new Gson().toJson(shutDownEntity));
        } else {
            SPUtils.put(mContext, DATA_EVERY_WEEK, "" + new Gson().toJson(shutDownEntity));
        }
    }


    /**
     * @param mode
     * @return 获得已设置的时间
     */
    public List<ShutDownEntity> getSettingData(int mode) {
        return getData(mode);

    }

    /**
     * @return 获得已设置的模式 定时开关机 SHUT_MODEL_3 每周定时  SHUT_MODEL_2(默认):每天定时
     */
    public int getSettingModel() {
        // Returns mode 2 when no mode has been stored.
        return (int) SPUtils.get(mContext, SHUT_MODEL, SHUT_MODEL_2);

    }

    /**
     * 删除已设置的模式和时间
     */
    public void clearAll() {
        // Delegates to SPUtils.clear with the stored context.
        SPUtils.clear(mContext);
    }

    /**
     * 清空定时模式的时间
     */
    public void clearTime() {
        // Empties both list keys, so initConfig returns early afterwards. The DATA_SHUT_ON map and
        // SHUT_MODEL are left as they are.
        SPUtils.put(mContext, DATA_EVERY_DAY, "");
        SPUtils.put(mContext, DATA_EVERY_WEEK, "");
        alarmManager.clearModeTime();
    }

    /**
     * 按星期和时间段排序
     */
    private class TimeComparator implements Comparator<ShutDownEntity> {

        @Override
        public int compare(ShutDownEntity start, ShutDownEntity end) {
            // Orders by weekday first, then by on time, then by off time, all as HHmm integers.
            // Entries with equal weekday and times compare as 0.
            if (start.getWeekDay() - end.getWeekDay() > 0) {
                return 1;
            } else if (start.getWeekDay() - end.getWeekDay() < 0) {
                return -1;
            } else {
                int start1 = Integer.valueOf(getTimeOn(start).replace(":", ""));
                int end1 = Integer.valueOf(getTimeOff(start).replace(":", ""));
                int start2 = Integer.valueOf(getTimeOn(end).replace(":", ""));
                int end2 = Integer.valueOf(getTimeOff(end).replace(":", ""));
                if (start1 != start2) {
                    return Integer.compare(start1, start2);
                } else {
                    return Integer.compare(end1, end2);
                }
            }
        }
    }

    /**
     * Zero-pads both fields to "HH:mm", so 7:05 gives "07:05". Callers strip the colon to get 705.
     */
    private String getTimeOn(ShutDownEntity shutDownEntity) {
        Calendar calendarOn = shutDownEntity.getCalendarOn();
        int hourOn = calendarOn.get(Calendar.HOUR_OF_DAY);
        int minOn = calendarOn.get(Calendar.MINUTE);
        String timeOn = (hourOn < 10 ? "0" + hourOn : "" + hourOn) + ":" + (minOn < 10 ? "0" + minOn : "" + minOn);
        return timeOn;
    }

    /**
     * Same formatting as getTimeOn, applied to the off time.
     */
    private String getTimeOff(ShutDownEntity shutDownEntity) {
        Calendar calendarOff = shutDownEntity.getCalendarOff();
        int hourOff = calendarOff.get(Calendar.HOUR_OF_DAY);
        int minOff = calendarOff.get(Calendar.MINUTE);
        String timeOff = (hourOff < 10 ? "0" + hourOff : "" + hourOff) + ":" + (minOff < 10 ? "0" + minOff : "" + minOff);
        return timeOff;
    }

    /*--------------------------------------------------------主板系统功能应用程序--------------------------------------------*/

    public void qiyi_setScreenRotation(String rotation) {
        // Passes rotation as a string extra with no check here.
        Intent intent = new Intent("com.intent.ops.screen.rotation");
        intent.putExtra("rotation", rotation);
        mContext.sendBroadcast(intent);
    }

    public void qiyi_install(String pkg, String path) {
        // Sends the package name and file path as extras in one install broadcast.
        Intent intent = new Intent("com.intent.ops.apk.install");
        intent.putExtra("pkg", pkg);
        intent.putExtra("path", path);
        mContext.sendBroadcast(intent);
    }

    public void qiyi_uninstall(String pkg) {
        // Only the package name is sent.
        Intent intent = new Intent("com.intent.ops.apk.uninstall");
        intent.putExtra("pkg", pkg);
        mContext.sendBroadcast(intent);
    }

    //关闭屏幕输出
    public void qiyi_screen_close() {
        // Broadcast with no extras.
        Intent intent = new Intent("com.intent.ops.screen.close");
        mContext.sendBroadcast(intent);
    }

    //打开屏幕输出
    public void qiyi_screen_open() {
        // Broadcast with no extras, paired with qiyi_screen_close.
        Intent intent = new Intent("com.intent.ops.screen.open");
        mContext.sendBroadcast(intent);
    }
}
