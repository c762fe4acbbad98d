/*
 * Controls an Android board through shell processes: power off, reboot, silent APK install and
 * screen capture, each run as root via "su". It also finds writable external storage mount points
 * by reading "mount" output. Timed tasks stored as JSON in AdTimedtask are turned into the next on
 * and off times. Every shell helper starts its own process, writes to its stdin, waits for it and
 * destroys it, so calls share no process state. setVolume lets BoardFilter choose between a
 * broadcast plus AudioManager and AudioManager alone.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.masterboard.BoardFilter;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.DutyTimeUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Instance methods do the root shell and timer work; the two storage lookups are static and need
 * no instance.
 */
public class BaseExecutor {

    private AlarmManager mAlarmManager;

    public BaseExecutor() {
    }

    /**
     * Starts "su" and sends only "exit", so the result is true only when su itself ends with code
     * 0; a refused or absent su gives a nonzero code or an exception, and both yield false.
     */
    public boolean getRootAuth() {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.d("BaseExecutor", e.getMessage());
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                Log.d("BaseExecutor", e.getMessage());
            }
        }

    }

    /**
     * Wraps the argument in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen), so the shell reads one literal word; it's becomes 'it'\''s'. String.valueOf
     * turns null into the word null.
     */
    private static String shellQuote(String arg) {
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * Writes cmd to su's stdin exactly as given, with no newline or exit appended; closing the
     * stream in the inner finally gives the shell end of input, which lets it run the text and end
     * so waitFor can return. The numbered log tags tell which stage failed.
     */
    public void do_exec(String cmd) {
        Process process = null;
        DataOutputStream dos = null;
        try {
            process = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(process.getOutputStream());
            try {
                dos.writeBytes(cmd);
                dos.flush();
            } catch (Exception e) {
                Log.e("BaseExecutor", "do_exec1(" + cmd + ")---" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (dos != null) {
                    try {
                        dos.close();
                    } catch (Exception e) {
                        Log.e("BaseExecutor", "do_exec2(" + cmd + ")---" + e.getMessage());
                    }
                }
            }
            // Blocks until su finishes; this runs only after the stream is closed, otherwise the
            // shell would keep waiting for input.
            process.waitFor();
        } catch (Exception e) {
            Log.e("BaseExecutor", "do_exec3(" + cmd + ")---" + e.getMessage());

        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Null entries are skipped and every command is sent on its own line, followed by exit.
     * The shell is waited for after input is written, then destroyed in finally.
     */
    public void execCommand(String[] commands, boolean isRoot) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) continue;
                // getBytes encodes with the platform charset so non-ASCII text arrives intact,
                // whereas writeBytes, used for the newline, keeps only the low byte of each char.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            os.writeBytes("exit\n");
            os.flush();
            // Each command is sent before "exit", so by the time waitFor returns every command
            // line has reached the shell.
            process.waitFor();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }

    }

    /**
     * 关机
     */
    public void shutdown(Context context) {
        // "reboot -p" powers the board off; the context argument is not used.
        do_exec("reboot -p");
    }

    public void reboot(Context context) {
        // Goes through do_exec as root; context is not used.
        do_exec("reboot");
    }

    /**
     * Checks root with one su process, then starts a second su for the install, so nothing happens
     * at all without root. "-r" asks pm to replace an installed package, and the path is quoted so
     * spaces or quotes in it stay one argument.
     */
    public void installApk(Context context, String filePath) {
        if (getRootAuth()) {
            Process process = null;
            DataOutputStream os = null;
            BufferedReader reader = null;
            try {
                process = Runtime.getRuntime().exec("su");
                os = new DataOutputStream(process.getOutputStream());
                String cmd = "pm install -r " + shellQuote(filePath) + "\n";
                os.writeBytes(cmd);
                os.flush();

                os.writeBytes("exit\n");
                os.flush();
                process.waitFor();
                // stderr is read only after waitFor, and its lines are joined without separators.
                reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String line;
                String errorstr = "";

                while ((line = reader.readLine()) != null) {
                    errorstr += line;
                }
                errorstr.contains("Failure");
            } catch (Exception e) {
                Log.e("BaseExecutor", "installApk---" + e.getMessage());
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        Log.e("BaseExecutor", "installApk---" + e.getMessage());
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        Log.e("BaseExecutor", "installApk---" + e.getMessage());
                    }
                }
                if (process != null) {
                    process.destroy();
                }
            }
        }
    }

    /**
     * 截屏
     */
    public String takeScreenShot(Context ctx) {
        // The file name comes from the local time to the second, so two captures in the same
        // second share one name and the later overwrites the earlier.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
                .format(new Date());
        String fileName = timeStr + ".png";

        // The raw capture goes to a temp subfolder; only the compressed result is written directly
        // under screenshotDir.
        String s_path_temp = Parameters.screenshotDir + "/temp/" + fileName;
        String s_path = Parameters.screenshotDir + "/" + fileName;
        try {
            do_exec("screencap -p " + shellQuote(s_path_temp));
            // Waits a fixed 20 seconds before checking for the file, so each call takes at least
            // that long.
            AppUtil.sleep(20 * 1000);
            File temp_file = new File(s_path_temp);
            // A missing temp file means screencap produced nothing, and null is returned.
            if (!temp_file.exists()) {
                return null;
            }
            ImageFactory imageFactory = new ImageFactory();
            imageFactory.compressAndGenImage(s_path_temp, s_path, 200, true);
            return s_path;
        } catch (Exception e) {
            Log.e("BaseExecutor", "BaseExecutor.takeScreenShot---" + e.getMessage());
            e.printStackTrace();
            // Any exception, including one from compression, also ends in null.
            return null;
        }
    }

    /**********************************************************************************************/
    /********************************获取TF卡********************************************************/
    /**********************************************************************************************/

    public static List<String> getExtSDCardPathList() {
        // Primary external storage comes first, and only when it is mounted, is a directory and is
        // writable.
        List<String> paths = new ArrayList<String>();
        String extFileStatus = Environment.getExternalStorageState();
        File extFile = Environment.getExternalStorageDirectory();
        if (extFileStatus.equals(Environment.MEDIA_MOUNTED) && extFile.exists()
                && extFile.isDirectory() && extFile.canWrite()) {
            paths.add(extFile.getAbsolutePath());
        }
        try {
            Runtime runtime = Runtime.getRuntime();
            // "mount" runs without root, and each output line is expected to read device, mount
            // point, type and options separated by spaces.
            Process proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            String line;
            BufferedReader br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // A line is kept only if it mentions fat, fuse or storage and does not mention
                // secure; the checks after this drop further system mounts. For example "/dev/fuse
                // /storage/sdcard1 fuse rw" passes.
                if ((!line.contains("fat") && !line.contains("fuse") && !line
                        .contains("storage")) || line.contains("secure"))
                    continue;
                if (line.contains("asec"))
                    continue;
                if (line.contains("firmware"))
                    continue;
                if (line.contains("shell"))
                    continue;
                if (line.contains("obb"))
                    continue;
                if (line.contains("legacy"))
                    continue;
                if (line.contains("data"))
                    continue;
                // The second token is taken as the mount point, so for the line above mountPoint
                // is "/storage/sdcard1"; lines with one token or none are skipped.
                String[] parts = line.split(" ");
                int length = parts.length;
                if (1 >= length)
                    continue;
                String mountPoint = parts[1];
                if (!mountPoint.contains("/") || mountPoint.contains("data")
                        || mountPoint.contains("Data"))
                    continue;
                File mountRoot = new File(mountPoint);
                if (!mountRoot.exists() || !mountRoot.isDirectory()
                        || !mountRoot.canWrite())
                    continue;
                // Skips the primary path so it is not listed twice; other paths keep the order in
                // which mount printed them.
                if (!mountPoint.equals(extFile.getAbsolutePath())) {
                    paths.add(mountPoint);
                }
            }
            br.close();
            proc.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // May be empty; on an IOException it holds whatever was gathered before the failure.
        return paths;
    }

    /**
     * Returns the last entry, which is the last qualifying mount line, or the primary path when no
     * mount line qualified, and null when the list is empty.
     */
    public static String getTFSDCardPath() {
        List<String> paths = getExtSDCardPathList();
        if (paths.isEmpty()) {
            return null;
        }
        String path = paths.get(paths.size() - 1);
        return path;
    }

    /**
     * Parses each task's JSON and builds today's end time from its "HH:mm" end clock. Among tasks
     * whose end is still ahead, the earliest one wins while nexttimer is unset or later. A task
     * whose end has passed becomes the result whenever it is reached, and when its start precedes
     * its end it also sets nexttimer to that past time, so later future tasks can no longer
     * replace it.
     */
    public TimerParamBean getNextTimer(List<AdTimedtask> timedtasks) {
        TimerParamBean powerTimer = null;

        long nexttimer = -1;
        try {
            Date now = new Date();
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Gson gson = new Gson();
            for (AdTimedtask timedtask : timedtasks) {
                String taskParams = timedtask.getTaskParams();
                TimerParamBean timerParamBean = gson.fromJson(taskParams, TimerParamBean.class);
                long time;
                String endTime = timerParamBean.getEndClock();
                String startClock = timerParamBean.getStartClock();
                String[] endClock2 = endTime.split(":");
                String[] startClocks = startClock.split(":");

                // Date's year counts from 1900 and its month from 0, hence the +1900 and +1; an
                // end clock "18:30" splits into "18" and "30" and gives today at 18:30.
                time =
                        date.parse(now.getYear() + 1900 + "-" + (now.getMonth() + 1) + "-" + now.getDate()
                                + " " + endClock2[0].toString() + ":" + endClock2[1].toString()).getTime();
                if (System.currentTimeMillis() <= time) {
                    if (time <= nexttimer || nexttimer == -1) {
                        powerTimer = timerParamBean;
                        nexttimer = time;
                    }
                } else {
                    if (Integer.parseInt(startClocks[0]) < Integer.parseInt(endClock2[0])
                            || (Integer.parseInt(startClocks[0]) == Integer.parseInt(endClock2[0])
                            && Integer.parseInt(startClocks[1]) < Integer.parseInt(endClock2[1]))) {
                        nexttimer = time;
                    }
                    powerTimer = timerParamBean;
                }
            }
            return powerTimer;
        } catch (Exception e) {
            // Bad JSON, a missing clock or a parse failure ends the whole scan and yields null.
            Log.e("GetNextTimer", e.getMessage());

            return null;
        }
    }

    public void powerTimer(Object o) {
    }

    /**
     * Returns null for an empty task list. Each task becomes a line "start-end|days|true" for
     * DutyTimeUtil.parse, and the result is turned into close and open times for the current week.
     */
    public Map<String, Calendar> getTimerTaskParam(List<AdTimedtask> timedtasks, Date... nowDate) {
        if (timedtasks.size() == 0) {
            return null;
        }
        ArrayList<String> scheduleData = new ArrayList<>();

        for (AdTimedtask timedtask : timedtasks) {
            Gson gson = new Gson();
            TimerParamBean params = gson.fromJson(timedtask.getTaskParams(), TimerParamBean.class);
            params.getStartDate();
            params.getEndDate();
            String startClock = params.getStartClock();
            String endClock = params.getEndClock();
            String schedule = params.getSchedule();

            // schedule is a JSON string array where "1" at index i selects
            // Parameters.weekDays2[i]; ["1","0","1"] gives weekDays2[0] and weekDays2[2] joined by
            // a comma.
            String[] parlist = gson.fromJson(schedule, String[].class);
            StringBuffer scheduleStr = new StringBuffer("");
            for (int i = 0; i < parlist.length; i++) {
                if (parlist[i].equals("1")) {
                    if (TextUtils.isEmpty(scheduleStr.toString())) {
                        scheduleStr.append(Parameters.weekDays2[i]);
                    } else {
                        scheduleStr.append("," + Parameters.weekDays2[i]);
                    }
                }
            }
            scheduleData.add(startClock + "-" + endClock + "|" + scheduleStr.toString() + "|true");
        }
        ArrayList<DutyTimeUtil> hasPermissionTimeList = DutyTimeUtil.parse(scheduleData);
        // Returns null when parsing yields no time windows.
        if (hasPermissionTimeList.size() == 0) {
            return null;
        }

        Calendar calNow = Calendar.getInstance();
        // Only the first optional date is used, letting a caller fix the current time; otherwise
        // the real clock applies.
        if (nowDate != null && nowDate.length > 0) {
            calNow.setTime(nowDate[0]);
        }
        // DAY_OF_WEEK runs from Sunday = 1, so week is 0 for Sunday through 6 for Saturday.
        // Tuesday 09:30 gives 570 + 2 * 1440 = 3450 minutes into the week.
        int week = calNow.get(Calendar.DAY_OF_WEEK) - 1;
        int shutDutyTime = calNow.get(Calendar.HOUR_OF_DAY) * 60 + calNow.get(Calendar.MINUTE)
                + week * 24 * 60;
        DutyTimeUtil dutyres = DutyTimeUtil.calc(hasPermissionTimeList, shutDutyTime);

        // An off time equal to now moves one minute later.
        if (dutyres.off == shutDutyTime) {
            dutyres.off += 1;
        }

        // Keeps open at least 3 minutes after close: off 3451 with on 3000 becomes on 3454.
        if (dutyres.on <= dutyres.off) {
            dutyres.on = dutyres.off + 3;
        }

        // Midnight of the current week's Sunday: today's midnight moved back by week days.
        Calendar weekFirst = Calendar.getInstance();
        weekFirst.set(calNow.get(Calendar.YEAR), calNow.get(Calendar.MONTH), calNow.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        weekFirst.add(Calendar.DAY_OF_MONTH, -week);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar closeTime = (Calendar) weekFirst.clone();
        Calendar openTime = (Calendar) weekFirst.clone();

        // Offsets are minutes from that Sunday midnight; values past the week's end roll into the
        // next week through Calendar.add.
        closeTime.add(Calendar.MINUTE, dutyres.off);
        openTime.add(Calendar.MINUTE, dutyres.on);

        // The map has exactly two keys, "closeTime" and "openTime".
        Map<String, Calendar> timerInfoMap = new ArrayMap<>();
        timerInfoMap.put("closeTime", closeTime);
        timerInfoMap.put("openTime", openTime);

        String sleep = " sleep at " + sdf.format(closeTime.getTime());
        String wakeUp = " wakeup at " + sdf.format(openTime.getTime());

        String s_info = sleep + wakeUp;

        Log.e("PowerTimer", s_info);

        return timerInfoMap;
    }

    public void addPowerTimer(Context context, List<AdTimedtask> powerTimerList) {
    }

    public void clearPowerTimer(Context context, List<AdTimedtask> powerTimerList) {
    }

    /**
     * 设置音量
     */
    public void setVolume(Context context, int volume) {
        // When BoardFilter.volumeFilter() is true, a custom broadcast carries "1*" plus the volume
        // (8 gives "1*8") and the music stream is also set; otherwise only the music stream is
        // set. The volume is passed through unchecked, and exceptions are logged, not thrown.
        try {
            BoardFilter boardFilter = new BoardFilter();
            if (boardFilter.volumeFilter()) {
                Intent intent = new Intent("android.intent.action.setvolumeplan");
                intent.putExtra("plan_content", "1*" + volume);
                context.sendBroadcast(intent);
                AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);

            } else {
                AudioManager audioManager = (AudioManager)
                        context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamVolume(audioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
            }
        } catch (Exception e) {
            Log.e("MasterboardHelper", "setVolume ---" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Returns src unchanged; this class applies no mapping.
     */
    public String getUsbPath(String src) {
        return src;
    }

    /**
     * Holds a process exit code with optional stdout and stderr text.
     */
    public static class ExecuteResult {

        public ExecuteResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public ExecuteResult(int exitCode, String output, String errorMsg) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorMsg = errorMsg;
        }

        public int exitCode;
        public String output;
        public String errorMsg;

        /**
         * Output and error are added only when not blank: code 1 with output "" and error "denied"
         * prints "exitCode: 1" then "error: denied" on a new line.
         */
        @Override
        public String toString() {
            String strRst = "exitCode: " + exitCode;
            if (output != null && output.trim().length() > 0) {
                strRst += "\noutput: " + output;
            }
            if (errorMsg != null && errorMsg.trim().length() > 0) {
                strRst += "\nerror: " + errorMsg;
            }
            return strRst;
        }
    }

}
