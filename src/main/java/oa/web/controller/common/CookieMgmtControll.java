/*
 * Shares one cookie value, named conventionk, across domains and reports it together with the HTTP
 * session id. getCookie returns the current value, read through SpringMVCUtil, and the session id
 * as a JSON response. setCookie works in two modes. With no domain it writes the cookie on this
 * host and answers with JSON itself. With a domain it renders a page that receives the target
 * domain and the value, as in the iframe chain shown in the method's comment.
 */
package oa.web.controller.common;

import com.common.bean.BaseResponseDto;
import com.common.util.WebServletUtil;
import com.string.widget.util.ValueWidget;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oa.util.SpringMVCUtil;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <pre>
 * 场景: 
 * 同一域 
 * a.example等域下,写同一名字的cookie的 value
 * </pre>
 */

@RequestMapping("/cookieMg")
@Controller
public class CookieMgmtControll {

	@ResponseBody
	@RequestMapping(value = "getCookie", produces = "application/json;charset=UTF-8")
	public String getCookie(Model model, HttpSession session, HttpServletRequest request, HttpServletResponse response) {
		String conventionk = SpringMVCUtil.getCid(request, response).getConventionk();
		String sessionId = session.getId();
		Map map = new HashMap();
		map.put("conventionk", conventionk);
		map.put("sessionId", sessionId);

		return new BaseResponseDto(true).setValue(map).toJson();
	}

	/**
	 * 
	 * <pre>
	 * 正常情况下 一般domain都应该指向同一个ip
	 * 如果有 单独的域的应用 
	 *  
	 *    内嵌一个iframe 
	 *    <iframe max-height="0" max-width="0" src="http://a.example/cookieMg/setCookie?conventionk=123&domain=http://b.example/cookieMg/setCookie"></iframe>
	 * 也可以 用a.html 作为一个页面内嵌个iframe的父容器
	 * 
	 * 
	 * </pre>
	 * 
	 * @param model
	 * @param session
	 * @param conventionk
	 * @param domain
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "setCookie", produces = "application/json;charset=UTF-8")
	public String setCookie(Model model, HttpSession session,  String conventionk,  String domain, HttpServletRequest request,
			HttpServletResponse response) {
		String cookieKey = "conventionk";
		
		// Without a domain, the cookie is set on the host that received the request and the JSON
		// body is written straight to the response. Returning null afterwards keeps Spring MVC
		// from resolving a view.
		if (ValueWidget.isNullOrEmpty(domain)) {
			SpringMVCUtil.responseAddCookie(conventionk, response, cookieKey, null);
			String sessionId = session.getId();
			Map map = new HashMap();
			map.put("conventionk", conventionk);
			map.put("sessionId", sessionId);
			
			try {
				WebServletUtil.writeResponse(response, new BaseResponseDto(true).setValue(map).toJson());
			} catch (IOException e) {
				// A failed write is only printed to stderr, and the method still returns null.
				e.printStackTrace();
			}
			return null;
		}
		// With a domain, no cookie is set in this request; the domain and value are handed to the
		// util/setCookie view instead.
		model.addAttribute("domain", domain);
		model.addAttribute("conventionk", conventionk);
		return "util/setCookie";
	}

}
