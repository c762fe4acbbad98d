/*
 * Mutable holder for one entry of a publishing's playParams, with a getter and setter for each of
 * its seven fields. Dates, clock and schedule stay as strings, so callers parse them themselves;
 * this class checks nothing.
 */
package cc.zaldelio.adpublish.manager.usermodel;

/**
 * One entry of a publishing's playParams. schedule is seven flags, Sunday first, e.g. "[1,1,1,1,1,1,1]".
 */
public class PublishingPlayParamsItem {
    private String startDate;
    private String endDate;
    private String startClock;
    /**
     * These three are boxed Integers, so they are null when never set, and unboxing them unchecked
     * throws NullPointerException.
     */
    private Integer playType;
    private Integer playTime;
    private Integer playNum;
    /**
     * Because Sunday comes first, the seventh flag is Saturday; for example, "[0,1,1,1,1,1,0]"
     * sets Monday to Friday only.
     */
    private String schedule;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartClock() {
        return startClock;
    }

    public void setStartClock(String startClock) {
        this.startClock = startClock;
    }

    public Integer getPlayType() {
        return playType;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public Integer getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public Integer getPlayNum() {
        return playNum;
    }

    public void setPlayNum(Integer playNum) {
        this.playNum = playNum;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }
}
