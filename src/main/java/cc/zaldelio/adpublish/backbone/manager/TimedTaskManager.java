/*
 * Manages stored timed tasks: power on/off, shutdown, reboot and volume. Tasks come in through
 * add, AddTimedtask or generateTimedtasks, which unpacks zip packages holding task.json, and leave
 * through remove, the clear methods or delInvalidTimedtask. remove, AddTimedtask and
 * clearTimedtask broadcast a timed-task report, and adding or removing a power task also
 * reprograms the board's power timers on a background thread. The exec methods act only when the
 * current minute matches a task's clock, so they must run at least once a minute to catch it. Most
 * methods catch and log their own exceptions and return null, a partial list or false instead.
 */
package cc.zaldelio.adpublish.backbone.manager;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdTimedTaskUtil;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.ReportHelper;
import cc.zaldelio.adpublish.backbone.utils.DutyTimeUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.backbone.utils.MediaUtil;
import cc.zaldelio.adpublish.backbone.utils.ZipUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TimedTaskManager {
    /**
     * Eagerly created single instance returned by getClassInstance; the class holds no other
     * state.
     */
    private static final TimedTaskManager classInstance = new TimedTaskManager();

    public static TimedTaskManager getClassInstance() {
        return classInstance;
    }

    /**
     * 刷新开机与关机定时任务
     */

    public void flushPowerTimedtask() {
        // The task list is taken now, on the caller's thread. The worker thread then waits 30 s,
        // clears the board's power timers for that list, waits 1 s more and adds them back. Each
        // call starts its own thread, so several quick changes start several overlapping
        // refreshes.
        final List<AdTimedtask> timedTasks = listPowerTimedtasks();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(30 * 1000);
                    MasterboardHelper.getClassInstance().clearPowerTimer(timedTasks);
                    Thread.sleep(1 * 1000);
                    if (timedTasks != null) {
                        MasterboardHelper.getClassInstance().addPowerTimer(timedTasks);
                    }
                } catch (Exception ex) {
                    // Failures, including an interrupted sleep, are only printed, and the caller
                    // is never told.
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 删除已过期的定时任务
     */
    public void delInvalidTimedtask() {
        // 按任务执行时间，删除过期的任务
        try {
            Date currentDate = new Date();
            SimpleDateFormat formatter0 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");

            // Formatting and parsing back drops seconds and milliseconds, so now is compared at
            // whole-minute precision, like the task times.
            String currentDateFormat = formatter0.format(currentDate);
            currentDate = formatter0.parse(currentDateFormat);
            // Covers shutdown, reboot, volume and power tasks. The try wraps the whole loop, so
            // one task whose params fail to parse stops the check for every task after it.
            List<AdTimedtask> timedtaskList = listShutdownAndRebootTimedTasks();
            for (AdTimedtask timedtask : timedtaskList) {
                Gson gson = new Gson();
                TimerParamBean timerParams = gson.fromJson(timedtask.getTaskParams(), TimerParamBean.class);

                String dateFrom = timerParams.getStartDate();
                String dateTo = timerParams.getEndDate();

                // Tasks without both a start date and an end date never expire here.
                if (dateFrom == null || dateFrom.isEmpty()) {
                    continue;
                }
                if (dateTo == null || dateTo.isEmpty()) {
                    continue;
                }

                // The expiry moment is the end date at the end clock, or at the start clock when
                // no end clock is set.
                String clockTo;
                if (timerParams.getEndClock() == null || timerParams.getEndClock().isEmpty()) {
                    clockTo = timerParams.getStartClock();
                } else {
                    clockTo = timerParams.getEndClock();
                }

                // When the start clock is later than the end clock, the start clock is used
                // instead; for example, start 22:00 and end 06:00 make the task expire at 22:00 on
                // its end date.
                if (timerParams.getStartClock() != null && timerParams.getEndClock() != null
                        && !timerParams.getEndClock().isEmpty()) {
                    Date StartTimeFormat = formatter1.parse(timerParams.getStartClock());
                    Date EndTimeFormat = formatter1.parse(timerParams.getEndClock());
                    if (StartTimeFormat.getTime() > EndTimeFormat.getTime()) {
                        clockTo = timerParams.getStartClock();
                    }
                }

                Date tempDate = formatter0.parse(dateTo + " " + clockTo);
                // The comparison is strictly after, so a task whose expiry minute is the current
                // minute is kept until the next minute. remove also refreshes power timers and
                // broadcasts for each task it deletes.
                if (currentDate.compareTo(tempDate) > 0) {
                    remove(timedtask.getId().longValue());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("TimedTaskManager", "invalidTimedtask---" + ex.getMessage());
        }
    }


    /**
     * 执行关机、重启与音量任务 无锁
     */
    public void execTimedtask() {
        try {
            // Only a task whose start clock equals the current minute is returned, so a call
            // outside that minute does nothing.
            AdTimedtask timedtask = pickTargetTimedtask();
            if (timedtask == null) {
                return;
            }
            // Dispatch is by task name, and any other name, including power, is ignored.
            if (timedtask.getTaskName().equals("reboot")) {
                MasterboardHelper.getClassInstance().reboot();
            } else if (timedtask.getTaskName().equals("shutdown")) {
                MasterboardHelper.getClassInstance().shutdown();
            } else if (timedtask.getTaskName().equals("volume")) {
                Gson gson = new Gson();
                // Volume tasks carry the level in their params JSON.
                TimerParamBean timerParams = gson.fromJson(timedtask.getTaskParams(), TimerParamBean.class);
                // 设置音量
                MasterboardHelper.getClassInstance().setVolume(timerParams.getVolume());
            }
        } catch (Exception ex) {
            Log.e("execTimedtask", "execTimedtask---" + ex.getMessage());
        }
    }


    /**
     * 执行开机与关机任务
     */
    public void execPowerTimedtask() {

        try {
            String startTime;
            String EndTime;
            int startHour;
            int startMinute;
            int endHour;
            int endMinute;
            int endTime = 0;
            int startTime2 = 0;
            int tempTime = 0;
            MasterboardHelper masterboardHelper = new MasterboardHelper();
            // A bean comes back only in the minute just before the configured shutdown clock. Its
            // end clock is the shutdown time and its start clock the next power-on time.
            TimerParamBean timerParamBean = pickTargetPowerTimedtask();
            if (timerParamBean == null) {
                return;
            }
            EndTime = timerParamBean.getEndClock();
            // Clocks are HH:mm strings split on the colon, and a malformed clock throws and is
            // logged by the catch below.
            endHour = Integer.parseInt(EndTime.split(":")[0]);
            endMinute = Integer.parseInt(EndTime.split(":")[1]);
            startTime = timerParamBean.getStartClock();
            startHour = Integer.parseInt(startTime.split(":")[0]);
            startMinute = Integer.parseInt(startTime.split(":")[1]);

            // 关机到下次开机的秒数
            endTime = (60 * 60 * endHour) + (60 * endMinute);
            startTime2 = (60 * 60 * startHour) + (60 * startMinute);
            // Equal clocks mean a full day off, 86400 s. A shutdown later than power-on wraps past
            // midnight: 22:00 off (79200 s) and 06:00 on (21600 s) give 86400 - 79200 + 21600 =
            // 28800 s. Otherwise the gap is direct: 01:00 off (3600 s) and 07:30 on (27000 s) give
            // 23400 s.
            if (endTime == startTime2) {
                tempTime = 86400;
            } else if (endTime > startTime2) {
                tempTime = 86400 - (60 * 60 * endHour) - (60 * endMinute) + startTime2;
            } else if (startTime2 > endTime) {
                tempTime = startTime2 - endTime;
            }

            // Board checks run in this order and only the first that matches programs the timer.
            // Some boards take the seconds count and others the whole bean with its clocks and
            // dates; when no check matches, nothing is set.
            if (masterboardHelper.execTimedtaskShizhanFilter()) {
                MasterboardHelper mb = new MasterboardHelper();
                mb.powerTimer(tempTime);
            } else if (masterboardHelper.execTimedtaskLiangZhuanFilter()) {
                MasterboardHelper mb = new MasterboardHelper();
                mb.powerTimer(tempTime);
            } else if (masterboardHelper.execTimedtaskZHUOCEFilter()) {
                MasterboardHelper mb = new MasterboardHelper();
                mb.powerTimer(tempTime);
            } else if (masterboardHelper.execTimedtaskHDFilter()) {
                MasterboardHelper mb = new MasterboardHelper();
                mb.powerTimer(timerParamBean);
            } else if (masterboardHelper.execTimedtaskHDA40Filter()) {
                MasterboardHelper mb = new MasterboardHelper();
                mb.powerTimer(tempTime);
            } else if (masterboardHelper.execTimedtaskBTFFilter()) {
                MasterboardHelper mb = new MasterboardHelper();
                mb.powerTimer(timerParamBean);
            } else if (masterboardHelper.execTimedtaskYXTFilter()) {
                MasterboardHelper mb = new MasterboardHelper();
                mb.powerTimer(timerParamBean);
            } else if (masterboardHelper.execTimedtaskJinDaRon352Filter()) {
                MasterboardHelper mb = new MasterboardHelper();
                mb.powerTimer(tempTime);
            }
        } catch (Exception ex) {
            Log.e("execPowerTimedtask", "execTimedtask---" + ex.getMessage());
        }
    }

    /**
     * 挑选目标任务-一般性 周期性任务
     */
    public AdTimedtask pickTargetTimedtask() {
        AdTimedtask targetTask = null;
        try {
            Date date = new Date();
            SimpleDateFormat formatter0 = new SimpleDateFormat("HH:mm");
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
            String time = formatter0.format(date);
            String dateFormat = formatter1.format(date);
            String dayOfWeek = String.valueOf(date.getDay());

            List<AdTimedtask> timedtaskList = listShutdownAndRebootTimedTasks();
            for (AdTimedtask timedtask : timedtaskList) {
                Gson gson = new Gson();
                TimerParamBean timerParams = gson.fromJson(timedtask.getTaskParams(), TimerParamBean.class);

                String dateFrom = timerParams.getStartDate();
                String dateTo = timerParams.getEndDate();

                String clockFrom = timerParams.getStartClock();
                String clockTo = timerParams.getEndClock();

                String schedule = timerParams.getSchedule();

                // Dates are yyyy-MM-dd strings compared as text, which follows calendar order only
                // because the fields are zero-padded. A missing start or end date leaves that side
                // open.
                boolean dateTermValid = true;
                if (dateFrom != null && !dateFrom.isEmpty()) {
                    if (dateFormat.compareTo(dateFrom) < 0) {
                        dateTermValid = false;
                    }
                }

                if (dateTermValid) {
                    if (dateTo == null || dateTo.isEmpty()) {

                    } else {
                        if (dateFormat.compareTo(dateTo) > 0) {
                            dateTermValid = false;
                        }
                    }
                }

                // Date.getDay() gives 0 for Sunday through 6 for Saturday and indexes the
                // schedule, a JSON array of seven strings in which "1" enables that day. A
                // schedule of any other length disables the task.
                int iDayOfWeek = date.getDay();
                boolean scheduleValid = false;
                if (dateTermValid) {
                    String[] weekDays = gson.fromJson(schedule, String[].class);
                    if (weekDays != null && weekDays.length == 7) {
                        if (weekDays[iDayOfWeek].equals("1")) {
                            scheduleValid = true;
                        }
                    }
                }

                boolean timeTermValid = false;
                // Power tasks are never picked here; pickTargetPowerTimedtask handles them.
                if (!timedtask.getTaskName().equals("power")) {


                    if (scheduleValid) {
                        if (clockFrom != null && !clockFrom.isEmpty()) {
                            // The start clock must equal the current HH:mm exactly, so each task
                            // fires only within its one minute.
                            if (clockFrom.equals(time)) {
                                timeTermValid = true;
                            }
                        }
                    }
                }

                // The loop does not stop at a match, so when several tasks share the same minute,
                // the last one in list order is returned.
                if (timeTermValid) {
                    targetTask = timedtask;
                }
            }
        } catch (Exception ex) {
            // After an exception, the task matched before it, if any, is still returned.
            Log.e("TimedTaskManager", "execTimedtask---" + ex.getMessage());
        }
        return targetTask;
    }

    /**
     * 挑选目标任务-开机与关机
     */
    public TimerParamBean pickTargetPowerTimedtask() {
        TimerParamBean timerParamBean = new TimerParamBean();
        try {
            Date date = new Date();
            SimpleDateFormat formatter0 = new SimpleDateFormat("HH:mm");
            String timeCurrentMode = formatter0.format(date);
            // Computes the current time plus one minute, wrapping the hour and day and
            // zero-padding to HH:mm; for example, 09:05 gives 09:06 and 23:59 gives 00:00.
            int hour = Integer.parseInt(timeCurrentMode.split(":")[0]);
            int minute = Integer.parseInt(timeCurrentMode.split(":")[1]);
            minute = minute + 1;
            String add0 = "0";
            if (minute == 60) {
                minute = 0;
                hour = hour + 1;
                if (hour == 24) {
                    hour = 0;
                }

            }
            String tempCurrentTime = hour + "";
            String tempCurrentTime2 = minute + "";
            if (minute < 10) {
                tempCurrentTime2 = add0 + tempCurrentTime2;
            }
            if (hour < 10) {
                tempCurrentTime = add0 + tempCurrentTime;
            }
            timeCurrentMode = tempCurrentTime + ":" + tempCurrentTime2;

            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = formatter2.format(date);
            List<AdTimedtask> timedtaskList = listPowerTimedtasks();
            // The board helper turns today's active power tasks into closeTime and openTime
            // calendars, and a null map means no power timer applies.
            Map<String, Calendar> timerTaskParame = MasterboardHelper.getClassInstance().getTimerTaskParam(timedtaskList, date);
            if (timerTaskParame == null) {
                return null;
            }
            Calendar offMap = timerTaskParame.get("closeTime");
            Calendar onMap = timerTaskParame.get("openTime");
            // Calendar months are 0-based, hence the +1. The open calendar supplies the start date
            // and clock, and the close calendar the end date and clock.
            String startTimeStr = onMap.get(Calendar.YEAR) + "-" + DutyTimeUtil.Fill(onMap.get(Calendar.MONTH) + 1) + "-" + DutyTimeUtil.Fill(onMap.get(Calendar.DAY_OF_MONTH));
            String endTimeStr = offMap.get(Calendar.YEAR) + "-" + DutyTimeUtil.Fill(offMap.get(Calendar.MONTH) + 1) + "-" + DutyTimeUtil.Fill(offMap.get(Calendar.DAY_OF_MONTH));
            String openTimeStr = DutyTimeUtil.Fill(onMap.get(Calendar.HOUR_OF_DAY)) + ":" + DutyTimeUtil.Fill(onMap.get(Calendar.MINUTE));
            String closeTimeStr = DutyTimeUtil.Fill(offMap.get(Calendar.HOUR_OF_DAY)) + ":" + DutyTimeUtil.Fill(offMap.get(Calendar.MINUTE));
            timerParamBean.setStartDate(startTimeStr);
            timerParamBean.setEndDate(endTimeStr);
            timerParamBean.setStartClock(openTimeStr);
            timerParamBean.setEndClock(closeTimeStr);
            // Valid only when the close date is on or before today and the open date is on or
            // after today, compared as yyyy-MM-dd text.
            boolean dateTermValid = true;
            if (currentDate.compareTo(startTimeStr) > 0) {
                dateTermValid = false;
            }
            if (dateTermValid) {
                if (currentDate.compareTo(endTimeStr) < 0) {
                    dateTermValid = false;
                }
            }
            if (dateTermValid) {
                if (closeTimeStr != null && !closeTimeStr.isEmpty()) {
                    // Matches only when the shutdown clock is one minute ahead of now, so the
                    // caller acts in the minute before shutdown.
                    if (closeTimeStr.equals(timeCurrentMode)) {
                        return timerParamBean;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("TimedTaskManager", "pickTargetPowerTimedtask---" + ex.getMessage());
        }

        // Null on any mismatch or exception, even though the bean was already filled in above.
        return null;
    }

    /**
     * 返回任务列表
     */
    public List<AdTimedtask> list() {
        // Null rather than an empty list when the query throws.
        List<AdTimedtask> elements = null;
        try {
            elements = AdTimedTaskUtil.getClassInstance().queryAll();
        } catch (Exception ex) {
            Log.e("TimedTaskManager", "list---" + ex.getMessage());
        }
        return elements;
    }

    /**
     * 返回任务列表-关机、重启、音量与开关机任务
     */
    public List<AdTimedtask> listShutdownAndRebootTimedTasks() {
        List<AdTimedtask> elements = null;
        try {
            // Includes volume and power tasks as well; null when the query throws.
            String[] taskNames = new String[]{"shutdown", "reboot", "volume", "power"};
            elements = AdTimedTaskUtil.getClassInstance().queryByTaskName(taskNames);
        } catch (Exception ex) {
            Log.e("TimedTaskManager", "listShutdownAndRebootTimedTasks---" + ex.getMessage());
        }
        return elements;
    }

    /**
     * 返回任务列表-开机与关机任务
     */
    public List<AdTimedtask> listPowerTimedtasks() {
        // Starts as an empty list, so the result is never null; after an exception, the tasks
        // collected so far are returned.
        List<AdTimedtask> timedtasks = new ArrayList<>();
        try {
            String[] taskNames = new String[]{"power"};
            List<AdTimedtask> elements = AdTimedTaskUtil.getClassInstance().queryByTaskName(taskNames);

            Date date = new Date();
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            String dateFormat = formatter2.format(date);
            for (AdTimedtask timedtask : elements) {
                Gson gson = new Gson();
                TimerParamBean timerParams = gson.fromJson(timedtask.getTaskParams(), TimerParamBean.class);

                String dateFrom = timerParams.getStartDate();
                String dateTo = timerParams.getEndDate();

                boolean dateTermValid = true;
                // Keeps power tasks whose yyyy-MM-dd range contains today, inclusive at both ends,
                // and a missing bound is open.
                if (dateFrom != null && !dateFrom.isEmpty()) {
                    if (dateFormat.compareTo(dateFrom) < 0) {
                        dateTermValid = false;
                    }
                }
                if (dateTermValid) {
                    if (dateTo == null || dateTo.isEmpty()) {

                    } else {
                        if (dateFormat.compareTo(dateTo) > 0) {
                            dateTermValid = false;
                        }
                    }
                }

                if (dateTermValid) {
                    timedtasks.add(timedtask);
                }
            }

        } catch (Exception ex) {
            Log.e("TimedTaskManager", "listPowerTimedtasks---" + ex.getMessage());
        }
        return timedtasks;
    }

    /**
     * 获取定时任务
     */
    public AdTimedtask get(Long timedtaskId) {
        // Null when the query throws.
        AdTimedtask timedtask = null;
        try {
            timedtask = AdTimedTaskUtil.getClassInstance().query(timedtaskId);
        } catch (Exception ex) {
            Log.e("TimedTaskManager", "get---" + ex.getMessage());
        }
        return timedtask;
    }

    /**
     * 删除定时任务
     */
    public void remove(Long timedtaskId) {
        try {
            // The task is read before the delete so its name is still known afterwards, and only a
            // power task triggers a power-timer refresh. If the delete throws, the broadcast is
            // skipped.
            AdTimedtask timedTask = AdTimedTaskUtil.getClassInstance().query(timedtaskId);
            AdTimedTaskUtil.getClassInstance().delete(timedtaskId);
            if (timedTask != null && timedTask.getTaskName().equals("power"))
                flushPowerTimedtask();
            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_TIMEDTASK);
        } catch (Exception ex) {
            Log.e("TimedTaskManager", "removePublishing---" + ex.getMessage());
        }
    }

    /**
     * 新增定时任务并广播
     */
    public void AddTimedtask(AdTimedtask adTimedtask) {
        // add swallows its own errors, so the broadcast goes out even when the insert failed.
        add(adTimedtask);
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_TIMEDTASK);
    }

    /**
     * 新增定时任务
     **/
    public void add(AdTimedtask element) {
        try {
            AdTimedTaskUtil.getClassInstance().add(element);
            // Only power tasks refresh the board's power timers, and each such add starts its own
            // delayed refresh thread.
            if (element.getTaskName().equals("power"))
                flushPowerTimedtask();

        } catch (Exception ex) {
            Log.e("TimedTaskManager", "removePublishing---" + ex.getMessage());
        }
    }

    /**
     * 清空定时任务信息表
     **/
    public void clearTimedtask() {
        _clearTimedtask();
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_TIMEDTASK);
    }
    /**
     * 清空定时任务信息表
     **/
    public void _clearTimedtask() {
        // Clears the table and the board's power timers without broadcasting; generateTimedtasks
        // uses it before loading new tasks.
        AdTimedTaskUtil.getClassInstance().clear();
        MasterboardHelper.getClassInstance().clearPowerTimer(null);
    }

    /**
     * 生成定时任务
     */
    public boolean generateTimedtasks(String packageUri) {
        try {
            List<String> files = MediaUtil.readTasks(packageUri);
            // A null or empty file list counts as success and leaves the existing tasks untouched.
            if (files == null) {
                return true;
            }
            if (files.isEmpty()) {
                return true;
            }

            // From here on, the old tasks are gone even if a later step fails.
            _clearTimedtask();

            for (String zipFile : files) {
                File file = new File(zipFile.trim());
                String zipFileName = file.getName();
                // The folder name is the zip name without its last extension, so tasks.zip unpacks
                // into tempDir/tasks. A name with no dot makes substring throw, and the method
                // returns false.
                String zipSuffix = zipFileName.substring(zipFileName.lastIndexOf("."));
                String fileName = zipFileName.substring(0, zipFileName.length() - zipSuffix.length());
                String dstZipFolder = Parameters.tempDir + "/" + fileName;

                // 新建层级文件夹
                File floder = new File(dstZipFolder);
                if (!floder.exists()) {
                    floder.mkdirs();
                }

                // 解压到本地
                ZipUtil.UnZipFolder(zipFile, dstZipFolder);

                // 任务列表的源文件
                String jsonFile = dstZipFolder + "/task.json";

                String jsonContext = FileUtil.read(jsonFile, "UTF-8");

                Gson gson = new Gson();

                Type collectionType = new TypeToken<List<AdTimedtask>>() {
                }.getType();
                // task.json holds a JSON array of AdTimedtask objects. Each one is added with its
                // own broadcast, and each power task starts its own refresh thread.
                List<AdTimedtask> elements = gson.fromJson(jsonContext, collectionType);
                for (AdTimedtask element : elements) {
                    AddTimedtask(element);
                }

                // The unpacked folder is emptied and removed once its tasks are loaded; a failure
                // returns before this step.
                File dstZipFile = new File(dstZipFolder);
                FileUtil.clearDir(dstZipFile);
                dstZipFile.delete();
            }
        } catch (Exception ex) {
            Log.e("TimedTaskManager", "generateTimedtasks --- " + ex.getMessage());
            // Any failure returns false, and tasks already added from earlier zips stay in place.
            return false;
        }

        return true;
    }
}
