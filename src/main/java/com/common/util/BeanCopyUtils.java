/*
 * Copies properties into a new target-class instance through one shared Dozer mapper with default
 * settings.
 */
package com.common.util;

import com.github.dozermapper.core.DozerBeanMapperBuilder;
import com.github.dozermapper.core.Mapper;

/**
 * Bean属性值拷贝工具类
 */
public class BeanCopyUtils {

    private static Mapper instance;

    static {
        instance = DozerBeanMapperBuilder.buildDefault();
    }

    /**
     * 映射Dto到Bean对象
     *
     * @return
     */
    public static <T> T map(Object source, Class<T> targetClazz) {
        // A null source returns null instead of reaching the mapper.
        if (source == null) return null;
        return instance.map(source, targetClazz);
    }

}
