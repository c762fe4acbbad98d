/*
 * Groups a publishing id, a program id, a program name, a raw playParams string, an isUpdate
 * Integer and an AdProgram object behind plain accessors with no validation.
 */
package cc.zaldelio.adpublish.manager.usermodel;

import cc.zaldelio.adpublish.backbone.greendao.models.AdProgram;

public class PublishingProgramBean {
    private Integer publishingId;
    private Integer programId;
    private String programName;
    private String playParams;
    /**
     * isUpdate is a boxed Integer, not a boolean, so it may be null, and any allowed range is left
     * to callers.
     */
    private Integer isUpdate;
    private AdProgram program;

    public Integer getPublishingId() {
        return publishingId;
    }

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public Integer getProgramId() {
        return programId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getPlayParams() {
        return playParams;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    public AdProgram getProgram() {
        return program;
    }

    /**
     * The AdProgram reference is kept as given, so this bean and the caller share one object and
     * see each other's changes.
     */
    public void setProgram(AdProgram program) {
        this.program = program;
    }
}
