/*
 * Exposes Redis reads and writes through RedisHelper under /redis, with plain-text responses. An
 * entry is addressed either by a single key or by an id plus a key inside it. Viewing by id alone
 * returns every key under that id as JSONP. The write endpoints read the entry back after writing
 * and return it, so the caller sees what the helper now returns for it. Blank required parameters
 * get the error body built by assemblyError.
 */
package oa.web.controller.common;

import com.common.util.RedisHelper;
import com.io.hw.json.HWJacksonUtils;
import com.string.widget.util.ValueWidget;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/redis")
public class LogViewController {

	public static final Logger logger = Logger.getLogger(LogViewController.class);

	private ServletContext servletContext;

	/**
	 * Builds the JSONP error body used when a required parameter is blank: result set to false
	 * plus the message.
	 */
	public static String assemblyError(String errorMessage) {
		Map map = new HashMap();
		map.put("result", false);
		map.put("errorMessage", errorMessage);
		return HWJacksonUtils.getJsonP(map);
	}

	/**
	 * <pre>
	 * 没有 key  也能展示出所有的cache
	 * </pre>
	 * 
	 * @param id
	 * @param key
	 * @return
	 */
	@RequestMapping(value = "/viewlogById", produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String viewlogById(@RequestParam(required = true) String id, @RequestParam(required = false) String key) {

		// required = true only rejects a missing parameter, so an empty id such as "?id=" still
		// arrives here and gets this error body.
		if (ValueWidget.isNullOrEmpty(id)) {
			return assemblyError("id is null");
		}

		String content = null;
		// With no key, the whole map stored under the id is serialized as JSONP. With a key, only
		// that field's string is returned.
		if (ValueWidget.isNullOrEmpty(key)) {
			Map map = RedisHelper.getInstance().getAllKeyCache(id);
			content = HWJacksonUtils.getJsonP(map);
		} else {

			content = RedisHelper.getInstance().getKeyCache(id, key);
		}
		return content;
	}

	@RequestMapping(value = "/viewlogByKey", produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String viewlogByKey(@RequestParam(required = true) String key) {

		if (ValueWidget.isNullOrEmpty(key)) {
			return assemblyError("key is null");
		}

		String content = RedisHelper.getInstance().getCache(key);
		return content;
	}

	@RequestMapping(value = "/setCache", produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String setCache(@RequestParam(required = false) String id, @RequestParam(required = true) String key,
			@RequestParam(required = true) String value) {
		// Without an id, the value is stored under the key alone. With an id, it goes into that
		// id's entry, and the same layout is used to read it back.
		if (ValueWidget.isNullOrEmpty(id)) {
			RedisHelper.getInstance().saveCache(key, value);
			return RedisHelper.getInstance().getCache(key);
		} else {
			RedisHelper.getInstance().saveKeyCache(id, key, value);

			return RedisHelper.getInstance().getKeyCache(id, key);
		}
	}

	@RequestMapping(value = "/clearCache", produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String clearCache(@RequestParam(required = false) String id, @RequestParam(required = true) String key) {
		// Clearing follows the same layout as setCache, and the reply is just the key, not a
		// status.
		if (ValueWidget.isNullOrEmpty(id)) {
			RedisHelper.getInstance().clearCache(key);
		} else {
			RedisHelper.getInstance().clearKeyCache(id, key);
		}
		return key;
	}

	@RequestMapping(value = "/clearTestSearchCache", produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String clearSearchCache(@RequestParam(required = true) String keyword) {
		// The keyword is used directly as a top-level cache key.
		RedisHelper.getInstance().clearCache(keyword);
		return keyword;
	}

	@RequestMapping(value = "/setExpxCache", produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String setExpxCache(@RequestParam(required = true) String key, @RequestParam(required = true) String value) {
		if (ValueWidget.isNullOrEmpty(key)) {
			return "key is null";
		}
		// The old entry is dropped first, then the value is stored with an expiry of 86400
		// seconds, which is one day.
		RedisHelper.getInstance().clearCache(key);
		RedisHelper.getInstance().saveExpxKeyCache(key, value, 86400L);

		return RedisHelper.getInstance().getCache(key);

	}

}
