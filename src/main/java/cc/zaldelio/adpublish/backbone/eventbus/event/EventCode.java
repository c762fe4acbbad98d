/*
 * Four distinct int constants, 1000 to 1003, named for a register event and its results.
 */
package cc.zaldelio.adpublish.backbone.eventbus.event;

public class EventCode {
    public static final int EVENT_REGISTER = 1000;
    public static final int EVENT_REGISTER_SUCCESS = 1001;
    public static final int EVENT_REGISTER_FAIL_ONE = 1002;
    public static final int EVENT_REGISTER_FAIL_TWO = 1003;
}
