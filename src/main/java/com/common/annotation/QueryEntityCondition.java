/*
 * Method-level runtime annotation giving an entity class name plus column and val arrays; column
 * is required, and val defaults to one element.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * QueryEntity获取的数据再进行其他限定
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryEntityCondition {

    String className() default "n u l l";
    String[] column();
    String[] val() default "n u l l";
}
