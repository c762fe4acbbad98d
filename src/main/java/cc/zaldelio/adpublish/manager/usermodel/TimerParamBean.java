/*
 * Holds a timer description in eight fields: six strings for type, dates, clock times and
 * schedule, plus two Integers, volume and light. Dates and clocks are kept as raw text, so no
 * format is checked here, and neither is whether the start comes before the end.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class TimerParamBean {
    private String type;
    private String startClock;
    private String endDate;
    private String startDate;
    private String endClock;
    /**
     * schedule is an opaque string here; its syntax is left entirely to the code that reads it.
     */
    private String schedule;
    /**
     * volume and light are boxed, so an unset value is null, and no range is enforced on either.
     */
    private Integer volume;
    private Integer light;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartClock() {
        return startClock;
    }

    public void setStartClock(String startClock) {
        this.startClock = startClock;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndClock() {
        return endClock;
    }

    public void setEndClock(String endClock) {
        this.endClock = endClock;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getLight() {
        return light;
    }

    public void setLight(Integer light) {
        this.light = light;
    }
}
