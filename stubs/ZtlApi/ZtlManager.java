package ZtlApi;

import android.content.Context;

import standin.DeviceLog;

/**
 * Stands in for the DC board's system API (ZtlApi.ZtlManager) that DCExecutor and MasterboardHelper
 * use. It keeps the context set; shutdown, reboot, the power alarms, install and screenshot are
 * recorded in standin.DeviceLog.
 */
public class ZtlManager {
    private static final ZtlManager INSTANCE = new ZtlManager();
    private Context mContext;

    public static ZtlManager GetInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void shutdown() {
        DeviceLog.call("ZtlManager", "shutdown");
    }

    public void reboot(int delay) {
        DeviceLog.call("ZtlManager", "reboot", delay);
    }

    /** month 1-12; enable false clears the alarm. */
    public void setPowerOffAlarm(int year, int month, int day, int hour, int minute, boolean enable) {
        DeviceLog.call("ZtlManager", "setPowerOffAlarm", year, month, day, hour, minute, enable);
    }

    /** month 1-12; enable false clears the alarm. */
    public void setPowerOnAlarm(int year, int month, int day, int hour, int minute, boolean enable) {
        DeviceLog.call("ZtlManager", "setPowerOnAlarm", year, month, day, hour, minute, enable);
    }

    public void installAppSilent(String path) {
        DeviceLog.call("ZtlManager", "installAppSilent", path);
    }

    public void startScreenShot(String dir, String name) {
        DeviceLog.call("ZtlManager", "startScreenShot", dir, name);
    }
}
