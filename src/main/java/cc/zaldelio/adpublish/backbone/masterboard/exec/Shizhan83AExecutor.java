/*
 * Adds main-thread toasts to the inherited shutdown and reboot, and sets a power-on time by
 * writing a nine-byte frame to a serial port. powerTimer receives the value as an Object and
 * narrows it to a long. It passes the value with the application context to fluashPowerOnTime,
 * which opens the port and sends the frame built by longToByteArray1.
 */
package cc.zaldelio.adpublish.backbone.masterboard.exec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cc.zaldelio.adpublish.backbone.greendao.models.AdTimedtask;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.SerialPortUtils;

import java.util.List;

public class Shizhan83AExecutor extends BaseExecutor{

    /**
     * The handler is bound to the main Looper so toasts posted from any thread are shown on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void showToast(final Context context, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void shutdown(Context context) {
        super.shutdown(context);
        showToast(context, "关机啦");
    }
    @Override
    public void reboot(Context context) {
        super.reboot(context);
        showToast(context, "重启啦");
    }
    @Override
    public void addPowerTimer(Context context, List<AdTimedtask> timedlist) {

    }

    @Override
    public void clearPowerTimer(Context context, List<AdTimedtask> timedlist) {

    }

    public void flushPowerTimer(Context context, AdTimedtask data, boolean isClosePower) {


    }

    @Override
    public void installApk(Context context, String apkPath) {
        super.installApk(context, apkPath);
    }

    @Override
    public String takeScreenShot(Context context) {
        return super.takeScreenShot(context);
    }

    public void fluashPowerOnTime(Context context , long count){
        // A new SerialPortUtils is created and opened on each call; the port settings come from
        // that class.
        SerialPortUtils serialPortUtils = new SerialPortUtils();
        serialPortUtils.openSerialPort();
        serialPortUtils.sendSerialPort(longToByteArray1(1,count));
    }

    @Override
    public void powerTimer(Object hours) {
        // The argument must be an Integer, because the cast unboxes it; null or any other type
        // throws before anything is sent.
        long triggerAtTime = (int) hours;
        fluashPowerOnTime(AppUtil.getContext(),triggerAtTime);
    }

    /**
     * Frame layout: four fixed header bytes, the low byte of value, the low 24 bits of time with
     * the most significant byte first, and a fixed trailing byte. Higher bits of time are dropped.
     * For time 3600, bytes 5 to 7 are 0x00, 0x0E and 0x10.
     */
    public static byte[] longToByteArray1(int value, long time) {
        byte[] buf = new byte[9];
        buf[0] = (byte) 0x00;
        buf[1] = (byte) 0xAA;
        buf[2] = (byte) 0xFF;
        buf[3] = (byte) 0x55;
        buf[4] = (byte) ((value ) & 0xFF);
        buf[5] = (byte) ((time >>16) & 0xFF);
        buf[6] = (byte) ((time >> 8) & 0xFF);
        buf[7] = (byte) (time & 0xFF);
        buf[8] = (byte) 0x55;
        return buf;
    }

    @Override
    public String getUsbPath(String path) {
        // Returns the mount point unchanged.
        return path;
    }
}
