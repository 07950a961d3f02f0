/*
 * Field or parameter annotation naming a Redis entry through its value, id and key strings, all
 * empty by default; it has the same shape as IocRedis2RequestDto.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 读取redis中的某个key，并设置给属于这个class-servletPath的类
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface RedisReadValue {

    String value() default "";
    String id() default "";
    // value:id:key - column字段：它的值是key
    String key() default "";
}
