/*
 * Adds nothing; inherits the static map method from BeanCopyUtils.
 */
package com.common.util;

public class ObjectCopyUtils extends BeanCopyUtils {
}
