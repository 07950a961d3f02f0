/*
 * Reads the text of the classpath resource template/column_desc_list.html through the web
 * application's class loader.
 */
package oa.util;

import com.file.hw.props.GenericReadPropsUtil;

/**
 * 配置文件中获取值
 */
public class ConfigUtil {
	
	public static String getTemplate(){
		ClassLoader classLoader = SpringMVCUtil.getApplication().getClassLoader();
		String resourcePath = "template/column_desc_list.html"; 
		return GenericReadPropsUtil.getConfigTxt(classLoader, resourcePath);
	}
}
