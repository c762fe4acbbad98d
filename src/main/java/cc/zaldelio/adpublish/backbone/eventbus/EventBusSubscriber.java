/*
 * Wraps registration with the default greenrobot EventBus so repeated calls do no harm; register
 * checks first because EventBus throws when an object registers twice.
 */
package cc.zaldelio.adpublish.backbone.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusSubscriber {
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
       }
    }
    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
