/*
 * Returns the client address as JSON, found by two WebServletUtil lookups. The map keys label
 * getIpAddr as the more accurate result and getClientIpAddr as the less accurate one.
 */
package oa.web.controller.common;

import com.common.bean.BaseResponseDto;
import com.common.util.WebServletUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/ip/")
public class IpAddressController {
	 
 

	@ResponseBody
	@RequestMapping(value = "/view/json", produces = "application/json;charset=UTF-8")
	/**
	 * 真实Ip
	 */
	public String jsonIp2(Model model, HttpServletRequest request, HttpServletResponse response,
			@RequestParam(required = false, defaultValue = "true") Boolean release) {
		String ip = WebServletUtil.getIpAddr(request);
		String ip2 = WebServletUtil.getClientIpAddr(request);
		
		
		// The first address is printed to standard output on every call.
		System.out.println("client ip:"+ip);
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("ip(更准确)", ip);
		map.put("ip2(不准确)", ip2);
		return BaseResponseDto.jsonValue(map);
	}

}
