/*
 * Runtime-retained marker for a class or method that asks for one request field to be checked
 * against the database before a create or an update; the check itself reads these elements by
 * reflection.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 校验参数中的某个字段在数据库中是否存在【如果存在，则数据重复，更新失败；如果不存在，则更新成功】
 * create:true时校验数据是不是已存在，true-创建前，false-更新前；
 */
@Target({ ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckExistByIdVadt {

    String idColumn() default "id";

    boolean create() default false;

    String errorMessage() default "";
    String errorCode() default "";
    String servletPath() default "";
}
