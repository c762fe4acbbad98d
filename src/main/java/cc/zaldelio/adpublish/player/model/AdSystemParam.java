/*
 * A named system parameter with an id, a name and a text value; a plain mutable holder which,
 * unlike the program models, is not Serializable.
 */
package cc.zaldelio.adpublish.player.model;

/**
 * 系统参数实体类
 */
public class AdSystemParam {

    private Integer id;

    private String name;

    private String value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
