/*
 * Type-level runtime annotation with two required arrays, propertyName and servletPath; neither
 * has a default, so every use must supply both.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 排除指定列表query的指定servletPath中的参数
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface JoinQueryExcludeEntity {

    // 需要排除的参数，例如sub.menuGroup，那个sub就是该class会有的参数
    String[] propertyName();
    String[] servletPath();
}
