/*
 * Runtime annotation for marking methods, carrying the thread mode they should run in, which is
 * BACKGROUND unless set.
 */
package com.mellania.opensdk.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the annotation readable by reflection while the program runs, and the
 * METHOD target limits it to methods.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnSDKEvent {
    // Omitting threadMode gives BACKGROUND.
    ThreadMode threadMode() default  ThreadMode.BACKGROUND;
}
