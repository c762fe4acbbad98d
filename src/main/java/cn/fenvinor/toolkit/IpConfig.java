package cn.fenvinor.toolkit;

/**
 * Wired network settings: DHCP, or a static address with mask, gateway and DNS.
 */
public class IpConfig {
    public boolean dhcp;
    public String ip;
    public String mask;
    public String gateway;
    public String dns1;
    public String dns2;
}
