/*
 * Handles external storage broadcasts. Mounting anything other than the sdcard shows a progress
 * bar, stores the resolved USB path in settings and loads data from it on a new thread. Eject,
 * removal or unmount closes the progress bar and clears the stored path. Progress is signalled
 * only through the two custom broadcast actions declared here.
 */
package cc.zaldelio.adpublish.manager.anoi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.coordination.UsbCoordination;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;

/**
 * USB数据接收
 */
public class UsbBroadcastReceiver extends BroadcastReceiver {
    // 显示数据加载进度条
    public static final String ACTION_SHOW_PROGRESSBAR = "android.intent.action.SHOW_PROGRESSBAR";
    // 关闭数据加载进度条
    public static final String ACTION_CLOSE_PROGRESSBAR = "android.intent.action.CLOSE_PROGRESSBAR";
    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        Log.i("UsbBroadcastReceiver", action);
        // The three removal actions do nothing here and pass to the block below. MOUNTED is
        // handled at once and matches nothing below. Any other action returns.
        if (action.equals(Intent.ACTION_MEDIA_EJECT));// 拔出外部存储设备(挂载点)的媒体
        else if(action.equals(Intent.ACTION_MEDIA_REMOVED));// 外部存储设备已被移除
        else if(action.equals(Intent.ACTION_MEDIA_UNMOUNTED));// 外部存储设备已经卸载
        else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) { // 外部存储设备已经挂载，能够读写
            mountHandle(context, intent);
        } else {
            return;
        }

        if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED) ||
                action.equals(Intent.ACTION_MEDIA_REMOVED) ||
                action.equals(Intent.ACTION_MEDIA_EJECT)) {
            Log.i("UsbBroadcastReceiver", "unmount --- usb unmount success!");
            context.sendBroadcast(new Intent(ACTION_CLOSE_PROGRESSBAR));
            // An empty usbPath marks that no USB storage is mounted.
            SettingHelper.getClassInstance().singleSetting("usbPath", "");
        }
    }

    private synchronized void mountHandle(Context context, Intent intent){
        Log.i("UsbBroadcastReceiver", "mount --- usb mount success.");
        // 获取当前插入的U盘路径
        String data = intent.getDataString();
        String[] split = data.split("file://");
        String path = split[1];
        // 当前挂载的是sdcard时直接退出
        if (path.equals(Parameters.sdcard)) {
            return;
        }

        // The bar is shown only after the sdcard check, so mounting the sdcard never shows it.
        context.sendBroadcast(new Intent(ACTION_SHOW_PROGRESSBAR));

        // The board helper maps the raw mount point to the path that is stored and loaded.
        final String targetPath = MasterboardHelper.getClassInstance().getUsbPath(path);
        SettingHelper.getClassInstance().singleSetting("usbPath", targetPath);

        // The synchronized lock covers only the steps up to starting this thread. Loading runs
        // outside it, after a 1 s pause, and the close broadcast follows once generate returns.
        new Thread(){
            @Override
            public void run() {
                AppUtil.sleep(1000);
                UsbCoordination.getClassInstance().generate(targetPath);
                Log.i("UsbBroadcastReceiver", "Load usb data success!");
                Intent intent = new Intent(ACTION_CLOSE_PROGRESSBAR);
                context.sendBroadcast(intent);
            }
        }.start();
    }


}
