/*
 * Groups two Integer ids, a name, a raw playParams string, a list of PublishingPlayParamsItem and
 * an AdMessage object behind plain accessors. The playParams string and playParamList are separate
 * fields, and nothing here keeps them in step. Setting one leaves the other unchanged.
 */
package cc.zaldelio.adpublish.manager.usermodel;

import cc.zaldelio.adpublish.backbone.greendao.models.AdMessage;

import java.util.List;

public class PublishingMessageBean {
    private Integer publishingId;
    private Integer messageId;
    private String messageName;
    private String playParams;
    private List<PublishingPlayParamsItem> playParamList;
    private AdMessage message;


    public Integer getPublishingId() {
        return publishingId;
    }

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getPlayParams() {
        return playParams;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }

    public AdMessage getMessage() {
        return message;
    }

    /**
     * The AdMessage reference is kept as given, so this bean and the caller share the same object.
     */
    public void setMessage(AdMessage message) {
        this.message = message;
    }

    public List<PublishingPlayParamsItem> getPlayParamList() {
        return playParamList;
    }

    /**
     * The list reference is stored as passed, so later changes to the caller's list are visible
     * through getPlayParamList, and a null list stays null.
     */
    public void setPlayParamList(List<PublishingPlayParamsItem> playParamList) {
        this.playParamList = playParamList;
    }
}
