/*
 * Wraps any object as an SDKParsable by converting it to a JSON string with Gson and recording its
 * runtime class. Together, the JSON and the Class say what the object held and which type to read
 * it back as.
 */
package com.mellania.opensdk.internal.command.common;

import com.google.gson.Gson;
import com.mellania.opensdk.model.SDKParsable;

public class CmdPostEvent implements SDKParsable {


    /**
     * Called through this() by the public constructor, and keeps outside code from creating an
     * empty instance.
     */
    private CmdPostEvent() {
    }

    /**
     * 构造方法
     *
     * @param event 要传递的对象
     */
    public CmdPostEvent(Object event) {
        this();
        // Gson serializes the object's fields. A null event reaches event.getClass() and throws
        // NullPointerException.
        String eventJson = new Gson().toJson(event);
        this.mEventJson = eventJson;
        // This is the runtime class, not the static type. For example, a subclass passed as Object
        // is recorded as that subclass.
        this.mEventType = event.getClass();
    }

    public String getEventJson() {
        return mEventJson;
    }

    /**
     * Changing the JSON does not update the event type. The caller must keep the two consistent.
     */
    public void setEventJson(String mEventJson) {
        this.mEventJson = mEventJson;
    }

    public Class<?> getEventType() {
        return mEventType;
    }

    public void setEventType(Class<?> mEventType) {
        this.mEventType = mEventType;
    }

    private String mEventJson;

    private Class<?> mEventType;
}
