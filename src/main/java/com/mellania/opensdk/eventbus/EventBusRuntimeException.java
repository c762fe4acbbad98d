/*
 * Unchecked exception type for the event bus. It has two constructors: one takes a plain message,
 * and the other builds its message from an existing exception plus extra context.
 */
package com.mellania.opensdk.eventbus;

public class EventBusRuntimeException extends RuntimeException {
    public EventBusRuntimeException(String s) {
        super(s);
    }

    /**
     * The message is formed as the source's message, then " with ", then s. For example, a source
     * message "boom" and s "post" give "boom with post". Only the source's message text is kept;
     * the source is not passed on as the cause. A null source throws NullPointerException.
     */
    public EventBusRuntimeException(String s, Exception source) {
        super(source.getMessage() + " with " + s);
    }
}
