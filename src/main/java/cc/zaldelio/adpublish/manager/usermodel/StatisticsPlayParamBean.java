/*
 * Holds seven fields, each with a plain getter and setter: three numeric ids and one string id of
 * mixed types, a program name, and two Integer counters, playCount and playDuration. Nothing is
 * computed here. The setters replace values rather than adding to them, so accumulating a count
 * means reading it, adding, and setting the sum back.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class StatisticsPlayParamBean {
    private  Integer publishingId;
    private Integer programId;
    /**
     * assistId is a String while the other ids are numeric, so it cannot be compared with them
     * without conversion.
     */
    private String assistId;
    private String programName;
    private Integer playCount;
    private Integer playDuration;
    /**
     * machinePublishingProgramId is a Long, unlike the Integer publishingId and programId, so it
     * accepts values beyond the int range.
     */
    private Long machinePublishingProgramId;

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

    public String getAssistId() {
        return assistId;
    }

    public void setAssistId(String assistId) {
        this.assistId = assistId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    /**
     * Overwrites the previous playCount; passing null clears it, and a later unboxing of that null
     * would throw.
     */
    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public Integer getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(Integer playDuration) {
        this.playDuration = playDuration;
    }

    public Long getMachinePublishingProgramId() {
        return machinePublishingProgramId;
    }

    public void setMachinePublishingProgramId(Long machinePublishingProgramId) {
        this.machinePublishingProgramId = machinePublishingProgramId;
    }
}
