/*
 * Runtime annotation on fields or parameters that names a Redis value through its value and id
 * strings; all three strings default to empty.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将从redis中读取的value植入到dto
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface IocRedis2RequestDto {

    String value() default "";

    String id() default "";

    // 存到DTO的key
    String key() default "";
}
