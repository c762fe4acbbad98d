/*
 * Pairs two strings, publishingMaterial and material, through plain getters and setters; neither
 * is parsed or checked here, and both start as null.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class PublishingMaterialPackage {
    private String publishingMaterial;
    private String material;

    public String getPublishingMaterial() {
        return publishingMaterial;
    }

    public void setPublishingMaterial(String publishingMaterial) {
        this.publishingMaterial = publishingMaterial;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }
}
