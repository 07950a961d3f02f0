/*
 * Annotation for parameters, methods and types, documented and runtime-retained, that names how
 * the current user's id is referred to; servletPath has a fixed non-empty default, while the other
 * two elements default to empty.
 */
package com.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 当前用户的id, 例如表中用 *_id 等方式表示用户等
 *
 */
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamCurrentUid {

    String value() default "";
    String userIdName() default "";
    String servletPath() default "n u l l";
}
