/*
 * Row object for one material of a program: plain fields with a getter and a setter each, and no
 * checks or logic. All fields are boxed, so any of them can be null, and reading one into an int
 * or long throws NullPointerException when it is.
 */
package cc.zaldelio.adpublish.backbone.greendao.models;

public class AdMaterial {
    private Long id; //ID
    private Integer materialId; //素材ID
    private Integer programId; //节目ID
    private Integer type; //素材类型
    private String name; //素材名称
    private String path; //存储路径
    private String dfsPath; //DFS路径
    private Long fileSize; //文件大小
    private Integer playTime; //播放时长
    /**
     * Kept as text; nothing here parses it into a width and height.
     */
    private String displaySize; //素材展示尺寸
    /**
     * An Integer code whose values this class does not restrict.
     */
    private Integer status; //下载状态

    /**
     * Arguments follow field order, and several neighbours share a type: materialId, programId and
     * type are all Integer, and name, path and dfsPath are all String. Swapped arguments therefore
     * compile and store values in the wrong field.
     */
    public AdMaterial(Long id, Integer materialId, Integer programId, Integer type, String name, String path, String dfsPath, Long fileSize, Integer playTime, String displaySize, Integer status) {
        this.id = id;
        this.materialId = materialId;
        this.programId = programId;
        this.type = type;
        this.name = name;
        this.path = path;
        this.dfsPath = dfsPath;
        this.fileSize = fileSize;
        this.playTime = playTime;
        this.displaySize = displaySize;
        this.status = status;
    }

    /**
     * Leaves every field null, id included.
     */
    public AdMaterial() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMaterialId() {
        return this.materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public Integer getProgramId() {
        return this.programId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDfsPath() {
        return this.dfsPath;
    }

    public void setDfsPath(String dfsPath) {
        this.dfsPath = dfsPath;
    }

    public Long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getPlayTime() {
        return this.playTime;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public String getDisplaySize() {
        return this.displaySize;
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
