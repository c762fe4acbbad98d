/*
 * Carries one program publishing for a report to the server. The publishing id, program id and
 * assist id can be read back, while programName, assistName and playParams are set-only.
 * playParams must already be serialized JSON text.
 */
package cc.zaldelio.adpublish.manager.usermodel;

/**
 * playParams holds the JSON of a PublishingPlayParamBean list.
 */
public class PublishingProgramReportBean {
    private Integer publishingId;
    private Integer programId;
    private String programName;
    /**
     * A String, unlike the Integer ids beside it, so compare it with equals rather than by number.
     */
    private String assistId;
    private String assistName;
    private String playParams;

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

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getAssistId() {
        return assistId;
    }

    public void setAssistId(String assistId) {
        this.assistId = assistId;
    }

    public void setAssistName(String assistName) {
        this.assistName = assistName;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }
}
