/*
 * Method-level runtime annotation naming an entity class, its id column (default id) and a
 * condition string that defaults to the text {}.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求某个Entity的query请求的参数是什么
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryEntity {

    String className() default "n u l l";
    String idColumn() default "id";
    String condition() default "{}";
}
