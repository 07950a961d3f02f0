/*
 * Manages the JSON file /config/redis_cache_mgmt.json, which lists Redis cache parameters. list
 * parses it into RedisParaDto objects for the redis/list view. edit and the detail endpoint hand
 * out the raw text, and the update endpoint overwrites the file with posted JSON. Reads go through
 * the servlet context's class loader, while the write goes to a path resolved by
 * WebServletUtil.getResourceFullPath. Each page view also calls env on the model.
 */
package oa.web.controller.common;

import com.common.bean.BaseResponseDto;
import com.common.bean.redis.RedisParaDto;
import com.common.util.WebServletUtil;
import com.file.hw.props.GenericReadPropsUtil;
import com.io.hw.file.util.FileUtils;
import com.io.hw.json.HWJacksonUtils;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oa.web.controller.generic.ConcreteController;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "rediscache", produces = "application/json;charset=UTF-8")
public class RedisCacheMgmtController extends ConcreteController   {
	public static final String CACHE_JSON_RESOURCE_PATH = "/config/redis_cache_mgmt.json";

	@RequestMapping("/list")
	public String json2(Model model, HttpServletRequest request, HttpServletResponse response
			) {
		String json = GenericReadPropsUtil.getConfigTxt(request.getServletContext().getClassLoader(),
				CACHE_JSON_RESOURCE_PATH);

		List<RedisParaDto> redisParaDtos = HWJacksonUtils.deSerializeList(json, RedisParaDto.class);
		model.addAttribute("recordList", redisParaDtos);

		env(model);
		return "redis/list";

	}

	@RequestMapping("/edit")
	public String edit2(Model model, HttpServletRequest request, HttpServletResponse response ) {
		String json = getCacheJson(request);
		model.addAttribute("jsonContent", json);
		env(model);
		return "redis/edit";

	}

	@ResponseBody
	@RequestMapping("/config/detail/json")
	public String configJson2(Model model, HttpServletRequest request, HttpServletResponse response ) {
		String json = getCacheJson(request);
		return BaseResponseDto.jsonValue(json);

	}

	@ResponseBody
	@RequestMapping("/config/update/json")
	public String configUpdate2(Model model, HttpServletRequest request, HttpServletResponse response ,  String json) {

		// The resolved path is printed and returned in the response, so the caller can see which
		// file was overwritten. The posted json is written without being parsed.
		String filePath = WebServletUtil.getResourceFullPath(request, CACHE_JSON_RESOURCE_PATH);
		System.out.println("filePath :"+filePath);
		FileUtils.writeStrToFile(new File(filePath), json, true, false);
		return BaseResponseDto.jsonValue(filePath);

	}

	/**
	 * Used by edit and the detail endpoint; list reads the same resource but parses it.
	 */
	private String getCacheJson(HttpServletRequest request) {
		String json = GenericReadPropsUtil.getConfigTxt(request.getServletContext().getClassLoader(),
				CACHE_JSON_RESOURCE_PATH);
		return json;
	}

}
