package cc.zaldelio.adpublish.manager.usermodel;

/**
 * File server account sent, encrypted, in the registration reply.
 */
public class FtpProperties {
    private String host;
    private Integer port;
    private String user;
    private String pass;

    public String getHost() {
        return host;
    }

    public Integer getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }
}
