/*
 * Hands every received intent unchanged to the shared ReportHelper's report method; no filtering
 * happens here.
 */
package cc.zaldelio.adpublish.manager.anoi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.helper.ReportHelper;

/**
 * 上报广播接收器
 */
public class ReportBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ReportHelper.getClassInstance().report(intent);
    }
}
