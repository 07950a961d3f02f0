/*
 * Runtime-retained marker asking for request parameters to be checked against the database; all
 * settings are optional: name arrays, a servletPath, a className and the create flag.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 校验参数在db是否已存在
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HasExistReqParameterInDb {

    String[] value() default {};
    String[] columnName() default {};
    String servletPath() default "";
    String className() default "n u l l";
    // 校验数据是不是已存在：true-更新/创建前，false-删除前
    boolean create() default false;
    // Array-typed even though the default is written as the single text id, because Java lets one
    // value stand for a one-element array.
    String[] idColumn() default "id";
}
