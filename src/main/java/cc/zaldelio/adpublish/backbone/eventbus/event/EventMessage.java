package cc.zaldelio.adpublish.backbone.eventbus.event;

/**
 * An event with one of the EventCode values and its payload.
 */
public class EventMessage<T> {
    private int code;
    private T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
