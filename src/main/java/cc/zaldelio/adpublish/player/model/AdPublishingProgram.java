/*
 * Describes one scheduling of a program within a publishing. It carries the same date, schedule
 * and play fields as AdPublishingMessage, plus order, playCount and playDuration, and holds the
 * AdProgram it plays. It is a plain holder with getters and setters, and deepClone copies all
 * seventeen fields into a new object.
 */
package cc.zaldelio.adpublish.player.model;

import java.io.Serializable;

/**
 * 节目投放实体类
 */
public class AdPublishingProgram implements Serializable{

    /**
     * The ids are boxed Integers, so each stays null until set rather than defaulting to 0.
     */
    private Integer playId;
    
    private Integer order;
    
    private Integer publishingId;

    private Integer programId;

    private String programName;

    /**
     * isNew and isCurrent are Integer flags, as in AdPublishingMessage; nothing in this class
     * limits them to 0 or 1.
     */
    private Integer isNew;

    private Integer isCurrent;

    /**
     * Dates and startClock are plain strings; nothing here parses them or checks their format.
     */
    private String startDate;

    private String endDate;

    private String schedule;

    /**
     * playCount and playDuration exist here but not in AdPublishingMessage; no range is enforced
     * on them.
     */
    private Integer playCount;
    
    private Integer playDuration;

    private String startClock;

    private Integer playTime;

    private Integer playNum;

    private Integer playType;  //播放类型

    /**
     * The program to play; deepClone hands it on by reference rather than copying it.
     */
    private AdProgram program;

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

    public Integer getProgramId() {
        return programId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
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

    public AdProgram getProgram() {
        return program;
    }

    public void setProgram(AdProgram program) {
        this.program = program;
    }

    /**
     * Builds the copy by calling each setter with the matching getter, so a field left out here
     * would be null in the clone. The AdProgram is shared, not copied, so changes made to it
     * through either object are seen by both. Changing a scalar field on the clone leaves the
     * original alone.
     */
    public AdPublishingProgram deepClone(){
        AdPublishingProgram t = new AdPublishingProgram();
        t.setPlayId(getPlayId());
        t.setOrder(getOrder());
        t.setPublishingId(getPublishingId());
        t.setProgramId(getProgramId());
        t.setProgramName(getProgramName());
        t.setIsNew(getIsNew());
        t.setIsCurrent(getIsCurrent());
        t.setStartDate(getStartDate());
        t.setEndDate(getEndDate());
        t.setSchedule(getSchedule());
        t.setPlayCount(getPlayCount());
        t.setPlayDuration(getPlayDuration());
        t.setStartClock(getStartClock());
        t.setPlayTime(getPlayTime());
        t.setPlayNum(getPlayNum());
        t.setPlayType(getPlayType());
        t.setProgram(getProgram());
        return t;
    }

	/**
	 * Accessors for the three fields this class adds; they work like the plain getters and setters
	 * above.
	 */
	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public Integer getPlayCount() {
		return playCount;
	}

	public void setPlayCount(Integer playCount) {
		this.playCount = playCount;
	}

	public Integer getPlayDuration() {
		return playDuration;
	}

	public void setPlayDuration(Integer playDuration) {
		this.playDuration = playDuration;
	}

}
