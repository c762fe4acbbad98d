/*
 * Set-only holder for one play row: every field has a setter and none has a getter. Report code
 * fills it and serializes a list of these into a report's playParams string.
 */
package cc.zaldelio.adpublish.manager.usermodel;

/**
 * One play row as reported to the server.
 */
public class PublishingPlayParamBean {
    /**
     * A Long, unlike the Integer ids in the report beans that carry these rows.
     */
    private Long id;
    private String startDate;
    private String endDate;
    private String startClock;
    private Integer playNum;
    private Integer playTime;
    private Integer playType;
    /**
     * Kept as text, in the same seven-flag form as PublishingPlayParamsItem.schedule.
     */
    private String schedule;

    public void setId(Long id) {
        this.id = id;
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

    public void setPlayNum(Integer playNum) {
        this.playNum = playNum;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }
}
