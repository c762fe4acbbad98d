/*
 * Stops the heartbeat, timed task, download and statistic services whenever a broadcast arrives,
 * without looking at the intent's action.
 */
package cc.zaldelio.adpublish.manager.anoi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.manager.anoi.service.DownloadService;
import cc.zaldelio.adpublish.manager.anoi.service.HeartbeatService;
import cc.zaldelio.adpublish.manager.anoi.service.StatisticService;
import cc.zaldelio.adpublish.manager.anoi.service.TimedtaskService;

public class PowerOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // 停止各种Service服务
        context.stopService(new Intent(context, HeartbeatService.class));
        // Each stop runs that service's onDestroy, which sets the flag its loop checks; a loop in
        // mid-sleep ends after that sleep.
        context.stopService(new Intent(context, TimedtaskService.class));
        context.stopService(new Intent(context, DownloadService.class));
        context.stopService(new Intent(context, StatisticService.class));
    }

}
