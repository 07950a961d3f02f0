/*
 * Class or method annotation describing a column update: a required array of column names,
 * matching value and type arrays that default to empty, the id column used in the condition, and a
 * servletPath.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 更新参数中的值，如果参数中没有则不更新
 * column：表中数据名称——不能为空
 * idColumnName：条件，例如where id = ''
 * columnVal：表中数据更新后的targetValue——可能为空
 * columnType：column字段的类型，默认为string——可能为空。
 *                  注意：columnVal中与columnType不对应的类型，需要写columnType，例如1是整型，columnType-1就设置为int;
 *                  如果是1且string类型，可以不管
 */
@Target({ ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface UpdateColumnVal {

    String[] column();
    String idColumnName() default "id";
    String[] columnVal() default {};
    String[] columnType() default {};
    String servletPath() default "";
}
