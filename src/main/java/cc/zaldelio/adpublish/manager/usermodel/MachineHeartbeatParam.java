/*
 * Carries eleven string fields, each behind a plain getter and setter pair that stores or returns
 * the value unchanged. Every field is typed as String, including ones that look numeric such as
 * diskFree, volume and interval. Callers therefore format and parse those values themselves.
 * Nothing is validated or trimmed, and any field left unset reads back as null.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class MachineHeartbeatParam {
    private String uuid;
    private String managerVersionName;
    private String managerVersionCode;
    private String playerVersionName;
    private String playerVersionCode;
    /**
     * lastHeartbeatTime and onlineTime are free text, so no time format or ordering between them
     * is enforced here.
     */
    private String lastHeartbeatTime;
    private String mac;
    /**
     * diskFree, volume and interval are Strings here, while OperationSystemInfoBean keeps disk and
     * volume values as Long and Integer, so moving data between the two needs explicit conversion.
     */
    private String diskFree;
    private String volume;
    private String interval;
    private String onlineTime;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getManagerVersionName() {
        return managerVersionName;
    }

    public void setManagerVersionName(String managerVersionName) {
        this.managerVersionName = managerVersionName;
    }

    public String getManagerVersionCode() {
        return managerVersionCode;
    }

    public void setManagerVersionCode(String managerVersionCode) {
        this.managerVersionCode = managerVersionCode;
    }

    public String getPlayerVersionName() {
        return playerVersionName;
    }

    public void setPlayerVersionName(String playerVersionName) {
        this.playerVersionName = playerVersionName;
    }

    public String getPlayerVersionCode() {
        return playerVersionCode;
    }

    public void setPlayerVersionCode(String playerVersionCode) {
        this.playerVersionCode = playerVersionCode;
    }

    public String getDiskFree() {
        return diskFree;
    }

    public void setDiskFree(String diskFree) {
        this.diskFree = diskFree;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The parameter name differs from the field, but the value is stored in uuid and read back by
     * getUuid.
     */
    public void setUuid(String machineCode) {
        this.uuid = machineCode;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getLastHeartbeatTime() {
        return lastHeartbeatTime;
    }

    public void setLastHeartbeatTime(String lastHeartbeatTime) {
        this.lastHeartbeatTime = lastHeartbeatTime;
    }
}
