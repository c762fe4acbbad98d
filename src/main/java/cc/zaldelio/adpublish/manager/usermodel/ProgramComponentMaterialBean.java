/*
 * Plain holder for one material of a component; ProgramComponentBean keeps these as a JSON array
 * in its materials text. It has no logic: values go in and out through accessors only. programId,
 * componentId, md5 and status have setters but no getters, so they can be filled here but not read
 * back through this class.
 */
package cc.zaldelio.adpublish.manager.usermodel;

/**
 * One material of a component. path is relative to the storage path; type 0 image, 1 audio, 2 video,
 * 3 document.
 */
public class ProgramComponentMaterialBean {
    private Integer materialId;
    private Integer programId;
    private Integer componentId;
    private String name;
    private String path;
    /**
     * Stored next to path as a second location string; this class does not choose between the two.
     */
    private String dfsPath;
    private Integer type;
    /**
     * The raw size is a Long, while displaySize keeps a separate text form, so changing one does
     * not update the other.
     */
    private Long fileSize;
    private String displaySize;
    /**
     * Boxed, so it is null until set, and unboxing it without a check throws NullPointerException.
     */
    private Integer playTime;
    private String md5;
    private Integer status;

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public void setComponentId(Integer componentId) {
        this.componentId = componentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDfsPath() {
        return dfsPath;
    }

    public void setDfsPath(String dfsPath) {
        this.dfsPath = dfsPath;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }

    public Integer getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
