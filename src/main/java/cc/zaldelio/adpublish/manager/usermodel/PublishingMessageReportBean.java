/*
 * Carries one message publishing for a report to the server. The two ids can be read back, but
 * messageName and playParams are set-only. playParams must already be serialized JSON text, not a
 * list.
 */
package cc.zaldelio.adpublish.manager.usermodel;

/**
 * playParams holds the JSON of a PublishingPlayParamBean list.
 */
public class PublishingMessageReportBean {
    private Integer publishingId;
    private Integer messageId;
    private String messageName;
    private String playParams;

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

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setPlayParams(String playParams) {
        this.playParams = playParams;
    }
}
