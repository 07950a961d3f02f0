/*
 * Keeps the ApplicationContext in a static field, which Spring sets by calling
 * setApplicationContext on this component. The bean and ServletContext lookups need that call to
 * have happened first. Request and response come from RequestContextHolder, so those methods need
 * a request bound to the current thread. A client is identified by the "conventionk" value, and
 * getKeyCache and clearKeyCache use that value as the client's key in Redis.
 */
package oa.util;

import com.common.dao.annotation.SoftDelete;
import com.common.util.RedisHelper;

import java.util.UUID;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oa.bean.SpringMVCContext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Static access to the Spring context, the current request and the "conventionk" cookie that
 * identifies a client in Redis.
 */
@Component
public class SpringMVCUtil implements ApplicationContextAware {
	/**
	 * Used both as the cookie name and as the name of the request attribute that carries a freshly
	 * made value within one request.
	 */
	public static final String COOKIE_CONVENTIONK = "conventionk";

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	public static ServletContext getApplication() {
		// The cast holds only when the stored context is a web application context.
		return ((WebApplicationContext) applicationContext).getServletContext();
	}

	public static Cid getCid(HttpServletRequest request, HttpServletResponse response) {
		return getCid(request, response, false);
	}

	/**
	 * A new conventionk made in this request is kept as a request attribute, so later calls of the
	 * same request get the same one.
	 * 
	 * @param setAgain true: add the existing cookie to the response again
	 */
	public static Cid getCid(HttpServletRequest request, HttpServletResponse response, boolean setAgain) {
		// The request attribute is checked first, because a value made earlier in this same
		// request is not yet sent back by the browser as a cookie.
		String conventionk = (String) request.getAttribute(COOKIE_CONVENTIONK);
		if (null == conventionk && null != request.getCookies()) {
			// There is no break, so if several cookies have this name, the last one wins.
			for (Cookie cookie : request.getCookies()) {
				if (COOKIE_CONVENTIONK.equals(cookie.getName())) {
					conventionk = cookie.getValue();
				}
			}
		}
		if (null == conventionk) {
			// A random UUID with its hyphens removed, which leaves 32 hex characters.
			conventionk = UUID.randomUUID().toString().replace("-", "");
			request.setAttribute(COOKIE_CONVENTIONK, conventionk);
			// A new value is always added to the response, whatever setAgain says; the cookie has
			// path "/" and no domain.
			responseAddCookie(conventionk, response, COOKIE_CONVENTIONK, null);
		} else if (setAgain) {
			responseAddCookie(conventionk, response, COOKIE_CONVENTIONK, null);
		}
		return new Cid(conventionk);
	}

	public static void responseAddCookie(String value, HttpServletResponse response, String cookieName, String domain) {
		Cookie cookie = new Cookie(cookieName, value);
		cookie.setPath("/");
		if (null != domain) {
			cookie.setDomain(domain);
		}
		response.addCookie(cookie);
	}

	/**
	 * @return null when there is no such bean
	 */
	public static Object getBean(HttpServletRequest request, String name) {
		// containsBean is checked first, so an unknown name returns null instead of the exception
		// that getBean would throw.
		return applicationContext.containsBean(name) ? applicationContext.getBean(name) : null;
	}

	public static HttpServletRequest getRequest() {
		return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
	}

	public static SpringMVCContext getSpringMVCContext() {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		return new SpringMVCContext().setRequest(attributes.getRequest()).setResponse(attributes.getResponse());
	}

	public static String getKeyCache(HttpServletRequest request, HttpServletResponse response, String key) {
		// getCid may create and add the conventionk cookie, so the response must still accept
		// cookies when this is called; clearKeyCache below does the same.
		return RedisHelper.getInstance().getKeyCache(getCid(request, response).getConventionk(), key);
	}

	public static void clearKeyCache(HttpServletRequest request, HttpServletResponse response, String key) {
		RedisHelper.getInstance().clearKeyCache(getCid(request, response).getConventionk(), key);
	}

	public static boolean isSoftDel(SoftDelete softDelete) {
		return null != softDelete;
	}

	/**
	 * Holds one client's conventionk value; getCid builds a new instance on every call.
	 */
	public static class Cid {
		private String conventionk;

		public Cid(String conventionk) {
			this.conventionk = conventionk;
		}

		public String getConventionk() {
			return conventionk;
		}
	}
}
