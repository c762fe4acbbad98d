/*
 * Holds one mutable string, hbWebsocketUrl, behind a plain getter and setter with no validation.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class HbWebsocketProperties {
    String hbWebsocketUrl;

    public String getHbWebsocketUrl() {
        return hbWebsocketUrl;
    }

    public void setHbWebsocketUrl(String hbWebsocketUrl) {
        this.hbWebsocketUrl = hbWebsocketUrl;
    }
}
