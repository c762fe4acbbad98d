/*
 * Row object for one program within a publishing: its order, the date range and clock it runs in,
 * play limits, state flags and accumulated play statistics. It only stores values. Every field is
 * boxed and may be null, and the getters and setters pass references through without checks. The
 * date fields hold zero-padded yyyy-MM-dd text, which compares as strings in calendar order.
 */
package cc.zaldelio.adpublish.backbone.greendao.models;

public class AdPublishingProgram {
    private Long id; //ID
    private Integer order; //播放顺序
    private Integer publishingId; //发布ID
    private Integer programId; //节目ID
    private String programName; //显示节目名称
    private String startDate; //开始日期(yyyy-MM-dd)
    private String endDate; //结束日期(yyyy-MM-dd)
    /**
     * startClock and schedule are free text; no format is checked here.
     */
    private String startClock; //开始时间
    private String schedule; //显示时间
    /**
     * playTime and playNum are configured values, while playCount and playDuration below hold
     * statistics; they are separate fields and nothing here derives one from the other.
     */
    private Integer playTime; //播放时长
    private Integer playNum; //播放次数
    private Integer playType; //播放类型
    /**
     * isNew and isCurrent are Integer flags, not Boolean, so a test must compare a value and also
     * handle null.
     */
    private Integer isNew; //是否新节目
    private Integer isCurrent; //是否当前节目
    /**
     * An Integer code whose values this class does not restrict.
     */
    private Integer status; //播发状态
    /**
     * An Integer, so counting past 2147483647 wraps to a negative value.
     */
    private Integer playCount; //播放统计次数
    private Integer playDuration; //播放统计时长

    /**
     * Takes seventeen arguments in field order, with long runs of Integer and String parameters. A
     * swap, such as startDate with endDate or playCount with playDuration, compiles and silently
     * stores the wrong value.
     */
    public AdPublishingProgram(Long id, Integer order, Integer publishingId, Integer programId, String programName, String startDate, String endDate, String startClock, String schedule, Integer playTime, Integer playNum, Integer playType, Integer isNew, Integer isCurrent, Integer status, Integer playCount, Integer playDuration) {
        this.id = id;
        this.order = order;
        this.publishingId = publishingId;
        this.programId = programId;
        this.programName = programName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startClock = startClock;
        this.schedule = schedule;
        this.playTime = playTime;
        this.playNum = playNum;
        this.playType = playType;
        this.isNew = isNew;
        this.isCurrent = isCurrent;
        this.status = status;
        this.playCount = playCount;
        this.playDuration = playDuration;
    }

    /**
     * Leaves every field null.
     */
    public AdPublishingProgram() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOrder() {
        return this.order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getPublishingId() {
        return this.publishingId;
    }

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public Integer getProgramId() {
        return this.programId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return this.programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartClock() {
        return this.startClock;
    }

    public void setStartClock(String startClock) {
        this.startClock = startClock;
    }

    public String getSchedule() {
        return this.schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public Integer getPlayTime() {
        return this.playTime;
    }

    public void setPlayTime(Integer playTime) {
        this.playTime = playTime;
    }

    public Integer getPlayNum() {
        return this.playNum;
    }

    public void setPlayNum(Integer playNum) {
        this.playNum = playNum;
    }

    public Integer getPlayType() {
        return this.playType;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public Integer getIsNew() {
        return this.isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public Integer getIsCurrent() {
        return this.isCurrent;
    }

    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPlayCount() {
        return this.playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public Integer getPlayDuration() {
        return this.playDuration;
    }

    public void setPlayDuration(Integer playDuration) {
        this.playDuration = playDuration;
    }
}
