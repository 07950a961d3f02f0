/*
 * Type-level runtime annotation whose value is a dotted property path tied to the current user's
 * id, defaulting to user.id.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将当前member的id设置给属于这个class的类
 * identityLabel-uid 与 value 一起用，例如 value = user，userid = user.id
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface IocControllerCurrentUserId {

    String value() default "user.id";
    String identityLabel() default "n u l l";
}
