/*
 * Schedules the device's power-off and power-on. Validated times are saved to shared preferences
 * as JSON. Power-off is an exact AlarmManager alarm that starts AlarmService, and power-on is a
 * digit-encoded time sent to the MCU through McuService. getInstance must run first: it keeps the
 * Context, starts and binds McuService, and the static mcuSrv is set only once onServiceConnected
 * runs, so every scheduling path that calls getMcuService() depends on that connection. Schedules
 * are stored in two layouts: a weekday-keyed map under "data_shut_on" (setEveryDay, setEveryWeek,
 * open/closeDayOfWeek, initConfigTime), and per-mode lists under "data_every_day" and
 * "data_every_week" (setMultAlarm, initConfig), with "shut_model" holding the mode.
 */
package com.elvoro.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velreren.library.entity.ShutDownEntity;
import com.library.service.AlarmService;
import com.library.util.SPUtils;
import com.elvoro.sdk.internal.McuService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class McuSDK {
    private static final String TAG = "McuSDK";
    /**
     * Singleton created by getInstance; destory does not clear it, so later getInstance calls
     * return the same object.
     */
    private static McuSDK mMcuSDK;
    /**
     * Set only by the first getInstance call, and used by every preference, service and alarm call
     * that does not take its own Context.
     */
    private static Context mContext;
    /**
     * Null until onServiceConnected fires and again after onServiceDisconnected; the scheduling
     * methods dereference it through getMcuService() without a null check.
     */
    public static McuService mcuSrv;
    /**
     * Formats the human-readable times that are logged and stored under "open_time" and
     * "close_time".
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    /**
     * Only characters 6 to 8 of its output, the two-digit day of month, go into the MCU power-on
     * string.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * 向设备节点写入 "1" 或 "0"
     **/
    public static void writeToDevice(String path, int num) {
        File file = new File(path);
        FileWriter out = null;
        try {
            // FileWriter opens the file in overwrite mode, so the node gets just the single
            // character.
            out = new FileWriter(file);
            if (num == 1) {
                out.write("1");
            } else if (num == 0) {
                out.write("0");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public McuSDK(Context context) {
        // Starting the service as well as binding it keeps it running after unbindMcuService.
        // bindMcuService reads the static mContext, so that field must already be set, as
        // getInstance does before it constructs.
        context.startService(new Intent(context, McuService.class));
        bindMcuService();
    }

    /**
     * 获取本类实例
     *
     * @param context 上下文
     */
    public static McuSDK getInstance(Context context) {
        // Double-checked locking: only the first caller's Context is kept, and the contexts of
        // later calls are ignored.
        if (mMcuSDK == null) {
            synchronized (McuSDK.class) {
                if (mMcuSDK == null) {
                    mContext = context;
                    mMcuSDK = new McuSDK(mContext);
                }
            }
        }
        return mMcuSDK;
    }

    /**
     * May return null when called before the bind completes or after the connection is lost.
     */
    public static McuService getMcuService() {
        return mcuSrv;
    }

    /**
     * 绑定McuService
     */
    public static void bindMcuService() {
        // The bind is asynchronous: the binder arrives later on mConnection, and BIND_AUTO_CREATE
        // creates the service if it is not already running.
        mContext.bindService(new Intent(mContext, McuService.class),
                mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑McuService
     */
    public void unbindMcuService() {
        // Unbinds the shared static connection. The service itself stays started because the
        // constructor also called startService.
        mContext.unbindService(mConnection);
    }

    /**
     * 销毁本类实例
     */
    public void destory() {
        // Only unbinds the service; stored schedules, pending alarms and the singleton itself are
        // kept.
        unbindMcuService();
    }

    /**
     * Static callback shared by every bind. The cast to McuService.LocalBinder works only because
     * McuService runs in the same process and returns that binder.
     */
    public static ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mcuSrv = ((McuService.LocalBinder) service).getService();
            Log.i(TAG, "onServiceConnected McuService:" + mcuSrv);

            //MCU1 发送心跳
            mcuSrv.qiyi_Send_HeartCmd(McuService.DEVICE.MCU1);

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the reference makes getMcuService() return null until the service
            // reconnects.
            mcuSrv = null;
            Log.i(TAG, "onServiceDisconnected McuService null");
        }
    };

    /**
     * Calls the static SystemProperties.get(String) through reflection, since that class is not
     * part of the public SDK. Any reflection failure is printed and "" is returned.
     */
    public static String getProperty(String property) {
        String value = "";
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[]{String.class});
            // The receiver argument is ignored for a static method; passing the Class object is
            // only a placeholder.
            value = (String) method.invoke(clazz, property);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reflective counterpart of getProperty for SystemProperties.set(String, String); failures are
     * printed and are not reported to the caller.
     */
    public static void setProperty(String property, String value) {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("set", new Class[]{String.class, String.class});
            method.invoke(clazz, property, value);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    int inputSource = 0;

    /**
     * 串口设置参数
     */
    public enum PORT_RATE {
        RATE_4800(4800),//4800波特率
        RATE_9600(9600),//9600波特率
        RATE_19200(19200),//19200波特率
        RATE_38400(38400),//38400波特率
        RATE_57600(57600),//57600波特率
        RATE_115200(115200),//115200波特率
        RATE_230400(230400),//230400波特率
        RATE_460800(460800),//460800波特率
        RATE_500000(500000),//500000波特率
        RATE_576000(576000),//576000波特率
        RATE_921600(921600),//921600波特率
        RATE_1000000(1000000),//1000000波特率
        RATE_1152000(1152000);//1152000波特率
        PORT_RATE(int rate) {
            this.rate = rate;
        }

        private int rate;

        public int getRate() {
            return rate;
        }

        public static PORT_RATE getFromRate(int code) {
            for (PORT_RATE s : PORT_RATE.values()) {
                if (s.rate == code) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * Serial port indexes 0 to 3; getFromValue returns null for any other value.
     */
    public enum APP_PORT {
        RS232_0(0),
        RS232_1(1),
        RS232_2(2),
        RS232_3(3);
        private APP_PORT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        private int value;

        public static APP_PORT getFromValue(int value) {
            for (APP_PORT port : APP_PORT.values()) {
                if (port.value == value) {
                    return port;
                }
            }
            return null;
        }
    }


    /**
     * 读取保存的开关机数据
     *
     * @return 没有数据时返回null
     */
    private HashMap<Integer, ShutDownEntity> getData() {
        String json = (String) SPUtils.get(mContext, "data_shut_on", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the Integer key type, so Gson builds a HashMap with Integer keys
        // instead of its default map type.
        HashMap<Integer, ShutDownEntity> dataList = gson.fromJson(json, new TypeToken<HashMap<Integer, ShutDownEntity>>() {
        }.getType());
        return dataList;
    }

    /**
     * Reads the list layout: mode 2 reads the daily list, and any other mode reads the weekly
     * list. Returns null when the stored string is empty.
     */
    private List<ShutDownEntity> getData(int mode) {
        String json;
        if (mode == 2) {
            json = (String) SPUtils.get(mContext, "data_every_day", "");
        } else {
            json = (String) SPUtils.get(mContext, "data_every_week", "");
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        List<ShutDownEntity> dataList = gson.fromJson(json, new TypeToken<List<ShutDownEntity>>() {
        }.getType());
        return dataList;
    }

    /**
     * Both times must be exactly four digits in HHmm form, with hour 0 to 23 and minute 0 to 59.
     * Spaces are removed first, so "08 30" passes as "0830", while "930" fails the length check
     * and "2400" fails the hour range. Failures are only logged.
     */
    private boolean checkData(String timeOn, String timeOff) {
        timeOn = timeOn.replace(" ", "");
        timeOff = timeOff.replace(" ", "");

        if (!(isNumber(timeOn) && isNumber(timeOff))) {
            Log.e(TAG, "开关机时间有误");
            return false;
        }

        if (timeOn.length() != 4) {
            Log.e(TAG, "开机时间格式有误");
            return false;
        } else {
            // With a length of 4, the first two characters are the hour and the last two are the
            // minute, e.g. "0830" gives 08 and 30.
            String hourStr = timeOn.substring(0, timeOn.length() - 2);
            String minuteStr = timeOn.substring(timeOn.length() - 2);

            if (!(Integer.valueOf(hourStr) >= 0 && Integer.valueOf(hourStr) <= 23)) {
                Log.e(TAG, "开机时间格式有误");
                return false;
            }

            if (!(Integer.valueOf(minuteStr) >= 0 && Integer.valueOf(minuteStr) <= 59)) {
                Log.e(TAG, "开机时间格式有误");
                return false;
            }
        }

        if (timeOff.length() != 4) {
            Log.e(TAG, "关机时间格式有误");
            return false;
        } else {
            String hourStr = timeOff.substring(0, timeOff.length() - 2);
            String minuteStr = timeOff.substring(timeOff.length() - 2);

            if (!(Integer.valueOf(hourStr) >= 0 && Integer.valueOf(hourStr) <= 23)) {
                Log.e(TAG, "关机时间格式有误");
                return false;
            }

            if (!(Integer.valueOf(minuteStr) >= 0 && Integer.valueOf(minuteStr) <= 59)) {
                Log.e(TAG, "关机时间格式有误");
                return false;
            }
        }
        return true;
    }

    private boolean isNumber(String str) {
        // Accepts an optional minus sign, digits, and an optional decimal part; the four-character
        // check in checkData is what narrows this to HHmm.
        Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 设置开关机(每天)
     *
     * @param timeOn  开机时间
     * @param timeOff 关机时间
     */
    public void setEveryDay(String timeOn, String timeOff) {
        if (!checkData(timeOn, timeOff)) return;

        ShutDownEntity shutDownEntity = ShutDownEntity.parseBean(11, timeOn, timeOff);
        setAlarmClock(mContext, 2, shutDownEntity);//设置定时开关机

        HashMap<Integer, ShutDownEntity> dataList = getData();//保存数据
        if (dataList == null || dataList.size() == 0) {
            dataList = new HashMap<>();
        }
        dataList.put(11, shutDownEntity);

        SPUtils.put(mContext, "data_shut_on", (new Gson()).toJson(dataList));
        SPUtils.put(mContext, "shut_model", 2);
    }

    /**
     * 设置开关机(每周)
     *
     * @param week    周几 1~7
     * @param timeOn  开机时间
     * @param timeOff 关机时间
     */
    public void setEveryWeek(int week, String timeOn, String timeOff) {
        if (week > 7 || week < 1) {
            Log.e(TAG, "week参数超出范围");
            return;
        }
        if (!checkData(timeOn, timeOff)) return;
        // After getWeek the value matches java.util.Calendar's DAY_OF_WEEK numbering, where SUNDAY
        // is 1 and MONDAY is 2; input 7 becomes 1.
        week = getWeek(week);

        ShutDownEntity shutDownEntity = ShutDownEntity.parseBean(week, timeOn, timeOff);
        HashMap<Integer, ShutDownEntity> dataList = getData();//保存数据
        if (dataList == null || dataList.size() == 0) {
            dataList = new HashMap<>();
        }
        dataList.put(week, shutDownEntity);


        initAlarmClick(mContext, 3, dataList);//设置定时开关机

        SPUtils.put(mContext, "data_shut_on", (new Gson()).toJson(dataList));
        SPUtils.put(mContext, "shut_model", 3);
    }


    /**
     * 开启每周某一天
     *
     * @param week 周几 1~7
     */
    public void openDayOfWeek(int week) {
        HashMap<Integer, ShutDownEntity> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            Log.e(TAG, "先设置时间 再操作开启或者关闭");
            return;
        }
        week = getWeek(week);
        if (!dataList.containsKey(week)) {
            Log.e(TAG, "先设置时间 再操作开启或者关闭");
            return;
        }
        dataList.get(week).setCheck(true);
        SPUtils.put(mContext, "data_shut_on", (new Gson()).toJson(dataList));
        initAlarmClick(mContext, 3, dataList);//设置定时开关机
    }

    /**
     * 关闭每周某一天
     *
     * @param week 周几 1~7
     */
    public void closeDayOfWeek(int week) {
        HashMap<Integer, ShutDownEntity> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            Log.e(TAG, "先设置时间 再操作开启或者关闭");
            return;
        }
        week = getWeek(week);
        if (!dataList.containsKey(week)) {
            Log.e(TAG, "先设置时间 再操作开启或者关闭");
            return;
        }
        dataList.get(week).setCheck(false);
        SPUtils.put(mContext, "data_shut_on", (new Gson()).toJson(dataList));
        initAlarmClick(mContext, 3, dataList);//设置定时开关机
    }

    /**
     * 获取设置数据
     *
     * @param mode 定时模式，2 每天，其他 每周
     */
    public List<ShutDownEntity> getSettingData(int mode) {
        return getData(mode);
    }

    /**
     * 获取设置模式
     *
     * @return 2 每天 / 3 每周
     */
    public int getSettingModel() {
        // Falls back to 2 when no mode has been saved yet.
        return (int) SPUtils.get(mContext, "shut_model", 2);
    }

    public void clearAll() {
        SPUtils.clear(mContext);
    }

    /**
     * 将保存的开关机时间更新到当前时间之后，并重新设置定时
     */
    public void initConfigTime() {
        HashMap<Integer, ShutDownEntity> dataList = getData();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        int mode = (int) SPUtils.get(mContext, "shut_model", 2);
        HashMap<Integer, ShutDownEntity> returnMap = new HashMap<>();
        Calendar nowCal = Calendar.getInstance();

        for (Map.Entry<Integer, ShutDownEntity> entry : dataList.entrySet()) {
            ShutDownEntity shutDownEntity = entry.getValue();
            Calendar onCal = shutDownEntity.getCalendarOn();
            Calendar offCal = shutDownEntity.getCalendarOff();
            // The test is strict, so a time exactly equal to now is kept and not moved.
            while (onCal.getTimeInMillis() < nowCal.getTimeInMillis()) {
                onCal.add(Calendar.DAY_OF_MONTH, mode == 2 ? 1 : 7);
            }
            while (offCal.getTimeInMillis() < nowCal.getTimeInMillis()) {
                offCal.add(Calendar.DAY_OF_MONTH, mode == 2 ? 1 : 7);
            }
            shutDownEntity.setCalendarOn(onCal);
            shutDownEntity.setCalendarOff(offCal);

            returnMap.put(entry.getKey(), shutDownEntity);
        }

        // The rolled map is saved before scheduling, so the next read already starts from future
        // times.
        SPUtils.put(mContext, "data_shut_on", (new Gson()).toJson(returnMap));
        if (mode == 2) {
            // In mode 2 only the key-11 entry is scheduled; weekday entries stay stored but
            // unscheduled.
            if (returnMap.containsKey(11)) {
                ShutDownEntity ShutDownEntity = returnMap.get(11);
                setAlarmClock(mContext, mode, ShutDownEntity);//设置定时开关机
            }
        }
        if (mode == 3) {
            // A map holding only the key-11 entry is skipped, because initAlarmClick ignores that
            // key and would only cancel the alarm.
            if (!(returnMap.size() == 1 && returnMap.containsKey(11))) {
                initAlarmClick(mContext, mode, returnMap);//设置定时开关机
            }
        }
    }

    /**
     * List-layout counterpart of initConfigTime: it loads the list for the stored mode, moves each
     * time forward past now, saves the list back, and schedules through the list form of
     * setAlarmClock.
     */
    public void initConfig() {
        int mode = (int) SPUtils.get(mContext, "shut_model", 2);
        String json;
        if (mode == 2) {
            json = (String) SPUtils.get(mContext, "data_every_day", "");
        } else {
            json = (String) SPUtils.get(mContext, "data_every_week", "");
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson gson = new Gson();
        List<ShutDownEntity> dataList = gson.fromJson(json, new TypeToken<List<ShutDownEntity>>() {
        }.getType());
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        Calendar nowCal = Calendar.getInstance();
        for (ShutDownEntity shutDownEntity : dataList) {// 获取最新的开关机时间
            Calendar onCal = shutDownEntity.getCalendarOn();
            Calendar offCal = shutDownEntity.getCalendarOff();
            while (onCal.getTimeInMillis() < nowCal.getTimeInMillis()) {
                onCal.add(Calendar.DAY_OF_MONTH, mode == 2 ? 1 : 7);
            }
            while (offCal.getTimeInMillis() < nowCal.getTimeInMillis()) {
                offCal.add(Calendar.DAY_OF_MONTH, mode == 2 ? 1 : 7);
            }
            shutDownEntity.setCalendarOn(onCal);
            shutDownEntity.setCalendarOff(offCal);
        }
        if (mode == 2) {//保存初始化的时间
            SPUtils.put(mContext, "data_every_day", "" + (new Gson()).toJson(dataList));

        } else {
            SPUtils.put(mContext, "data_every_week", "" + (new Gson()).toJson(dataList));
        }
        setAlarmClock(mContext, mode, dataList);//设置定时开关机
    }

    /**
     * Validates and stores a list of on/off pairs for a mode, with 2 meaning daily and 3 weekly.
     * The alarm is set before anything is saved, and on any validation failure neither the list
     * nor the mode is written.
     */
    public void setMultAlarm(int mode, List<ShutDownEntity> dataList) {
        if (dataList == null || dataList.size() == 0) {
            Log.e(TAG, "数组为空");
            return;
        }

        if (dataList.size() == 1) {//只有一组
            Calendar cal = dataList.get(0).getCalendarOn();
            int hourOn = cal.get(Calendar.HOUR_OF_DAY);
            int minuteOn = cal.get(Calendar.MINUTE);

            Calendar calOff = dataList.get(0).getCalendarOff();
            int hourOff = calOff.get(Calendar.HOUR_OF_DAY);
            int minuteOff = calOff.get(Calendar.MINUTE);

            // Compares clock time only as an HHmm number. For example, on 08:30 gives 830 and off
            // 08:00 gives 800; since 800 <= 830 the pair is rejected even though the calendar
            // dates might differ.
            String timeOn = "" + (hourOn * 100 + minuteOn);
            String timeOff = "" + (hourOff * 100 + minuteOff);

            if (Integer.valueOf(timeOff) <= Integer.valueOf(timeOn)) {
                Log.e(TAG, "关机时间必须在开机时间的后面");
                return;
            }
            setAlarmClock(mContext, mode, dataList);//设置定时开关机

        } else { // 多组处理
            // Sorts the caller's list in place by weekday, then on time, then off time, so
            // overlaps only need to be checked between neighbours.
            Collections.sort(dataList, new TimeComparator());
            boolean valid = true;
            for (int i = 0; i < dataList.size() - 1; i++) {//验证每个开关机时间是否有重叠的
                ShutDownEntity shutDownEntity = dataList.get(i);
                // "08:30" loses its colon and becomes 830; the variable names aside, the first
                // pair is entry i's on and off, and the second pair is entry i+1's.
                long timeOnStart = Integer.valueOf(getTimeOn(shutDownEntity).replace(":", ""));
                long timeOnEnd = Integer.valueOf(getTimeOff(shutDownEntity).replace(":", ""));

                ShutDownEntity shutDownEntity2 = dataList.get(i + 1);
                long timeOffStart = Integer.valueOf(getTimeOn(shutDownEntity2).replace(":", ""));
                long timeOffEnd = Integer.valueOf(getTimeOff(shutDownEntity2).replace(":", ""));
                // Each pair must have its off time strictly after its on time. The last entry is
                // checked here as the second element of the final pair.
                if (timeOnEnd <= timeOnStart || timeOffEnd <= timeOffStart) {
                    Log.e(TAG, "关机时间必须在开机时间的后面");
                    return;
                }

                if (mode == 3) {//每周的要判断是否同一天
                    if (shutDownEntity.getWeekDay() == shutDownEntity2.getWeekDay() &&
                            (timeOnStart <= timeOffEnd && timeOnEnd >= timeOffStart)) {
                        valid = false;
                        break;
                    }
                } else {
                    if (timeOnStart <= timeOffEnd && timeOnEnd >= timeOffStart) {
                        valid = false;
                        break;
                    }
                }
            }
            if (!valid) {
                Log.e(TAG, "每段时间之间不可有重叠...");
                return;
            }
            setAlarmClock(mContext, mode, dataList);
        }
        SPUtils.put(mContext, "shut_model", mode);
        if (mode == 2) {//保存初始化的时间
            SPUtils.put(mContext, "data_every_day", "" + (new Gson()).toJson(dataList));
        } else {
            SPUtils.put(mContext, "data_every_week", "" + (new Gson()).toJson(dataList));
        }
    }

    /**
     * Empties both list layouts and resets the is_init flag. The map layout, the pending alarm and
     * the time already sent to the MCU are left as they are.
     */
    public void clearTime() {
        SPUtils.put(mContext, "data_every_day", "");
        SPUtils.put(mContext, "data_every_week", "");
        clearModeTime();
    }

    /**
     * Builds zero-padded 24-hour "HH:mm" from HOUR_OF_DAY, e.g. 7 and 5 give "07:05"; the
     * comparator and the overlap check depend on this fixed width.
     */
    public String getTimeOn(ShutDownEntity shutDownEntity) {
        Calendar cal = shutDownEntity.getCalendarOn();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        String timeOn = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute);
        return timeOn;
    }

    public String getTimeOff(ShutDownEntity shutDownEntity) {
        Calendar cal = shutDownEntity.getCalendarOff();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        String timeOff = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute);
        return timeOff;
    }

    /**
     * DAY_OF_WEEK runs from 1 (SUNDAY) to 7, so subtracting 1 indexes the array, whose first label
     * is for Sunday.
     */
    public String getDayOfWeek(Calendar cal) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return weeks[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Declared as an inner class because it calls the outer instance's getTimeOn and getTimeOff.
     * Entries are ordered by getWeekDay first.
     */
    public class TimeComparator implements Comparator<ShutDownEntity> {
        @Override
        public int compare(ShutDownEntity item1, ShutDownEntity item2) {
            int result = item1.getWeekDay() - item2.getWeekDay();
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            }

            int timeOnStart1 = Integer.valueOf(getTimeOn(item1).replace(":", ""));
            int timeOffEnd1 = Integer.valueOf(getTimeOff(item1).replace(":", ""));
            int timeOnStart2 = Integer.valueOf(getTimeOn(item2).replace(":", ""));
            int timeOffEnd2 = Integer.valueOf(getTimeOff(item2).replace(":", ""));
            // Within one weekday, items sort by on time, then by off time. Times compare as HHmm
            // numbers, e.g. "08:30" becomes 830.
            if (timeOnStart1 != timeOnStart2) {
                return Integer.compare(timeOnStart1, timeOnStart2);
            } else {
                return Integer.compare(timeOffEnd1, timeOffEnd2);
            }
        }
    }

    //设置开机时间，并且获取最近一次关机时间，并设置闹钟
    public void setAlarmClock(Context context, int mode, ShutDownEntity shutDownEntity) {
        Calendar onCal = shutDownEntity.getCalendarOn();
        Calendar offCal = shutDownEntity.getCalendarOff();

        rollForward(onCal, mode);
        rollForward(offCal, mode);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(AlarmService.ACTION_ALARM);
        // One request code for every power-off alarm, so a new alarm replaces the one set before.
        PendingIntent sender = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 19, set() may be batched and fire late, so setExact keeps the power-off at its
        // exact minute; older versions are exact with set().
        if (Build.VERSION.SDK_INT < 19) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, offCal.getTimeInMillis(), sender);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, offCal.getTimeInMillis(), sender);
        }
        if (mode == 2) {
            byte[] data = new byte[1];
            data[0] = 1; //1 每天模式，2每周模式
            getMcuService().qiyi_SendDayAndWeekSet(McuService.DEVICE.MCU1, data);
        }
        if (mode == 3) {
            byte[] data = new byte[1];
            data[0] = 2; //1 每天模式，2每周模式
            getMcuService().qiyi_SendDayAndWeekSet(McuService.DEVICE.MCU1, data);
        }
        Log.i("zc", "年" + onCal.get(Calendar.YEAR));
        Log.i("zc", "月" + (onCal.get(Calendar.MONTH) + 1));
        Log.i("zc", "日" + onCal.get(Calendar.DAY_OF_MONTH));
        Log.i("zc", "星期" + (onCal.get(Calendar.DAY_OF_WEEK) - 1));
        Log.i("zc", "小时" + (onCal.get(Calendar.HOUR) + 12));
        Log.i("zc", "分钟" + onCal.get(Calendar.MINUTE));
        // yyyyMMdd output, of which substring(6, 8) later takes the two-digit day of month.
        String date = dateFormat.format(onCal.getTime());


        int am = onCal.get(Calendar.AM_PM);
        int weekNum = onCal.get(Calendar.DAY_OF_WEEK) - 1;
        //注意 0代表上午
        int hour = am == 0 ? onCal.get(Calendar.HOUR) : onCal.get(Calendar.HOUR) + 12;
        int minute2 = onCal.get(Calendar.MINUTE);
        //拼接 日 + 星期 + 时 + 分
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minuteStr = minute2 < 10 ? "0" + minute2 : minute2 + "";
        // Concatenates the day of month, a weekday digit (0 for Sunday), the hour and the minute.
        // For example, the 5th falling on a Friday (DAY_OF_WEEK 6) at 07:30 gives "05" + "5" +
        // "07" + "30" = "0550730".
        String str = date.substring(6, 8) + weekNum + hourStr + minuteStr;
        Log.i("zc", "str" + str);


        byte[] data2 = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            char chr = str.charAt(i);
            // 每个数字字符转为一个字节
            byte bt = Byte.parseByte(Character.valueOf(chr).toString());
            data2[i] = bt;
        }
        getMcuService().qiyi_SystemSetMcuPowerOnTime(McuService.DEVICE.MCU1, data2);
        Log.i("zc", "已设置开机时间 " + getDayOfWeek(onCal) + " " + sdf.format(onCal.getTime()));
        Log.i("zc", "已设置关机时间 " + getDayOfWeek(offCal) + " " + sdf.format(offCal.getTime()));
    }

    // A past time moves forward one period at a time, 1 day in mode 2 and 7 otherwise, until it
    // is due.
    private void rollForward(Calendar target, int mode) {
        Calendar nowCal = Calendar.getInstance();
        // Example in mode 3: a target 10 days in the past moves to 3 days past and then to 4 days
        // ahead. A target equal to now is left as it is.
        while (nowCal.getTimeInMillis() > target.getTimeInMillis()) {
            target.add(Calendar.DAY_OF_MONTH, mode == 2 ? 1 : 7);
        }
    }

    //从所有开关机时间中获取到最近一次开关机时间，并设置闹钟
    public void initAlarmClick(Context context, int mode, HashMap<Integer, ShutDownEntity> list) {
        ShutDownEntity minOff = null;
        ShutDownEntity minOn = null;
        for (Map.Entry<Integer, ShutDownEntity> entry : list.entrySet()) {
            if (entry.getKey() == 11) {
                continue;
            }
            ShutDownEntity shutDownEntity = entry.getValue();
            if (!shutDownEntity.isCheck()) {
                continue;
            }
            // Past times are rolled forward before they are compared.
            rollForward(shutDownEntity.getCalendarOn(), mode);
            rollForward(shutDownEntity.getCalendarOff(), mode);
            if (minOff == null || minOff.getCalendarOff().getTimeInMillis() > shutDownEntity.getCalendarOff().getTimeInMillis()) {
                minOff = shutDownEntity;
            }
            if (minOn == null || minOn.getCalendarOn().getTimeInMillis() > shutDownEntity.getCalendarOn().getTimeInMillis()) {
                minOn = shutDownEntity;
            }
        }
        // No checked weekday entry means no alarm is set, and the one set before is cancelled.
        if (minOff == null || minOn == null) {
            // The intent has the same component and action and is built with request code 0, so
            // the PendingIntent matches the one used when the alarm was set, and cancel removes
            // that alarm.
            Intent intent = new Intent(context, AlarmService.class);
            intent.setAction(AlarmService.ACTION_ALARM);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            return;
        }
        // The earlier of the two events is handled first.
        if (minOff.getCalendarOff().getTimeInMillis() < minOn.getCalendarOn().getTimeInMillis()) {
            // Both events are scheduled on either branch; only the order of the two calls changes.
            setAlarmClockOff(context, mode, minOff);
            setAlarmClockOn(mode, minOn);
        } else {
            setAlarmClockOn(mode, minOn);
            setAlarmClockOff(context, mode, minOff);
        }
    }

    //开机时间已过时，顺延到下一个周期，并把模式和开机时间发给MCU
    public void setAlarmClockOn(int mode, ShutDownEntity item) {
        Calendar onCal = item.getCalendarOn();
        rollForward(onCal, mode);
        byte[] data = new byte[1];
        data[0] = (byte) (mode == 2 ? 1 : 2); //1 每天模式，2每周模式
        getMcuService().qiyi_SendDayAndWeekSet(McuService.DEVICE.MCU1, data);
        int hour = onCal.get(Calendar.HOUR_OF_DAY);
        int minute = onCal.get(Calendar.MINUTE);
        //拼接 日 + 星期 + 时 + 分，与 setAlarmClock 相同
        String str = dateFormat.format(onCal.getTime()).substring(6, 8) + (onCal.get(Calendar.DAY_OF_WEEK) - 1)
                + (hour < 10 ? "0" + hour : "" + hour) + (minute < 10 ? "0" + minute : "" + minute);
        byte[] data2 = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            // Each digit character becomes its numeric value as one byte, e.g. '7' becomes 7.
            data2[i] = Byte.parseByte(String.valueOf(str.charAt(i)));
        }
        getMcuService().qiyi_SystemSetMcuPowerOnTime(McuService.DEVICE.MCU1, data2);
        Log.i("lsy", "已设置开机时间 " + getDayOfWeek(onCal) + " " + sdf.format(onCal.getTime()));
    }

    //更新关机时间，并设置关机闹钟
    public void setAlarmClockOff(Context context, int mode, ShutDownEntity item) {
        Calendar offCal = item.getCalendarOff();
        rollForward(offCal, mode);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(AlarmService.ACTION_ALARM);
        PendingIntent sender = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT < 19) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, offCal.getTimeInMillis(), sender);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, offCal.getTimeInMillis(), sender);
        }
        Log.i("lsy", "已设置关机时间 " + getDayOfWeek(offCal) + " " + sdf.format(offCal.getTime()));
    }

    //设置开机和关机定时
    public void setAlarmClock(Context context, int mode, List<ShutDownEntity> list) {
        for (ShutDownEntity shutDownEntity : list) {// 获取最新的开关机时间并设置首次定时
            Calendar onCal = shutDownEntity.getCalendarOn();
            rollForward(onCal, mode);
            Calendar offCal = shutDownEntity.getCalendarOff();
            rollForward(offCal, mode);
        }

        Calendar earliestOff = null;
        Calendar minOn = null;
        for (ShutDownEntity shutDownEntity : list) {// 获取最近的一次开关机时间
            if (minOn == null) {
                minOn = shutDownEntity.getCalendarOn();
            } else {
                if (minOn.getTimeInMillis() > shutDownEntity.getCalendarOn().getTimeInMillis()) {
                    minOn = shutDownEntity.getCalendarOn();
                }
            }
            if (earliestOff == null) {
                earliestOff = shutDownEntity.getCalendarOff();
            } else {
                // This keeps the smallest off time, so the alarm fires at the
                // earliest power-off among all entries.
                if (earliestOff.getTimeInMillis() > shutDownEntity.getCalendarOff().getTimeInMillis()) {
                    earliestOff = shutDownEntity.getCalendarOff();
                }
            }
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(AlarmService.ACTION_ALARM);
        PendingIntent sender = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT < 19) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, earliestOff.getTimeInMillis(), sender);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, earliestOff.getTimeInMillis(), sender);
        }
        // Sets the is_init flag to true on the first run; clearTime and clearModeTime reset it to
        // false.
        boolean isInit = (boolean) SPUtils.get(context, "is_init", false);
        if (!isInit) {
            initModeTime();//初始化设置一次时间
        }
        // The mode byte sent is 1 for mode 2 and 2 for mode 3; no mode byte is sent for any other
        // mode.
        if (mode == 2) {
            byte[] data = new byte[1];
            data[0] = 1; //1 每天模式，2每周模式
            Log.d("zc", "getMcuService: " + getMcuService());
            getMcuService().qiyi_SendDayAndWeekSet(McuService.DEVICE.MCU1, data);//存入每天或每周模式设置
        }
        if (mode == 3) {
            byte[] data3 = new byte[1];
            data3[0] = 2; //1 每天模式，2每周模式
            getMcuService().qiyi_SendDayAndWeekSet(McuService.DEVICE.MCU1, data3);//存入每天或每周模式设置
        }
        String date = dateFormat.format(minOn.getTime());


        int weekNum = minOn.get(Calendar.DAY_OF_WEEK) - 1;
        //注意 0代表上午
        int hour = minOn.get(Calendar.AM_PM) == 0 ? minOn.get(Calendar.HOUR) : minOn.get(Calendar.HOUR) + 12;
        int minute2 = minOn.get(Calendar.MINUTE);
        //拼接 日 + 星期 + 时 + 分
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minuteStr = minute2 < 10 ? "0" + minute2 : minute2 + "";
        // Same layout as in the single-entity form: two-digit day, weekday digit with 0 for
        // Sunday, two-digit hour and two-digit minute.
        String str = date.substring(6, 8) + weekNum + hourStr + minuteStr;
        Log.i("zc", "str" + str);
        byte[] data2 = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            char chr = str.charAt(i);
            // 每个数字字符转为一个字节
            byte bt = Byte.parseByte(Character.valueOf(chr).toString());
            data2[i] = bt;
        }
        getMcuService().qiyi_SystemSetMcuPowerOnTime(McuService.DEVICE.MCU1, data2);

        // Stores readable labels such as a weekday label followed by "yyyy-MM-dd HH:mm" for the
        // chosen off and on times.
        SPUtils.put(mContext, "close_time", getDayOfWeek(earliestOff) + " " + sdf.format(earliestOff.getTime()));
        SPUtils.put(mContext, "open_time", getDayOfWeek(minOn) + " " + sdf.format(minOn.getTime()));
        Log.i("lsy", "已设置开机时间 " + getDayOfWeek(minOn) + " " + sdf.format(minOn.getTime()));
        Log.i("lsy", "已设置关机时间 " + getDayOfWeek(earliestOff) + " " + sdf.format(earliestOff.getTime()));
    }


    /**
     * Sets the is_init flag that setAlarmClock checks.
     */
    public void initModeTime() {
        SPUtils.put(mContext, "is_init", true);
    }


    /**
     * Resets is_init to false; clearTime calls this after emptying the stored lists.
     */
    public void clearModeTime() {
        SPUtils.put(mContext, "is_init", false);
    }

    /**
     * Shifts 1 to 6 up to 2 to 7 and turns 7 into 1, matching Calendar's DAY_OF_WEEK where SUNDAY
     * is 1. Any other value, including 0 or 8, becomes 2.
     */
    public int getWeek(int week) {
        if (week == 1) {
            week = 2;
        } else if (week == 2) {
            week = 3;
        } else if (week == 3) {
            week = 4;
        } else if (week == 4) {
            week = 5;
        } else if (week == 5) {
            week = 6;
        } else if (week == 6) {
            week = 7;
        } else if (week == 7) {
            week = 1;
        } else {
            week = 2;
        }
        return week;
    }
}
