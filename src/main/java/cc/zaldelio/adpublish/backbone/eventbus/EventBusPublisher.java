package cc.zaldelio.adpublish.backbone.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusPublisher {
    /**
     * Posts to the default bus; subscribers registered through EventBusSubscriber receive it.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
