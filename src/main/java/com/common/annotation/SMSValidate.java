/*
 * Class or method annotation that selects an SMS code check by an integer type, which defaults to
 * -1, along with a servletPath that has a fixed non-empty default.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解：
 * 根据传入的手机号-验证码-类型来判断是否有验证码在有效期内
 */
@Target({ ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SMSValidate {

    int type() default -1;

    String servletPath() default "n u l l";
}
