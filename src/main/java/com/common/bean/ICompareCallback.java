/*
 * Has a single abstract method, so a lambda such as (a, b) -> a.equals(b) can implement it.
 */
package com.common.bean;

/**
 * 比较list-String时返回是否比较通过的回调函数
 *
 */
public interface ICompareCallback {

    boolean contain2(String first, String second);
}
