package com.common.util;

/**
 * 描述: 枚举工具类<br>
 */
public class EnumHelper extends EnumUtils {
}
