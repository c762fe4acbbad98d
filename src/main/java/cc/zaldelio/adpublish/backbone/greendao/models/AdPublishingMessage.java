/*
 * Value holder for one publishing row, which schedules a message: it links a publishingId to a
 * messageId and carries the date range, start clock, play time, count and type, a schedule string
 * and two integer flags. The text dates are not parsed here but compared as strings by
 * AdPublishingMessageUtil, so their format is part of the contract. No setter or constructor trims
 * or checks its input.
 */
package cc.zaldelio.adpublish.backbone.greendao.models;

public class AdPublishingMessage {
    private Long id; //ID
    /**
     * Together with messageId identifies rows for deleteByPublishingIdAndMessageId;
     * queryMaxPublishingId reports its largest value.
     */
    private Integer publishingId; //发布ID
    /**
     * Joins to AdMessage.messageId; queryAllByProvider returns a row only when a message with this
     * messageId exists.
     */
    private Integer messageId; //消息ID
    private String messageName; //显示消息名称
    /**
     * Compared as text with today's date in yyyy-MM-dd form, so it must keep that zero-padded
     * shape for text order to match calendar order. An empty string makes the row shown regardless
     * of endDate, while null fails both tests in the query and the row is left out.
     */
    private String startDate; //开始日期(yyyy-MM-dd)
    /**
     * Inclusive upper bound, because the query uses BETWEEN.
     */
    private String endDate; //结束日期(yyyy-MM-dd)
    private String startClock; //开始时间
    private Integer playTime; //播放时长
    private Integer playNum; //播放次数
    private Integer playType; //播放类型
    private String schedule; //显示时间
    /**
     * Written through updateByProvider as the is_new column and read back by the provider query;
     * is_current works the same way for the next field.
     */
    private Integer isNew; //是否新消息
    private Integer isCurrent; //是否当前消息

    /**
     * Assigns every field as passed; a null left here stays null in the stored row.
     */
    public AdPublishingMessage(Long id, Integer publishingId, Integer messageId, String messageName, String startDate, String endDate, String startClock, Integer playTime, Integer playNum, Integer playType, String schedule, Integer isNew, Integer isCurrent) {
        this.id = id;
        this.publishingId = publishingId;
        this.messageId = messageId;
        this.messageName = messageName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startClock = startClock;
        this.playTime = playTime;
        this.playNum = playNum;
        this.playType = playType;
        this.schedule = schedule;
        this.isNew = isNew;
        this.isCurrent = isCurrent;
    }

    public AdPublishingMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPublishingId() {
        return this.publishingId;
    }

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public Integer getMessageId() {
        return this.messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getMessageName() {
        return this.messageName;
    }

    public void setMessageName(String messageName) {
        // Stored as given; setMessageNameById in the util is the raw-SQL route for the same
        // column.
        this.messageName = messageName;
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

    public String getSchedule() {
        return this.schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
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
}
