/*
 * Holds five settings behind plain getters and setters with no defaults or checks: a host string,
 * a websocket URL string and three Integers. Its hbWebsocketUrl field has the same name as the one
 * in HbWebsocketProperties, but the two classes share no state.
 */
package cc.zaldelio.adpublish.manager.usermodel;

public class ServerProperties {
    private String dfsFileserverHost;
    /**
     * The port and interval are boxed, so an unset value reads back as null rather than zero.
     */
    private Integer dfsFileserverPort;
    private String hbWebsocketUrl;
    private Integer hbWebsocketInterval;
    /**
     * dfsFileServerGo is an Integer, not a boolean, and no allowed values are enforced here.
     */
    private Integer dfsFileServerGo;

    public String getDfsFileserverHost() {
        return dfsFileserverHost;
    }

    public void setDfsFileserverHost(String dfsFileserverHost) {
        this.dfsFileserverHost = dfsFileserverHost;
    }

    public Integer getDfsFileserverPort() {
        return dfsFileserverPort;
    }

    public void setDfsFileserverPort(Integer dfsFileserverPort) {
        this.dfsFileserverPort = dfsFileserverPort;
    }

    public String getHbWebsocketUrl() {
        return hbWebsocketUrl;
    }

    public void setHbWebsocketUrl(String hbWebsocketUrl) {
        this.hbWebsocketUrl = hbWebsocketUrl;
    }

    public Integer getHbWebsocketInterval() {
        return hbWebsocketInterval;
    }

    public void setHbWebsocketInterval(Integer hbWebsocketInterval) {
        this.hbWebsocketInterval = hbWebsocketInterval;
    }

    public Integer getDfsFileServerGo() {
        return dfsFileServerGo;
    }

    public void setDfsFileServerGo(Integer dfsFileServerGo) {
        this.dfsFileServerGo = dfsFileServerGo;
    }
}
