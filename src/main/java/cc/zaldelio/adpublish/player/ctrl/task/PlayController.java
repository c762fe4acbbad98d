/*
 * Runs the two playback loops on their own schedulers: a program task every second and a message
 * task every three seconds, each reporting to the Handler given for it. start builds fresh tasks
 * and executors, stop shuts them down and releases the tasks, and destroy drops the handlers. The
 * expected order is start, then stop, and destroy only once nothing will start again, because
 * tasks built after destroy would get null handlers.
 */
package cc.zaldelio.adpublish.player.ctrl.task;

import android.os.Handler;

import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PlayController
{
    private Handler playProgramHandler;
    private Handler playMessageHandler;

    private Timer playProgramTimer;
    private PlayProgramTask playProgramTask;

    private Timer playMessageTimer;
    private PlayMessageTask playMessageTask;

    private ScheduledExecutorService playProgramExecutor;
    private ScheduledExecutorService playMessageExecutor;

    public PlayController(Handler handlerProgram,Handler handlerMessage)
    {
        playProgramHandler = handlerProgram;
        playMessageHandler = handlerMessage;
    }

    public void start()
    {
        // One thread each, so a task's ticks run one at a time and the program and message loops
        // cannot block each other.
        playProgramExecutor = Executors.newScheduledThreadPool(1);
        playMessageExecutor = Executors.newScheduledThreadPool(1);

        playProgramTask = new PlayProgramTask(playProgramHandler);
        playMessageTask = new PlayMessageTask(playMessageHandler);

        // An initial delay of 0 runs both tasks at once; at a fixed rate, a tick that overruns its
        // period delays the next one instead of running beside it.
        playProgramExecutor.scheduleAtFixedRate(playProgramTask,0,1000, TimeUnit.MILLISECONDS);
        playMessageExecutor.scheduleAtFixedRate(playMessageTask,0,3000,TimeUnit.MILLISECONDS);
    }

    public void stop()
    {
        // shutdown cancels further periodic runs without waiting for a tick already in progress;
        // nulling the field makes a second stop do nothing.
        if (playProgramExecutor != null)
        {
            playProgramExecutor.shutdown();
            playProgramExecutor = null;
        }

        if (playMessageExecutor != null)
        {
            playMessageExecutor.shutdown();
            playMessageExecutor = null;
        }

        if (playProgramTimer != null)
        {
            playProgramTimer.cancel();
            playProgramTimer.purge();
            playProgramTimer = null;
        }

        if (playProgramTask != null)
        {
            // Must come before destroy, which nulls the resolver that saveCurrentFlag writes
            // through.
            playProgramTask.saveCurrentFlag();//回收的时候要记得更新当前正在播放的项目的is_current标记
            playProgramTask.cancel();
            playProgramTask.destroy();
            playProgramTask = null;
        }

        if (playMessageTimer != null)
        {
            playMessageTimer.cancel();
            playMessageTimer.purge();
            playMessageTimer = null;
        }

        if (playMessageTask != null)
        {
            playMessageTask.cancel();
            playMessageTask.destroy();
            playMessageTask = null;
        }
    }

    public void destroy()
    {
        playProgramHandler = null;
        playMessageHandler = null;
    }

    /**
     * Both getters return null before start and after stop.
     */
    public PlayProgramTask getPlayProgramTask(){
        return playProgramTask;
    }

    public PlayMessageTask getPlayMessageTask(){return playMessageTask;}
}
