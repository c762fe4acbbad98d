/*
 * Plain value holder for one program row: database key, a type code, programId and assistId
 * numbers, a name, a fullscreen flag and play time kept as integers, plus displaySize and a
 * components string. Only setDisplaySize trims its input; each other setter and both constructors
 * store values unchanged.
 */
package cc.zaldelio.adpublish.backbone.greendao.models;

public class AdProgram {
    private Long id; //ID
    private Integer type; //节目类型
    /**
     * AdProgramUtil looks programs up, deletes them and links them to materials by this value, not
     * by id.
     */
    private Integer programId; //节目ID
    private Integer assistId; //节目助手ID
    private String name; //名称
    private Integer fullscreen; //是否全屏
    private Integer playTime; //播放时长
    private String displaySize; //素材展示尺寸
    /**
     * Held as one opaque string; nothing in this class parses it.
     */
    private String components; //节目包含的组件

    public AdProgram() {
    }

    /**
     * Assigns every field as passed, with no trimming, so displaySize set here keeps any
     * surrounding whitespace.
     */
    public AdProgram(Long id, Integer type, Integer programId, Integer assistId, String name, Integer fullscreen, Integer playTime, String displaySize, String components) {
        this.id = id;
        this.type = type;
        this.programId = programId;
        this.assistId = assistId;
        this.name = name;
        this.fullscreen = fullscreen;
        this.playTime = playTime;
        this.displaySize = displaySize;
        this.components = components;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getProgramId() {
        return this.programId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getFullscreen() {
        return this.fullscreen;
    }

    public void setFullscreen(Integer fullscreen) {
        this.fullscreen = fullscreen;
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
        // Null stays null; any other value loses surrounding whitespace.
        this.displaySize = displaySize == null ? null : displaySize.trim();
    }

    public String getComponents() {
        return this.components;
    }

    public void setComponents(String components) {
        this.components = components;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAssistId() {
        return this.assistId;
    }

    public void setAssistId(Integer assistId) {
        this.assistId = assistId;
    }
}
