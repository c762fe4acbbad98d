/*
 * Reads facts about the board and this app: operating system and hardware, memory, disk and
 * volume, a stable device id, MAC and IPv4 addresses, screen size, and the package version. Apart
 * from getUUID, which stores its first result in SharedPreferences, each call reads fresh values
 * and keeps nothing. The one instance method starts the playback activity by class name.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.manager.usermodel.OperationSystemInfoBean;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/**
 * 主板信息：标识、网络、屏幕、版本与系统信息。
 */
public class BoardUtil {

    /**
     * 系统信息。Memory and disk sizes are in MB; volume is the STREAM_MUSIC index.
     */
    public static OperationSystemInfoBean getSystemInfo(Context context) {
        OperationSystemInfoBean bean = new OperationSystemInfoBean();
        bean.setOs("Android " + Build.VERSION.RELEASE);
        bean.setCpu(Build.HARDWARE);
        bean.setBoard(Build.BOARD);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // totalMem is in bytes, so 2147483648 / 1024 / 1024 gives 2048.
        bean.setMemoryTotal(memoryInfo.totalMem / 1024 / 1024);
        File disk = Environment.getExternalStorageDirectory();
        // Measures the external storage; for example, 8589934592 bytes gives 8192.
        bean.setDiskTotal(disk.getTotalSpace() / 1024 / 1024);
        bean.setDiskFree(disk.getFreeSpace() / 1024 / 1024);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This is the raw index, not a percent; scale it with the max volume from the next line.
        bean.setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        bean.setMaxVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        return bean;
    }

    /**
     * 设备 UUID：由 ANDROID_ID 得出（没有时随机生成），首次得出后保存，以后不变。
     */
    public static String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("zaldelio", 0);
        String uuid = sp.getString("uuid", "");
        if (uuid.isEmpty()) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes makes a name-based UUID, so the same ANDROID_ID always yields the
            // same value. A random UUID is used only when ANDROID_ID is null or empty.
            uuid = (androidId == null || androidId.isEmpty()) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            // commit writes synchronously, so the value is saved before it is returned.
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    /**
     * MAC 地址（如 "00:1A:2B:3C:4D:5E"），有线网卡 eth0 优先，其次 wlan0，再其次第一块有硬件地址的
     * 网卡；都没有时为 null。
     */
    public static String getMac(Context context) {
        String mac = null;
        try {
            // If getNetworkInterfaces returns null, Collections.list throws; the catch below logs
            // it and the method returns null.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = ni.getHardwareAddress();
                if (address == null || address.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    // Each byte becomes two upper-case hex digits joined by colons; a byte of -1
                    // prints as FF, since the formatter adds 256 to a negative Byte.
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                if ("eth0".equals(ni.getName())) {
                    return sb.toString();
                }
                // Trace for interfaces dummy0, wlan0 and p2p0, all with addresses: dummy0 sets
                // mac, wlan0 replaces it, and p2p0 is skipped because mac is already set and it is
                // not wlan0.
                if (mac == null || "wlan0".equals(ni.getName())) {
                    mac = sb.toString();
                }
            }
        } catch (Exception e) {
            Log.e("BoardUtil", "getMac---" + e);
        }
        return mac;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 屏幕实际高度，含状态栏与导航栏。
     */
    public static int getScreentHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * The manager and the player are both in this app, so both versions are its package's; null
     * when the package info cannot be had.
     */
    public static PackageInfo getManagerVersion(Context context) {
        return getPackageInfo(context);
    }

    public static PackageInfo getPlayerVersion(Context context) {
        return getPackageInfo(context);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, which includes versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 未注册时使用的默认服务器地址。
     */
    public static String getServerIp(Context context) {
        // Context is not used; the value is read at call time, so a changed serverHost is returned
        // as it stands.
        return Parameters.serverHost;
    }

    /**
     * The first IPv4 address that is not loopback, or null.
     */
    public static InetAddress getLocalInetAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Interfaces and addresses are scanned in the order the system lists them, and
                    // the first non-loopback IPv4 address wins; IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("BoardUtil", "getLocalInetAddress---" + e);
        }
        return null;
    }

    /**
     * 启动播放画面。
     */
    public void startPlayerActivity(Context context) {
        Intent intent = new Intent();
        // The activity is named by a string, so renaming or moving that class still compiles but
        // fails here at runtime with ActivityNotFoundException.
        intent.setClassName(context, "cc.zaldelio.adpublish.player.anoi.activity.PlayActivity");
        // Needed when the context is not an Activity, since starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
