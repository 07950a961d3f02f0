/*
 * Type-level runtime annotation with two string arrays, each defaulting to a one-element array
 * that holds the empty string rather than an empty array.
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
public @interface JsonIgnoreTypeMapping {

    String[] value() default "";

    String[] servletPath() default "";
}
