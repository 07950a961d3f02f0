/*
 * Class or method annotation listing the request fields that must not be empty, with optional
 * message and code arrays and a servletPath; column has no default and must be given.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解：校验参数不为空；
 * 例如：traceNo - 该字段校验不为空
 * errorMessages: 错误时其他提示字段，请按照column的顺序写错误提示信息
 */
@Target({ ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ReqParamVadt {

    String[] column();
    String[] errorMessage() default {};
    String[] errorCode() default {};
    String servletPath() default "";
}
