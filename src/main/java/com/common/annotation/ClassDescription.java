/*
 * Runtime-retained, class-level text label that code can read by reflection; value is empty when
 * omitted.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassDescription {

    String value() default "";
}
