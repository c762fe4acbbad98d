/*
 * Holds shared string constants: a package name, a service class name inside that package, and two
 * further names.
 */
package cn.fenvinor.toolkit;

public class SdkConfigs {
    public static final String TOOLBOX_PKG = "cn.fenvinor.toolbox";
    public static final String TOOLBOX_CLS = "cn.fenvinor.toolbox.service.ReceiverService";
    public static String POWER_ON_OFF = "PowerOnOff";
    public static String ENABLE_MCU = "enableMcuPowerOnOff";
}
