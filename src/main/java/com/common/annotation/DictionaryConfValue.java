/*
 * Runtime-retained parameter annotation with three optional strings, value, group and key, each
 * empty unless set.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface DictionaryConfValue {

    String value() default "";

    String group() default "";

    String key() default "";
}
