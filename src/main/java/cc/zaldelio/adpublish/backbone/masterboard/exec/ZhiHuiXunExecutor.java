/*
 * Sends its own broadcast for shutdown, does nothing for power timers, and defers reboot, install,
 * screenshot and USB path to BaseExecutor.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.util.List;

public class ZhiHuiXunExecutor extends BaseExecutor {

    @Override
    public void shutdown(Context context) {
        Intent intent = new Intent("wisdom.poweroff.action");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The broadcast is sent and not waited on; nothing confirms the shutdown.
        context.sendBroadcast(intent);
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
    }

    /**
     * Empty body, so scheduled power tasks have no effect on this board. clearPowerTimer below
     * does nothing either.
     */
    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> tasklist) {

    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> tasklist) {

    }

    @Override
    public void installApk(Context context, String filePath) {
        super.installApk(context, filePath);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    @Override
    public String getUsbPath(String usbPath) {
        return super.getUsbPath(usbPath);
    }
}
