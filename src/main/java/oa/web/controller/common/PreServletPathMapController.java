/*
 * Accepts a servlet-path mapping as a JSON string, stores it through
 * RedisCacheUtil.setServletPathMap and echoes the input back. The endpoint carries NoLogin and a
 * ReqParamVadt check on the mapping column. It also rejects an empty mapping itself, returning an
 * error DTO.
 */
package oa.web.controller.common;

import com.common.annotation.NoLogin;
import com.common.annotation.ReqParamVadt;
import com.common.bean.BaseResponseDto;
import com.common.util.RedisCacheUtil;
import com.string.widget.util.ValueWidget;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <PRE>
 * 更新 servletPath 映射
 * </PRE>
 * 
 * 
 */
@RestController
@RequestMapping(value = "/servletPath/mapping", produces = "application/json;charset=UTF-8")
public class PreServletPathMapController {

	@ResponseBody
	@NoLogin
	@ReqParamVadt(column = "mapping")
	@RequestMapping(value = "/update/json", produces = "application/json;charset=UTF-8")
	public String jsonSet2(Model model, HttpServletRequest request, HttpServletResponse response, String mapping) {
		if (ValueWidget.isNullOrEmpty(mapping)) {
			return new BaseResponseDto().setErrorMessage("mapping格式为map的json").toJson();
		}
		// The string is handed on exactly as received, with no parsing in this method.
		RedisCacheUtil.setServletPathMap(mapping);
		
		return mapping;
	}

}
