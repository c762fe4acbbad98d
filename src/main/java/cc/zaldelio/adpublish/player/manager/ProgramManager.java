/*
 * Answers the program task's lookups by scanning the resolver's program list on every call,
 * keeping no state besides its parsers. Play type 1 marks slides, 2 timer programs and 10 the
 * touch-reply program. A schedule is a JSON string array indexed by Date.getDay, where "0" hides
 * the program that day, and a start clock limits a program to a window of play-time seconds from
 * the start minute. checkSchedulesValidate and checkDataValidate apply these two tests, and each
 * public pick combines them with its own list order rule. Picks that pass the window test return a
 * copy whose play time is the seconds left.
 */
package cc.zaldelio.adpublish.player.manager;

import cc.zaldelio.adpublish.player.model.AdPublishingProgram;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProgramManager {

    // 声明一个private 的ProgramDataResolver 类型的变量 dataResolver ;
    private ProgramDataResolver dataResolver = null;
    // 声明一个private 的Gson 类型的变量gson ;
    private Gson gson;
    // 声明一个private 的DateFormat 类型的变量df ;
    private DateFormat df;

    // 构造方法, 使用的是ProgramDataResolver 的单态实例
    public ProgramManager() {
        dataResolver = ProgramDataResolver.getInstance();
        gson = new Gson();
        df = new SimpleDateFormat("HH:mm");
    }

    // 调用dataResolver.getAllProgramsPlayItems,刷新当前数据库里所有的节目数据
    public void flushProgramData() {
        // The only call that passes true; every lookup below passes false.
        dataResolver.getAllProgramsPlayItems(true);
    }

    //根据数据库里的is_current找回当前播放项目
    public AdPublishingProgram getCurrentProgram() {
        Date now = new Date();

        List<AdPublishingProgram> data = dataResolver.getAllProgramsPlayItems(false);
        if (data != null) {
            for (AdPublishingProgram program : data) {
                // Only slides with is_current set qualify; the first one that passes the schedule
                // check ends the search, so if its window has passed the result is null even when
                // a later one would qualify.
                if (program.getIsCurrent() == 1 && program.getPlayType() == 1){
                    if (checkSchedulesValidate(program)) { //检查计划是否今天应该显示
                        if (program.getStartClock() != null && !program.getStartClock().isEmpty()) {
                            return checkDataValidate(program);
                        } else {
                            return (AdPublishingProgram) program.deepClone();
                        }
                    }
                }
            }
        }

        return null;
    }
    //返回需要播放的触摸回复项目,找不到就返回null
    public AdPublishingProgram pickTouchPublishingProgarm() {
        List<AdPublishingProgram> data = dataResolver.getAllProgramsPlayItems(false);
        AdPublishingProgram program = null;
        if (data != null) {
            for (AdPublishingProgram d : data) {
                // No break, so with several touch programs the last in the list is returned;
                // neither schedule nor window is checked.
                if (d.getPlayType() == 10) {
                    program = (AdPublishingProgram) d.deepClone();
                }
            }
        }
        return program;
    }

    //返回programId对应的辅助节目
    public AdPublishingProgram pickAssistPublishingProgarm(int programId) {
        List<AdPublishingProgram> data = dataResolver.getAllProgramsPlayItems(false);
        AdPublishingProgram program = null;
        if (data != null) {
            for (AdPublishingProgram d : data) {
                // Matches program id, not play id, and the last match in the list wins.
                if (d.getProgramId() == programId) {
                    program = (AdPublishingProgram) d.deepClone();
                }
            }
        }

        return program;
    }

    //返回需要播放的定时项目, 找不到就返回null
    public AdPublishingProgram pickTimerPublishingProgarm() {
        List<AdPublishingProgram> data = dataResolver.getAllProgramsPlayItems(false);
        AdPublishingProgram program = null;
        if (data != null) {
            Date now = new Date();
            DateFormat tdf = new SimpleDateFormat("HH:mm:ss");

            for (AdPublishingProgram item : data) {
                // Both the day's schedule and the start window must hold; with no break, the last
                // due timer program in the list wins.
                if (item.getPlayType() != 2 || !checkSchedulesValidate(item)) {
                    continue;
                }

                //检查时间是否是否满足条件
                Date sTime = null;
                Date eTime = null;
                try {
                    String sNow = tdf.format(now);
                    String sStart = item.getStartClock();
                    // Moves the start onto today so eTime minus now is the seconds left: start
                    // "14:30", play time 600 and now 14:36:20 give end "14:40:00" and play time
                    // 220.
                    sTime = df.parse(item.getStartClock());
                    sTime.setYear(now.getYear());
                    sTime.setMonth(now.getMonth());
                    sTime.setDate(now.getDate());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sTime);
                    calendar.add(Calendar.SECOND, item.getPlayTime());
                    eTime = calendar.getTime();
                    String sEnd = tdf.format(eTime);
                    if (sStart.compareTo(sNow) <= 0
                            && sNow.compareTo(sEnd) < 0) {
                        program = (AdPublishingProgram) item.deepClone();
                        program .setPlayTime((int) ((eTime.getTime() - now
                                .getTime()) / 1000));
                    }
                } catch (Exception e) {
                    // A start clock that cannot be parsed, or any other failure here, skips just
                    // this item.
                    continue;
                }
            }
        }

        return program;
    }
    //返回当前需要播放的项目
    public AdPublishingProgram pickSlidePublishingProgram(int lastId) {
        AdPublishingProgram findItem = null;// 把程序里的findItem 默认置为null;
        AdPublishingProgram xFindItem = null;// 把程序里xFindItem 默认置为null;
        List<AdPublishingProgram> data = dataResolver
                .getAllProgramsPlayItems(false); // 定义一个data:从dataResolver 里取得所有的
        // AdPublishingProgram
        if (data != null) { // 如果data 不等于null : 进行如下语句
            // Two passes: the first finds the wrap-around target and the index after lastId, the
            // second returns the first valid slide from that index.
            int startIndex = 0;
            //首先找到第一个有效的 AdPublishingProgram
            for (int i = 0; i < data.size(); i++) {
                if (xFindItem == null && data.get(i).getPlayType() == 1) {
                    if (!checkSchedulesValidate(data.get(i))) {
                        continue;
                    }
                    if (data.get(i).getStartClock() != null && !data.get(i).getStartClock().isEmpty()) {
                        // A slide outside its window leaves xFindItem null, so the search for the
                        // wrap-around target goes on to later items.
                        xFindItem = checkDataValidate(data.get(i));
                    } else {
                        xFindItem = data.get(i);
                    }
                }

                // If no item has play id lastId, startIndex stays 0 and the second pass starts at
                // the head; with valid slides of play ids 3, 5, 8 in list order, lastId 5 gives 8,
                // and lastId 8 finds nothing after it and wraps to 3.
                if (data.get(i).getPlayId() == lastId) {
                    startIndex = i + 1;
                    break;
                }
            }
            //找到lastId之后面第一个有效的获取 AdPublishingProgram
            for (int i = startIndex; i < data.size(); i++) {
                AdPublishingProgram item = data.get(i);
                if (item.getPlayType() == 1 && checkSchedulesValidate(item)){
                    findItem = (AdPublishingProgram) item.deepClone();
                    if (item.getStartClock() != null && !item.getStartClock().isEmpty()) {
                        findItem = checkDataValidate(item);
                        // A slide outside its time window is skipped and the scan continues.
                        if (findItem == null) {
                            continue;
                        }
                    }
                    break;
                }
            }
        }

        if (findItem == null && xFindItem != null) {
            findItem = (AdPublishingProgram) xFindItem.deepClone();// 后面没有有效项目时从第一个有效项目重新开始
        }

        return findItem;
    }

    //返回需要播放的新数据轮播项目, 找不到就返回null
    public AdPublishingProgram pickNewPublishingProgram() {
        List<AdPublishingProgram> data = dataResolver.getAllProgramsPlayItems(false);
        AdPublishingProgram findItem = null;
        if (data != null) {
            for (AdPublishingProgram item : data) {
                // Timer programs are excluded; touch and other types need only the schedule, while
                // slides with a start clock must also be inside their window. The first match in
                // list order wins.
                if (item.getIsNew() == 1 && item.getPlayType() != 2
                && checkSchedulesValidate(item)) {
                    if (item.getPlayType() == 1 && item.getStartClock() != null && !item.getStartClock().isEmpty()) {
                        findItem = checkDataValidate(item);
                        if (findItem != null) {
                            break;
                        }
                        continue;
                    } else {
                        findItem = (AdPublishingProgram) item.deepClone();
                        break;
                    }
                }
            }
        }

        return findItem;
    }

    // 定位节目项目在数据库中是否存在 ; 传入参数:节目编号;获取数据表；如果节目数据在节目表存在，则表示存在，否则为false
    public boolean checkProgramExist(int id) {
        AdPublishingProgram findItem = null;
        List<AdPublishingProgram> data = dataResolver.getAllProgramsPlayItems(false);
        if (data != null) {
            for (AdPublishingProgram item : data) {
                // Matches play id, unlike pickAssistPublishingProgarm.
                if (item.getPlayId() == id) {
                    findItem = item;
                    break;
                }
            }
        }

        return findItem != null;
    }

    private boolean checkSchedulesValidate(AdPublishingProgram program) {
        //检查程序计划在今天是否有效
        try {
            String[] sch = gson.fromJson(program.getSchedule(), String[].class);
            // Index 0 is Sunday; a schedule that is not valid JSON is caught and the program
            // counts as scheduled.
            String p = sch[new Date().getDay()];
            if (p.equals("0")) { //不显示
                return false;
            }
        } catch (JsonSyntaxException e) {
        }

        return true;
    }

    private AdPublishingProgram checkDataValidate(AdPublishingProgram program) {
        AdPublishingProgram result = null;
        Date now = new Date();
        DateFormat tdf = new SimpleDateFormat("HH:mm:ss");
        //检查时间是否是否满足条件
        Date sTime = null;
        Date eTime = null;
        try {
            String sNow = tdf.format(now);
            String sStart = program.getStartClock();
            sTime = df.parse(program.getStartClock());
            sTime.setYear(now.getYear());
            sTime.setMonth(now.getMonth());
            sTime.setDate(now.getDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sTime);
            calendar.add(Calendar.SECOND, program.getPlayTime());
            eTime = calendar.getTime();
            String sEnd = tdf.format(eTime);
            // The comparison is on strings: a "HH:mm" start sorts before any "HH:mm:ss" time in
            // the same minute, so the window opens at second 0 of the start minute and closes at
            // the end time itself.
            if (sStart.compareTo(sNow) <= 0
                    && sNow.compareTo(sEnd) < 0) {
                result = (AdPublishingProgram) program.deepClone();
                result.setPlayTime((int) ((eTime.getTime() - now
                        .getTime()) / 1000));
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        // null means outside the window or a failure while parsing; otherwise the result is a copy
        // carrying the seconds left.
        return result;
    }
}
