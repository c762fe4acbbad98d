package android.app.smdt;

import android.content.Context;

import standin.DeviceLog;

/**
 * Stands in for the ShiMeiTai (smdt) board's system manager (android.app.smdt.SmdtManager) that the
 * ShiMeiTai, ShiMeiTaiA40I and ZHYL executors and A40IDatafor use: the timed power switch and
 * silent installs are recorded in standin.DeviceLog.
 */
public class SmdtManager {
    private static final SmdtManager INSTANCE = new SmdtManager();

    public static SmdtManager create(Context context) {
        return INSTANCE;
    }

    /** Times "HH:mm"; enable "1" sets, "0" clears. */
    public void smdtSetTimingSwitchMachine(String offTime, String onTime, String enable) {
        DeviceLog.call("SmdtManager", "smdtSetTimingSwitchMachine", offTime, onTime, enable);
    }

    public void smdtSilentInstall(String path, Context context) {
        DeviceLog.call("SmdtManager", "smdtSilentInstall", path);
    }
}
