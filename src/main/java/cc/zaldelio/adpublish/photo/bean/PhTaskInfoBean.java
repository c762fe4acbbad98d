/*
 * Carries one timed task to the LAN client: its identity and type, its date span, clock span and
 * schedule, and volume and light values. It is a mutable holder filled only through setters, and
 * each value is stored exactly as passed, with no parsing or range check.
 */
package cc.zaldelio.adpublish.photo.bean;

/**
 * One timed task as sent to the LAN client.
 */
public class PhTaskInfoBean {
    /**
     * Boxed like the other numbers here, so an unset id stays null rather than 0.
     */
    private Long id;
    private String taskName;
    private String type;
    private String startDate;
    private String endDate;
    private String startClock;
    private String endClock;
    private String schedule;
    private Integer volume;
    private Integer light;

    public void setId(Long id) {
        this.id = id;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setEndClock(String endClock) {
        this.endClock = endClock;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setLight(Integer light) {
        this.light = light;
    }
}
