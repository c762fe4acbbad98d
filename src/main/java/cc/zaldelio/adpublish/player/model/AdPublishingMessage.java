/*
 * Describes one scheduling of a scrolling message: the publishing it belongs to, its date range,
 * schedule and play settings, and the AdMessage it shows. MessageDataResolver builds one per
 * provider row and later changes isNew and isCurrent on its cached copies. deepClone gives callers
 * a copy whose scalar fields can be changed without touching the cached object.
 */
package cc.zaldelio.adpublish.player.model;

import java.io.Serializable;

/**
 * 滚动消息投放关系实体类
 */
public class AdPublishingMessage implements Serializable{

    private Integer playId;

    /**
     * Together with messageId, this is the pair MessageDataResolver matches on, both when it
     * searches its cache and in the provider where clause.
     */
    private Integer publishingId;

    private Integer messageId;

    private String messageName;

    /**
     * An Integer flag mirroring the is_new column; the resolver stores whatever int it is given.
     */
    private Integer isNew;

    /**
     * Mirrors the is_current column; the resolver's clearIsCurrent resets only the stored rows to
     * 0, not this field on cached objects.
     */
    private Integer isCurrent;

    private String startDate;

    private String endDate;

    private String schedule;

    private String startClock;

    private Integer playTime;

    private Integer playNum;

    private Integer playType;

    /**
     * Set by the resolver after it maps both this object and the message from the same cursor row.
     */
    private AdMessage message;


    public Integer getPlayId() {
        return playId;
    }

    public void setPlayId(Integer playId) {
        this.playId = playId;
    }

    public Integer getPublishingId() {
        return publishingId;
    }

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public Integer getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }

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

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getStartClock() {
        return startClock;
    }

    public void setStartClock(String startClock) {
        this.startClock = startClock;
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

    public Integer getPlayType() {
        return playType;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public AdMessage getMessage() {
        return message;
    }

    public void setMessage(AdMessage message) {
        this.message = message;
    }


    /**
     * Copies each field by calling its setter with the matching getter, so any new field must be
     * added here too or clones will hold null for it. Integers and strings cannot change, so
     * sharing them is harmless, but the AdMessage is passed by reference, so edits made to it
     * through the clone also show in the original.
     */
    public AdPublishingMessage deepClone(){
        AdPublishingMessage t = new AdPublishingMessage();
        t.setPlayId(getPlayId());
        t.setPublishingId(getPublishingId());
        t.setMessageId(getMessageId());
        t.setMessageName(getMessageName());
        t.setIsNew(getIsNew());
        t.setIsCurrent(getIsCurrent());
        t.setStartDate(getStartDate());
        t.setEndDate(getEndDate());
        t.setSchedule(getSchedule());
        t.setStartClock(getStartClock());
        t.setPlayTime(getPlayTime());
        t.setPlayNum(getPlayNum());
        t.setPlayType(getPlayType());
        t.setMessage(getMessage());
        return t;
    }

}
