/*
 * Row object for one named system parameter, with its value stored as text.
 */
package cc.zaldelio.adpublish.backbone.greendao.models;

public class AdSystemParam {
    private Long id; //ID
    private String name; //参数名称
    private String value; //参数值

    /**
     * The full form takes id first, then name and value; both are String, so swapping them
     * compiles.
     */
    public AdSystemParam(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public AdSystemParam() {
    }

    /**
     * For new rows: id stays null while name and value are set.
     */
    public AdSystemParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
