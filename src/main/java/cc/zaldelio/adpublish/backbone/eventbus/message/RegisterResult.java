package cc.zaldelio.adpublish.backbone.eventbus.message;

/**
 * Event payload for a registration reply: errno 0 is success, data the server's data, message the
 * error text.
 */
public class RegisterResult {
    private int errno;
    private String data;
    private String message;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
