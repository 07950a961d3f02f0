/*
 * Tags a class or method with a required integer value and an optional servletPath, both readable
 * at runtime.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CurrentUserType {

    int value();

    String servletPath() default "";
}
