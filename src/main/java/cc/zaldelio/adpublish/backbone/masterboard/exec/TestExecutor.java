/*
 * Shows short toasts in place of setting or clearing a power schedule, and defers to BaseExecutor
 * for shutdown, reboot, install, screenshots and USB paths.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.widget.Toast;

import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;

import java.text.SimpleDateFormat;
import java.util.List;

public class TestExecutor extends BaseExecutor{
    @Override
    public void shutdown(Context context) {
        super.shutdown(context);
    }

    @Override
    public void reboot(Context context) {
        super.reboot(context);
    }

    public void addPowerTimer(Context context, String openDate, String openClock,boolean isOpen){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timedlist) {
        // Toast.makeText runs on the calling thread, so both timer methods must be called from a
        // thread with a Looper, normally the main thread.
        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {
        Toast.makeText(context, "清除", Toast.LENGTH_SHORT).show();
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
        return super.getUsbPath(path);
    }

}
