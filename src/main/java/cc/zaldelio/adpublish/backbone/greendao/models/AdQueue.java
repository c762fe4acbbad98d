/*
 * Row object for one queued item: an Integer type code and its content as a single string. Nothing
 * here parses the content or restricts the type, and all three fields may be null.
 */
package cc.zaldelio.adpublish.backbone.greendao.models;

public class AdQueue {
    private Long id; //ID
    private Integer type; //队列类型
    private String content; //队列内容

    public AdQueue(Long id, Integer type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public AdQueue() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
