/*
 * Routes each incoming JSON message to a new executor chosen by its msgType and runs it on a
 * shared pool. HeartbeatProvider's init methods must run first; before that its maps are null, the
 * lookups throw, and the message is only logged and dropped.
 */
package cc.zaldelio.adpublish.backbone.heartbeat;

import android.util.Log;

import cc.zaldelio.adpublish.backbone.heartbeat.exec.BusinessLogicExecutorBase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class HandleDispatcher {
    private static final int MAX_THREAD_NUM = 50;
    private static ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREAD_NUM);

    public static void submit(JSONObject msgObject) {
        try {
            BusinessLogicExecutorBase businessLogicExecutor;
            //解析数据
            short msgType = (short) msgObject.getInt("msgType");
            //获取Executor方法
            Class<?> executorClass = HeartbeatProvider.getExecutorClassByType(msgType);
            Class<?> msgClass = HeartbeatProvider.getMsgClassByType(msgType);

            // A type missing from either map is dropped silently, without a log line.
            if (executorClass != null && msgClass != null) {
                businessLogicExecutor = (BusinessLogicExecutorBase) executorClass.newInstance();
                //为Executor中的对象属性赋值
                businessLogicExecutor.setMsgObject(msgObject);
                // The returned Future is discarded, so failures inside run surface only through
                // each executor's own logging.
                executorService.submit(businessLogicExecutor);
            }
        } catch (Exception e){
            Log.e("HandleDispatcher", "submit ---" + e.getMessage());
        }

    }
}
