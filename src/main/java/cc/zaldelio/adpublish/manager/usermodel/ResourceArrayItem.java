package cc.zaldelio.adpublish.manager.usermodel;

/**
 * One "key|label" entry of a string-array resource. The spinners show toString(), that is the label;
 * the settings store the key.
 */
public class ResourceArrayItem {
    private String key;
    private String value;

    public ResourceArrayItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return value;
    }
}
