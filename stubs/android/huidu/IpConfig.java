package android.huidu;

/**
 * Stands in for the wired network settings of the board's "fenvinor" service (android.huidu.IpConfig).
 */
public class IpConfig {
    public boolean dhcp;
    public String ip;
    public String mask;
    public String gateway;
    public String dns1;
    public String dns2;
}
