/*
 * Annotation for types, parameters or methods describing which value to set when a request
 * parameter repeats; value and targetNewParam each default to a one-element array holding the
 * empty string.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数重复时，设置的目标值；
 * 例如：key1是重复的，那么设置给key1的值是key1.now
 * request.key1, request.key1.new{key1:request.key1 or key1.now:request.key1.new}
 */
@Target({ElementType.TYPE, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ReqParameterDuplicate {

    // 重复时动态设置值
    String[] value() default "";
    String[] targetNewParam() default "";
    String servletPath() default "";
}
