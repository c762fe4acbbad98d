package cc.zaldelio.adpublish.photo.bean;

/**
 * A LAN publishing session. materials holds the file paths joined by ':'; publishType is one of
 * Parameters.phProgramTypes; phProgram is a JSON list of PublishingProgramPackage; machineIp is the
 * sender's address as InetAddress.toString() gives it ("/1.2.3.4"); machinePort is the TCP port to
 * listen on for the files.
 */
public class PhPublishBean {
    private String materials;
    private String publishType;
    private String phProgram;
    private String machineIp;
    private String machinePort;
    private long currentProgress;

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getPublishType() {
        return publishType;
    }

    public String getPhProgram() {
        return phProgram;
    }

    public String getMachineIp() {
        return machineIp;
    }

    public void setMachineIp(String machineIp) {
        this.machineIp = machineIp;
    }

    public String getMachinePort() {
        return machinePort;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }
}
