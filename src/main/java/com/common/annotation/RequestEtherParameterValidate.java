/*
 * Method-level runtime annotation listing request fields to validate by pipe-separated rules, with
 * one shared error message, one error code and a servletPath.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求中的参数进行校验，而非DB中存在的数据【表示请求参数中：column的值校验不为空】
 * column:fieldName + | + val + | + regex - 该字段校验错误
 * 例如：traceNo - 该字段校验长度在32个字节以内，并且不为空；
 *      traceNo|32 - 该字段校验长度在32个字节以内
 *      traceNo||^\\d*$ - 正则校验字段是否符合要求，例如^\d*$为纯数字
 * errorMessages: 错误时其他提示字段：删除后【sRecoveryId】仍然有【】条数据，请核实数据是否有假！！！
 *      请按照column的顺序写错误提示信息
 */
@Target({ ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestEtherParameterValidate {

    String[] column();
    String errorMessage() default "";
    // Unlike the other strings here, this one has a non-empty default, so reading it gives 1001
    // unless another code is written.
    String errorCode() default "1001";
    String servletPath() default "";
}
