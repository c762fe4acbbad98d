/*
 * Uploads every stored timed task as a JSON array on a background thread, reading the tasks
 * through TimedTaskManager and sending them with HttpServer.ReportTimedtask.
 */
package cc.zaldelio.adpublish.backbone.reportor;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.manager.TimedTaskManager;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;

import com.google.gson.Gson;

import java.util.List;

public class TimerReportor implements IReportor {

    @Override
    public void report() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The tasks are read before the try, so only serialization and upload failures
                // reach the log call below.
                TimedTaskManager timedTaskManager = new TimedTaskManager();
                List<AdTimedtask> list = timedTaskManager.list();
                try{

                    String data = new Gson().toJson(list);
                    HttpServer serverClass = HttpServer.getClassInstance();
                    serverClass.ReportTimedtask(data);
                }catch (Exception e){
                    Log.e("TimerReportor", "report---" + e.getMessage());
                }
            }
        }).start();
    }
}
