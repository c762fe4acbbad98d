/*
 * Set-only holder for the terminal details sent as JSON in answer to a LAN broadcast. Each field
 * has a setter and none has a getter, so it is only filled and then serialized. The version fields
 * and the volume fields are strings, while organizationId and exclusive are Integers.
 */
package cc.zaldelio.adpublish.photo.bean;

/**
 * Terminal details sent as JSON in answer to a LAN broadcast.
 */
public class PhMachineBean {
    private String machineName;
    private String machineMac;
    private String machineUuid;
    private String machinePinxel;
    private String machineOs;
    private String machineBoard;
    /**
     * Both volume values are text, so the receiver must parse them to compare the current volume
     * with the maximum.
     */
    private String volume;
    private String maxVolume;
    /**
     * Player and manager versions each carry a code and a name, all four as strings.
     */
    private String playerVersionCode;
    private String playerVersionName;
    private String managerVersionCode;
    private String managerVersionName;
    /**
     * These two carry the organization id and exclusive flag set on PhRegisterActivity's screen.
     */
    private Integer organizationId;
    /**
     * Per that screen, this is 1 or 0.
     */
    private Integer exclusive;

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public void setMachineMac(String machineMac) {
        this.machineMac = machineMac;
    }

    public void setMachineUuid(String machineUuid) {
        this.machineUuid = machineUuid;
    }

    public void setMachinePinxel(String machinePinxel) {
        this.machinePinxel = machinePinxel;
    }

    public void setMachineOs(String machineOs) {
        this.machineOs = machineOs;
    }

    public void setMachineBoard(String machineBoard) {
        this.machineBoard = machineBoard;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setMaxVolume(String maxVolume) {
        this.maxVolume = maxVolume;
    }

    public void setPlayerVersionCode(String playerVersionCode) {
        this.playerVersionCode = playerVersionCode;
    }

    public void setPlayerVersionName(String playerVersionName) {
        this.playerVersionName = playerVersionName;
    }

    public void setManagerVersionCode(String managerVersionCode) {
        this.managerVersionCode = managerVersionCode;
    }

    public void setManagerVersionName(String managerVersionName) {
        this.managerVersionName = managerVersionName;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setExclusive(Integer exclusive) {
        this.exclusive = exclusive;
    }
}
