/*
 * Tags a class, readable by reflection at runtime, with the required board identifier string it
 * handles.
 */
package cc.zaldelio.adpublish.backbone.masterboard.annotatation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BoardExecAnnotation {
    /**
     * 板子类型
     */
    String boardType();
}
