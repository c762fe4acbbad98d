package cc.zaldelio.adpublish.manager.usermodel;

/**
 * type 0 is the player, 1 the manager. versionDfsPath, when not empty, is used instead of versionPath.
 */
public class VersionBean {
    private Integer type;
    private Integer versionCode;
    private String versionName;
    private String versionPath;
    private String versionDfsPath;

    public Integer getType() {
        return type;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public String getVersionDfsPath() {
        return versionDfsPath;
    }
}
