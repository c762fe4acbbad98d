/*
 * Carries one published program to the LAN client: what was published, when it runs and how long
 * and how often it plays. It is a mutable holder filled only through its setters, and every value
 * is stored as given, with no parsing or checking.
 */
package cc.zaldelio.adpublish.photo.bean;

/**
 * One published program as sent to the LAN client.
 */
public class PhProgramInfoBean {
    private Integer publishingId;
    private Integer programId;
    private String programName;
    private String assistName;
    private Integer playType;
    /**
     * The dates and the start clock are kept as plain text, so nothing here enforces a format.
     */
    private String startDate;
    private String endDate;
    private String startClock;
    /**
     * Boxed Integer, so the value stays null until set, where an int field would default to 0.
     */
    private Integer playTime;
    private Integer playCount;

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setAssistName(String assistName) {
        this.assistName = assistName;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartClock(String startClock) {
        this.startClock = startClock;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }
}
