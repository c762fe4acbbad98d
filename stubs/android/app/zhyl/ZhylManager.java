package android.app.zhyl;

import android.content.Context;

import standin.DeviceLog;

/**
 * Stands in for the ZHYL board's system manager (android.app.zhyl.ZhylManager) that ZHYLExecutor
 * uses: power off, reboot and the timed power switch are recorded in standin.DeviceLog.
 */
public class ZhylManager {
    private static final ZhylManager INSTANCE = new ZhylManager();

    public static ZhylManager getInstance(Context context) {
        return INSTANCE;
    }

    public void sys_setPowerOff() {
        DeviceLog.call("ZhylManager", "sys_setPowerOff");
    }

    public void sys_setReboot() {
        DeviceLog.call("ZhylManager", "sys_setReboot");
    }

    public void sys_SetTimingSwitchMachine(String offTime, String onTime, String enable) {
        DeviceLog.call("ZhylManager", "sys_SetTimingSwitchMachine", offTime, onTime, enable);
    }

    /** Hours and minutes from the shutdown to the power-on, then from now to the shutdown; mode 3 sets, 0 clears. */
    public void zhylSetPowerOnOff(char onHour, char onMinute, char offHour, char offMinute, char mode) {
        DeviceLog.call("ZhylManager", "zhylSetPowerOnOff", (int) onHour, (int) onMinute, (int) offHour, (int) offMinute, (int) mode);
    }
}
