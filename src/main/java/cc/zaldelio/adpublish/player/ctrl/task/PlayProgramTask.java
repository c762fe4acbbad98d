/*
 * Decides on every tick which program should be on screen and posts it to a Handler as what 1,
 * with deep copies under "program1" and, for a linked assist program, "program2"; an empty message
 * 0 means nothing could be played. In the default "pooling" mode it switches to a due timer
 * program or a new program. Right after construction it also tries the touch program, then the one
 * flagged current in the database, then the first slide. The modes set through setTaskType
 * ("next", "touch", "slideFromTouch") run once and fall back to pooling. play keeps
 * currentProgram, lastId and the is_current flags in step.
 */
package cc.zaldelio.adpublish.player.ctrl.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cc.zaldelio.adpublish.player.manager.ProgramManager;
import cc.zaldelio.adpublish.player.model.AdPublishingProgram;
import cc.zaldelio.adpublish.player.resolver.ProgramDataResolver;

import java.util.TimerTask;

public class PlayProgramTask extends TimerTask
{
    private ProgramManager programManager=null;
    private ProgramDataResolver dataResolver = null;

    /**
     * The program last sent to the handler; run checks its play id to detect that it was removed.
     */
    private AdPublishingProgram currentProgram;
    /**
     * Play id of the last slide (play type 1) shown; slide picks continue after it, and 0 restarts
     * from the head of the list.
     */
    private int lastId=0;
    private boolean afterRestartFlag = true;//用来标记软件重启后一次执行
    private String taskType="pooling";//默认执行"pooling"命令，
                                     // 其他可用命令有"next" "touch" "slideFromTouch"，这几种模式是临时性的任务，
                                     // 临时性任务执行完毕后taskType会被重置为"pooling"任务
    private Handler handler = null;

    public PlayProgramTask(Handler handler)
    {
        this.handler = handler;
        currentProgram = null;
        this.programManager = new ProgramManager();
        this.dataResolver = ProgramDataResolver.getInstance();
    }

    /**
     * Takes effect on the next tick; a string matching no branch makes every later run do nothing,
     * since nothing resets it.
     */
    public void setTaskType(String type) {
        taskType = type;
    }

    public void saveCurrentFlag()
    {
        if (currentProgram != null) {
            dataResolver.updateIsCurrent(currentProgram.getPublishingId(), currentProgram.getProgramId(), 1);
        }
    }

    private void play(AdPublishingProgram program) {
        // The old flag is cleared first so that, when the same program plays again, the final
        // saveCurrentFlag leaves it at 1.
        if (currentProgram != null) {
            dataResolver.updateIsCurrent(currentProgram.getPublishingId(), currentProgram.getProgramId(), 0);
        }

        // Only slides move lastId and take their full duration from the program; timer picks keep
        // the seconds left that the manager computed.
        if (program.getPlayType() == 1) {
            lastId = program.getPlayId();
            program.setPlayTime(program.getProgram().getTime());
        }
        if (program.getIsNew() == 1) {
            dataResolver.updateIsNew(program.getPublishingId(), program.getProgramId(), 0);
            // Touch programs are also cleared on the object, so the copy sent below already shows
            // isNew 0; other types keep 1 in the copy.
            if (program.getPlayType() == 10) {
                program.setIsNew(0);
            }
        }

        AdPublishingProgram relatedProgram = null;
        // Touch programs never get an assist program.
        if (program.getPlayType() != 10 && program.getProgram().getAssistId() > 0) {
            relatedProgram = programManager.pickAssistPublishingProgarm(program.getProgram().getAssistId());
        }
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("program1", program.deepClone());
        if (relatedProgram != null) {
            bundle.putSerializable("program2", relatedProgram.deepClone());
        }
        msg.setData(bundle);
        handler.sendMessage(msg);

        currentProgram = program;

        saveCurrentFlag();
    }

    private boolean playNextSlideProgram() {
        AdPublishingProgram program = programManager.pickSlidePublishingProgram(lastId);
        if (program != null) {
            play(program);
        } else {
            currentProgram = null;
            lastId = 0;
            handler.sendEmptyMessage(0);
        }
        return program != null;
    }

    private boolean playSlideProgram() {
        AdPublishingProgram program = programManager.pickSlidePublishingProgram(lastId);
        if (program != null) {
            play(program);
        }
        return program != null;
    }

    private boolean playTouchProgram() {
        AdPublishingProgram program = programManager.pickTouchPublishingProgarm();
        if (program != null) {
            play(program);
        }
        return program != null;
    }

    /**
     * Outside the restart tick this only changes program for a due timer or a new program; moving
     * on to the next slide is left to the "next" mode.
     */
    private void pooling() {
        if (afterRestartFlag) {
            programManager.flushProgramData();
        }
        AdPublishingProgram program = null;
        // A running timer program is not replaced by another timer program.
        if (currentProgram == null || currentProgram.getPlayType() != 2) { //现在是轮播或者空闲
            program = programManager.pickTimerPublishingProgarm();
        }
        // New items are looked for only when nothing plays or the current copy is no longer marked
        // new.
        if (program == null && (currentProgram == null || currentProgram.getIsNew() == 0)) {//有新轮播项目
            program = programManager.pickNewPublishingProgram();
        }
        if (program == null && afterRestartFlag) {
            program = programManager.pickTouchPublishingProgarm();//播放触摸回复节目
        }

        if (program == null && afterRestartFlag) {
            // Restores the rotation position after a restart, so the next "next" continues after
            // the program that was current.
            program = programManager.getCurrentProgram(); //根据数据库里的is_current找回当前播放项目
            if (program != null) {
                lastId = program.getPlayId();
            } else {
                program = programManager.pickSlidePublishingProgram(0);
            }
        }
        if (program != null) {
            play(program);
        }
        // Only the restart tick reports an empty schedule; later ticks with nothing to switch to
        // leave the screen as it is.
        if (program == null && afterRestartFlag) {
            handler.sendEmptyMessage(0);
        }
        afterRestartFlag = false;
    }

    @Override
    public void run()
    {
        if (taskType.equals("pooling")) { //轮播
            // A program gone from the data is replaced by the next slide, else the touch program,
            // else the screen is cleared with message 0.
            if (currentProgram == null || programManager.checkProgramExist(currentProgram.getPlayId())) {
                pooling();
            } else { //当前项目不存在
                if (!playSlideProgram()) {
                    if (!playTouchProgram()) {
                        currentProgram = null;
                        lastId = 0;
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        } else if (taskType.equals("next")) {
            if (!playNextSlideProgram()) {
                playTouchProgram();
            }
            taskType = "pooling";
        } else if (taskType.equals("touch")) {
            playTouchProgram();
            taskType = "pooling";
        } else if (taskType.equals("slideFromTouch")) {
            if (!playSlideProgram()) {
                playTouchProgram();
            }
            taskType = "pooling";
        }
    }

    public void destroy()
    {
        currentProgram = null;
        dataResolver = null;
        handler = null;
    }
}
