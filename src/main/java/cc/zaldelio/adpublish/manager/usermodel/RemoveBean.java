/*
 * Holds three nullable Integer identifiers, id, publishingId and contentId, each with a plain
 * getter and setter. Values left unset stay null, so unboxing them to int would throw.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class RemoveBean {
    private Integer id;
    private Integer publishingId;
    private Integer contentId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPublishingId() {
        return publishingId;
    }

    public void setPublishingId(Integer publishingId) {
        this.publishingId = publishingId;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }
}
