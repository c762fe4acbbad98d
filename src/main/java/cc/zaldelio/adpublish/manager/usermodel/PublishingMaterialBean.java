package cc.zaldelio.adpublish.manager.usermodel;

/**
 * playParams is a JSON array of PublishingPlayParamsItem.
 */
public class PublishingMaterialBean {
    private Integer publishingId;
    private String playParams;

    public Integer getPublishingId() {
        return publishingId;
    }

    public String getPlayParams() {
        return playParams;
    }
}
