/*
 * Parameter annotation, documented and kept at runtime, that lists the parameter names whose
 * millisecond timestamps are turned into date text.
 */
package com.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 目标参数存在时间戳时进行时间转换；
 * 例如：request.startTime=1621895830002&request.endTime=1622587037229 -> request.startTime=2021-05-25 00:42:20&request.endTime=2021-06-02 00:43:31
 *      submitTime=1621895830002 submitTime=2021-05-25 00:42:20
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface IocTime2Param {

    // 需要转换的参数名
    String[] value() default {};

    /**
     * Pattern letters follow Java date formatting; the default has no milliseconds field, so
     * 1621895830002 and 1621895830999 give the same text.
     */
    String format() default "yyyy-MM-dd HH:mm:ss";

}
