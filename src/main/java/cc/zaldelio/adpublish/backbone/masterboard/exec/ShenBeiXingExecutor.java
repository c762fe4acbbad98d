/*
 * Implements the executor for one board type. Shutdown, reboot, install and screen capture defer
 * to the base class. addPowerTimer trims the task list, picks the next timer with getNextTimer,
 * and builds a JSON payload with one wake/sleep entry and a rotated weekday array. It sends the
 * payload in an "SNSPowerOnOff" broadcast, and clearPowerTimer sends the same action with an empty
 * settings array. getUsbPath adds a subdirectory when a BoardFilter check matches.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.masterboard.BoardFilter;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.TimerParamBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShenBeiXingExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        super.shutdown(context);
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> list) {

        // Lists longer than five keep their last five entries in reverse order; for size 7 that is
        // indices 6, 5, 4, 3, 2. A null or empty list is replaced with an empty one, so list is
        // non-null from here on.
        List<AdTimedtask> timedtaskList = new ArrayList<>();

        try {

            if (list != null) {
                int listSize = list.size();
                if (listSize != 0) {
                    if (listSize > 5) {//超过五个只取后五个
                        for (int i = 0; i < 5; i++) {
                            timedtaskList.add(list.get(listSize - 1 - i));
                        }
                        list = timedtaskList;
                    }
                } else {
                    list = timedtaskList;
                }
            } else {
                list = timedtaskList;
            }

            if (list != null) {
                JSONArray jsonArray = new JSONArray();
                JSONObject object = new JSONObject();

                // This 1.8 second wait happens before the null-timer check, so even a call that
                // sends nothing blocks for that time.
                AppUtil.sleep(1800);

                Intent intent = new Intent("android.intent.action.SNSPowerOnOff");
                Gson gson = new Gson();

                TimerParamBean currentTimer = getNextTimer(list);
                if(currentTimer == null){
                    return;
                }


                String startClock = currentTimer.getStartClock();
                String endClock = currentTimer.getEndClock();
                // The schedule is a JSON string array decoded with Gson. If it is missing or is
                // not a string array, Gson throws, the catch logs it, and nothing is sent.
                String[] targetStrArr = gson.fromJson(currentTimer.getSchedule(), String[].class);
                JSONArray weekArray = new JSONArray();

                // 调整星期顺序: 第一个元素移到末尾
                for (int i = 0; i < targetStrArr.length; i++) {
                    if (i == 6) {
                        weekArray.put(targetStrArr[0]);
                    } else {
                        weekArray.put(targetStrArr[i + 1]);
                    }
                }
                // The resulting payload is
                // {"checkSwitch":true,"type":0,"settings":[{"switch":true,"wakeupTime":start,"sleepTime":end,"week":[...]}]}.
                // It holds one entry even though up to five tasks were kept.
                object.put("switch", true);
                object.put("wakeupTime", startClock);
                object.put("sleepTime", endClock);
                object.put("week", weekArray);
                jsonArray.put(object);
                JSONObject params = new JSONObject();
                params.put("checkSwitch", true);
                params.put("type", 0);
                params.put("settings", jsonArray);// json对象
                String data = params.toString();
                intent.putExtra("data", data);
                intent.putExtra("owner", "0");
                context.sendBroadcast(intent);

            }
        } catch (Exception e) {
            Log.e("ShenBeiXingExecutor ", "addPowerTimer" + e.getMessage());
        }
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> list) {
        Intent intent = new Intent("android.intent.action.SNSPowerOnOff");
        // Sends the same structure as addPowerTimer with an empty settings array, written as a
        // literal string with unquoted keys.
        intent.putExtra("data", "{checkSwitch:true,type:0,settings:[]}");//定时信息(JSON字符串)
        intent.putExtra("owner", "0");
        context.sendBroadcast(intent);
    }

    @Override
    public void installApk(Context context, String apkPath) {
        super.installApk(context, apkPath);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    @Override
    public String getUsbPath(String path) {
        // 过滤器匹配时, u 盘位于 udisk0 子目录
        return (new BoardFilter()).shenBeiXingUsbPathOneFilter() ? path + "/udisk0" : path;
    }
}
