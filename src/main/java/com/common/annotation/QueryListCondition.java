/*
 * Declares the same elements as QueryEntityCondition: a method-level runtime annotation with a
 * required column array and a val array that defaults to one element.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 如果是list则不为空即通过
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryListCondition {

    String className() default "n u l l";
    String[] column();
    String[] val() default "n u l l";
}
