/*
 * Delivers events from the SDK service to methods annotated with OnSDKEvent, running them on the
 * main thread or on a shared background thread. register scans a subscriber's declared methods.
 * For each annotated method it records a Subscription under the method's parameter type and
 * registers a LibMcuCallback with SDKConnector for that type. When the service calls back, the
 * bundle's class name and JSON become an object through Gson. post then finds subscriptions by
 * that object's exact class and queues each one on the HandlerPoster for its thread mode. The
 * posters drain their queues in 10 ms slices and reuse queue entries from a shared pool.
 * unregister marks subscriptions inactive, so queued deliveries to them are skipped, and it drops
 * a type's service callback once no subscriptions remain for that type.
 */
package com.mellania.opensdk.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.mellania.opensdk.BackgroundThread;
import com.mellania.opensdk.eventbus.EventBusRuntimeException;
import com.mellania.opensdk.eventbus.OnSDKEvent;
import com.mellania.opensdk.eventbus.ThreadMode;
import com.mellania.opensdk.model.LibMcuCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class SDKEventBus {
    private static final String TAG = "SDKEventBus";

    /**
     * Subscriptions per event class. The lists are copy-on-write, so post can iterate one while
     * unregister removes entries.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> mSubscriptionsByEventType;
    /**
     * Event types each subscriber is registered for, with one entry per annotated method;
     * isRegistered checks only whether the key is present.
     */
    private final Map<Object, List<Class<?>>> mTypesBySubscriber;
    private static SDKEventBus sInstance;
    /**
     * Service callback per event type. A later annotated method with the same parameter type
     * replaces the entry, and dispose removes it once the type has no subscriptions left.
     */
    private Map<Class, LibMcuCallback.Stub> mLibMcuCallbackMap;
    private HandlerPoster mMainThreadPoster;
    private HandlerPoster mBackgroundThreadPoster;

    private SDKEventBus() {
        mSubscriptionsByEventType = new HashMap<>();
        mTypesBySubscriber = new HashMap<>();
        mLibMcuCallbackMap = new HashMap<>();
        // Both posters spend about 10 ms at most per handler message before yielding; see
        // HandlerPoster.
        mMainThreadPoster = new HandlerPoster(Looper.getMainLooper(), 10);
        mBackgroundThreadPoster = new HandlerPoster(BackgroundThread.get().getLooper(), 10);
    }

    public static SDKEventBus getInstance() {
        // Checked again inside the lock, so two threads racing here create only one instance.
        if (null == sInstance) {
            synchronized (SDKEventBus.class) {
                if (null == sInstance) {
                    sInstance = new SDKEventBus();
                }
            }
        }
        return sInstance;
    }


    public synchronized void register(Object subscriber) {
        // Registering a subscriber that is already present does nothing, so repeated register
        // calls add no duplicate subscriptions.
        if (!isRegistered(subscriber)) {
            Class<?> clz = subscriber.getClass();
            // getDeclaredMethods covers only the methods declared by the subscriber's own class,
            // not inherited ones.
            Method[] methods = clz.getDeclaredMethods();
            OnSDKEvent subscribe;
            List<SubscriberMethod> subscriberMethods = new ArrayList<>();
            for (final Method method : methods) {
                subscribe = method.getAnnotation(OnSDKEvent.class);
                if (subscribe != null) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Each handler must take exactly one parameter, and that parameter's type is
                    // the event type it subscribes to.
                    if (parameterTypes.length != 1) {
                        throw new EventBusRuntimeException("@Subscribe method " + method.getName() + "must have exactly 1 parameter but has " + parameterTypes.length);
                    }
                    int modifiers = method.getModifiers();
                    // Modifier bits: 1 is PUBLIC, 0x8 is STATIC, 0x400 is ABSTRACT and 0x40 is
                    // BRIDGE for methods. The method must be public and must carry none of the
                    // other three.
                    if ((modifiers & 1) == 0 || (modifiers & 0x448) > 0) {
                        throw new EventBusRuntimeException(method.getName() + " is a illegal @Subscribe method: must be public, non-static, and non-abstract");
                    }
                    Class<?> eventType = method.getParameterTypes()[0];
                    SubscriberMethod subscriberMethod = new SubscriberMethod(eventType, method, subscribe.threadMode());
                    subscriberMethods.add(subscriberMethod);
                    //收到SDK服务的回调后解析事件并分发给订阅者
                    //该回调对象注册到SDKConnector中
                    LibMcuCallback.Stub mLibMcuCallbackEach = new LibMcuCallback.Stub() {

                        @Override
                        public void onCall(Bundle data) throws RemoteException {
                            // Both keys come from the service. If the named class cannot be loaded
                            // in this process, the event is logged and dropped.
                            String className = data.getString("class");
                            String json = data.getString("json");
                            try {
                                Gson gson = new Gson();
                                Object temp = gson.fromJson(json, Class.forName(className));
                                // post selects subscribers by the decoded object's runtime class,
                                // so that class must equal a registered parameter type exactly.
                                post(temp);
                            } catch (ClassNotFoundException e) {
                                Log.e(TAG, "Error: ", e);
                            }

                        }
                    };
                    mLibMcuCallbackMap.put(eventType, mLibMcuCallbackEach);
                    // Called once per annotated method, so a subscriber with two methods for the
                    // same type registers twice; the connector keeps only the last callback per
                    // class for replay.
                    SDKConnector.getInstance().registerCallback(eventType, mLibMcuCallbackEach);
                }
            }
            synchronized (this) {
                for (SubscriberMethod subscriberMethod : subscriberMethods) {
                    subscribe(subscriber, subscriberMethod);
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (isRegistered(subscriber)) {
            List<Class<?>> subscribedTypes = mTypesBySubscriber.get(subscriber);
            if (null != subscribedTypes) {
                dispose(subscriber, subscribedTypes);
            } else {
                Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return mTypesBySubscriber.containsKey(subscriber);
    }

    private void subscribe(Object subscriber, SubscriberMethod subscriberMethod) {
        Class<?> eventType = subscriberMethod.eventType;
        Subscription newSubscription = new Subscription(subscriber, subscriberMethod);
        CopyOnWriteArrayList<Subscription> subscriptions = mSubscriptionsByEventType.get(eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            mSubscriptionsByEventType.put(eventType, subscriptions);
        } else {
            // A duplicate, meaning the same subscriber instance with an equal SubscriberMethod, is
            // rejected with an exception.
            if (subscriptions.contains(newSubscription)) {
                throw new EventBusRuntimeException("Subscriber " + subscriber.getClass() + " already registered to event "
                        + eventType);
            }
        }

        List<Class<?>> subscribedEvents = mTypesBySubscriber.get(subscriber);
        if (subscribedEvents == null) {
            subscribedEvents = new ArrayList<>();
            mTypesBySubscriber.put(subscriber, subscribedEvents);
        }
        // Types are appended per method, so a subscriber may list one type more than once. dispose
        // then visits that type again, finds no subscription, and finds the callback already
        // removed.
        subscribedEvents.add(eventType);
        subscriptions.add(newSubscription);
    }

    private void dispose(Object subscriber, List<Class<?>> eventTypes) {
        for (Class<?> eventType : eventTypes) {
            unsubscribeByEventType(subscriber, eventType);
            // The type's service callback is unregistered once no subscriptions of the type
            // remain.
            List<Subscription> remaining = mSubscriptionsByEventType.get(eventType);
            if (remaining != null && !remaining.isEmpty()) {
                continue;
            }
            LibMcuCallback.Stub callback = mLibMcuCallbackMap.remove(eventType);
            if (null != callback) {
                SDKConnector.getInstance().unregisterCallback(eventType, callback);
            }
        }
        // Only after this removal does isRegistered report false.
        mTypesBySubscriber.remove(subscriber);
    }

    private void unsubscribeByEventType(Object subscriber, Class<?> eventType) {
        List<Subscription> subscriptions = mSubscriptionsByEventType.get(eventType);
        if (subscriptions != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing entries inside the
            // loop is allowed. Clearing active makes HandlerPoster skip deliveries already queued
            // for this subscription.
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber) {
                    subscription.active = false;
                    subscriptions.remove(subscription);
                }
            }
        }
    }

    /**
     * Reached from the service callback on a binder thread. It only queues work; subscriber
     * methods run later on the poster threads.
     */
    private synchronized void post(Object event) {
        if (!postSingleEventForEventType(event)) {
            Log.v(TAG, "No subscribers registered for event " + event.getClass());
        }
    }

    private boolean postSingleEventForEventType(Object event) {
        // Only the exact runtime class is looked up, so subscribers to a superclass or interface
        // of the event are not reached.
        Class<?> eventClass = event.getClass();

        CopyOnWriteArrayList<Subscription> subscriptions;
        synchronized (this) {
            subscriptions = mSubscriptionsByEventType.get(eventClass);
        }
        if (subscriptions != null && !subscriptions.isEmpty()) {
            // Each subscription gets its own queued delivery. The return value tells post whether
            // anyone was subscribed.
            for (Subscription subscription : subscriptions) {
                postToSubscription(subscription, event);
            }
            return true;
        }
        return false;
    }

    private void postToSubscription(Subscription subscription, Object event) {
        ThreadMode mode = subscription.subscriberMethod.threadMode;
        // A ThreadMode other than MAIN or BACKGROUND is rejected here, when an event is delivered,
        // not when the subscriber registers.
        switch (mode) {
            case MAIN:
                mMainThreadPoster.enqueue(subscription, event);
                break;
            case BACKGROUND:
                mBackgroundThreadPoster.enqueue(subscription, event);
                break;
            default:
                throw new IllegalStateException("Unknown thread mode: " + mode);
        }
    }

    private void invokeSubscriber(Subscription subscription, Object event) {
        try {
            // An exception thrown by the subscriber is wrapped and rethrown on the poster's
            // thread.
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            throw new EventBusRuntimeException(subscription.subscriberMethod.method.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    /**
     * Called by HandlerPoster after it takes a PendingPost from its queue.
     */
    void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        invokeSubscriber(subscription, event);
    }

    /**
     * 订阅者方法
     */
    class SubscriberMethod {
        Class<?> eventType;
        Method method;
        ThreadMode threadMode;


        SubscriberMethod(Class<?> eventType, Method method, ThreadMode threadMode) {
            this.eventType = eventType;
            this.method = method;
            this.threadMode = threadMode;
        }

        /**
         * Compares the toString forms, which hold the declaring class, method name, event type and
         * thread mode; equal methods also give equal hashCodes, since hashCode uses the Method.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;

            } else if (other instanceof SubscriberMethod) {
                SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
                return toString().equals(otherSubscriberMethod.toString());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return method.hashCode();
        }

        @Override
        public String toString() {
            return method.getDeclaringClass().getName() + "." + method.getName() + "(" + eventType.getName() + ") in " + threadMode.name();
        }
    }

    final class Subscription {
        final Object subscriber;
        final SubscriberMethod subscriberMethod;
        /**
         * Cleared by unsubscribeByEventType. It is volatile so a poster thread sees the change
         * before running a delivery that is already queued.
         */
        volatile boolean active;

        Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
            this.subscriber = subscriber;
            this.subscriberMethod = subscriberMethod;
            active = true;
        }


        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Subscription)) {
                return false;
            } else {
                Subscription otherSubscription = (Subscription) other;
                // The subscriber is compared by identity, and the method by
                // SubscriberMethod.equals.
                return this.subscriber == otherSubscription.subscriber && this.subscriberMethod.equals(otherSubscription.subscriberMethod);
            }
        }

        @Override
        public int hashCode() {
            return subscriber.hashCode() + subscriberMethod.hashCode();
        }
    }

    /**
     * 待分发的事件及其订阅
     */
    static class PendingPost {
        /**
         * Free list of PendingPost objects shared by both posters. Access is guarded by
         * synchronizing on the list itself.
         */
        private static final List<PendingPost> pendingPostPool = new ArrayList();
        Object event;
        Subscription subscription;
        PendingPost next;


        private PendingPost(Object event, Subscription subscription) {
            this.event = event;
            this.subscription = subscription;
        }

        static PendingPost obtainPendingPost(Subscription subscription, Object event) {
            synchronized (pendingPostPool) {
                int size = pendingPostPool.size();
                if (size > 0) {
                    // Taking from the end of the list means removal shifts no elements.
                    PendingPost pendingPost = pendingPostPool.remove(size - 1);
                    pendingPost.event = event;
                    pendingPost.subscription = subscription;
                    pendingPost.next = null;
                    return pendingPost;
                }
            }
            return new PendingPost(event, subscription);
        }


        static void releasePendingPost(PendingPost pendingPost) {
            pendingPost.event = null;
            pendingPost.subscription = null;
            pendingPost.next = null;
            synchronized (pendingPostPool) {
                // Once 10000 entries are pooled, a released object is not kept and is left for
                // garbage collection.
                if (pendingPostPool.size() < 10000) {
                    pendingPostPool.add(pendingPost);
                }
            }
        }
    }

    /**
     * Drains a queue of PendingPosts on its Looper's thread. handlerActive ensures that at most
     * one drain message is outstanding at a time.
     */
    final static class HandlerPoster extends Handler {
        private final ConcurrentLinkedQueue<PendingPost> queue;
        private final int maxMillisInsideHandleMessage;
        /**
         * True while a drain message is queued or running. enqueue and getPendingPost change it
         * under this object's lock, and handleMessage resets it in its finally block.
         */
        private boolean handlerActive;

        HandlerPoster(Looper looper, int maxMillisInsideHandleMessage) {
            super(looper);
            this.queue = new ConcurrentLinkedQueue();
            this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
        }

        void enqueue(Subscription subscription, Object event) {
            PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
            synchronized (this) {
                queue.add(pendingPost);
                // Only the first enqueue into an idle poster sends a message; later calls just add
                // to the queue, which the running drain will reach.
                if (!handlerActive) {
                    handlerActive = true;
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusRuntimeException("Could not send handler message");
                    }
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            boolean rescheduled = false;
            try {
                long started = SystemClock.uptimeMillis();
                // Loops until the queue is empty or the time slice is used up.
                while (true) {
                    PendingPost pendingPost = getPendingPost();
                    // A post whose subscription was made inactive by unregister, or whose
                    // subscription is null, is released without delivery.
                    if (pendingPost != null && pendingPost.subscription != null && pendingPost.subscription.active) {
                        SDKEventBus.getInstance().invokeSubscriber(pendingPost);
                        PendingPost.releasePendingPost(pendingPost);
                        long timeInMethod = SystemClock.uptimeMillis() - started;
                        // Example: with a 10 ms limit, if started is 1000 and a delivery finishes
                        // at 1012, the elapsed time is 12, which is at least 10. A new message is
                        // then sent and the loop returns, so other looper work can run before the
                        // rest of the queue.
                        if (timeInMethod >= maxMillisInsideHandleMessage) {
                            if (!sendMessage(obtainMessage())) {
                                throw new EventBusRuntimeException("Could not send handler message");
                            }
                            rescheduled = true;
                            return;
                        }
                    } else if (pendingPost != null) {
                        PendingPost.releasePendingPost(pendingPost);
                    } else {
                        return;
                    }
                }
            } finally {
                // handlerActive stays true only when a follow-up message was sent. Otherwise it is
                // cleared, also when a subscriber throws, so the next enqueue sends a new message.
                handlerActive = rescheduled;
            }
        }

        /**
         * 取出订阅者以及事件
         */
        private PendingPost getPendingPost() {
            // The lock-free poll covers the common case. The second poll under the lock makes the
            // empty check and the clearing of handlerActive atomic with respect to enqueue, so an
            // item added meanwhile still gets a message.
            PendingPost pendingPost = queue.poll();
            if (pendingPost == null) {
                synchronized (this) {
                    pendingPost = queue.poll();
                    if (pendingPost == null) {
                        handlerActive = false;
                        return null;
                    }
                }
            }
            return pendingPost;
        }
    }
}
