/*
 * Handles two broadcasts. When a package is removed, it only logs if that package is the
 * management app. When the action equals AppUtil.activity_app_boot_completed, it opens
 * PlayActivity. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
 */
package cc.zaldelio.adpublish.player.anoi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.player.anoi.activity.PlayActivity;

public class ManagAppMonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        context.getPackageManager();
        if (intent.getAction().equals(
                "android.intent.action.PACKAGE_REMOVED")) {
            // package name of the removed package
            String data = intent.getData().getSchemeSpecificPart();
            if (data.equals("cc.zaldelio.adpublish.app")) {
                Log.i("receiver","manage app has been remove.");
            }
        }

        if (intent.getAction().equals(AppUtil.activity_app_boot_completed)) {
            Intent mainIntent = new Intent(context, PlayActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }

    }

}
