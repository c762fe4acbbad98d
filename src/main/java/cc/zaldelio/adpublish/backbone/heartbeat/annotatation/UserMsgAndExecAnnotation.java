/*
 * Marks an executor class with the message type it handles; runtime retention lets reflection read
 * the value from the class.
 */
package cc.zaldelio.adpublish.backbone.heartbeat.annotatation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface UserMsgAndExecAnnotation {
    short msgType();
}
