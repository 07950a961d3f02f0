/*
 * Keeps login state in two places: a per-client Redis key cache addressed by the conventionk that
 * SpringMVCUtil.getCid derives from the request and response, and the HTTP session. saveLoginInfo
 * writes the "logined" flag, the user JSON, the user's class name and a random token into the key
 * cache. It also stores the user JSON under that token for 30 days and mirrors user and flag into
 * the session. isLogined and checkLogin read this state back, the cache path rechecking the user
 * against the database; checkToken rebuilds cache state from a token, and logout clears all of it.
 */
package oa.util;

import com.common.entity.user.interf.GenericUser;
import com.common.util.RedisHelper;
import com.common.util.WebServletUtil;
import com.io.hw.json.HWJacksonUtils;
import com.string.widget.util.ValueWidget;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oa.bean.SpringMVCContext;
import oa.dao.GenericUserDao;

import org.apache.log4j.Logger;
import org.hibernate.TransactionException;
import org.springframework.transaction.CannotCreateTransactionException;

/**
 * 登录认证
 */
public class AuthenticateUtil {

	private final static Logger logger = Logger.getLogger(AuthenticateUtil.class);

	/**
	 * 判断用户是否登录
	 * 
	 * @param user
	 * @param loginFlag
	 * @return true: 表示用户登录成功. false: 用户未登录
	 */
	public static boolean isLogined(GenericUser user, String loginFlag) {
		// Logged in only when the user is non-empty, has a non-empty username, and the flag equals
		// "success" ignoring case, so "SUCCESS" also passes.
		return (!ValueWidget.isNullOrEmpty(user) && !ValueWidget.isNullOrEmpty(user.getUsername()) && "success".equalsIgnoreCase(loginFlag));
	}

	/**
	 * 获取缓存中登录用户的真实类型
	 * 
	 * @param conventionk
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static Class getLoginedRealClass(String conventionk) throws ClassNotFoundException {
		// Reads the class name that saveLoginInfo stored under "user_realclass"; a missing entry
		// returns null, which getGenericUser later turns into GenericUser.class.
		String entityClassName = RedisHelper.getInstance().getKeyCache(conventionk, "user_realclass");
		if (!ValueWidget.isNullOrEmpty(entityClassName)) {
			// Rewrites class names cached under the two other package prefixes to the "oa" package
			// so Class.forName resolves them here; a name still not found throws
			// ClassNotFoundException to the caller.
			if (entityClassName.contains("girltest") || entityClassName.contains("house.ujiayigou")) 
				entityClassName = entityClassName.replace("com.girltest", "oa").replace("com.house.ujiayigou", "oa");
			return Class.forName(entityClassName);
		}
		return null;
	}

	/**
	 * 判断用户是否已经登录
	 * 
	 * @param session
	 * @return true: 表示用户登录成功. false: 用户未登录
	 */
	public static boolean isLogined(HttpSession session) {
		// Both attributes are written by saveLoginInfo or by the cache-based isLogined below; a
		// session lacking either counts as not logged in.
		String loginFlag = (String) session.getAttribute("logined");
		GenericUser user = (GenericUser) session.getAttribute("user");
		return isLogined(user, loginFlag);
	}

	public static boolean isLogined(HttpServletResponse response, Class clazz) {
		HttpServletRequest request = SpringMVCUtil.getRequest();
		return isLogined(response, request, clazz);
	}

	/**
	 * 判断是否已经在redis, session 登录
	 * 
	 * @param request
	 * @param response
	 * @param clazz
	 * @return
	 */
	public static boolean isLogined(HttpServletResponse response, HttpServletRequest request, Class clazz) {
		// The conventionk must match the one used in saveLoginInfo, or the "logined" and "user"
		// entries read here come back empty.
		String conventionk = SpringMVCUtil.getCid(request, response).getConventionk();
		String loginFlag = RedisHelper.getInstance().getKeyCache(conventionk, "logined");

		// 从缓存中读取用户信息
		GenericUser user = getGenericUser(conventionk, clazz);
		// A cache login is confirmed against the database before the session is refreshed; if no
		// "userDao" bean is found, only the error is logged and the cached user is trusted.
		boolean isLogined = isLogined(user, loginFlag);
		if (isLogined) {
			// 从数据库校验用户是否存在
			GenericUserDao userDao = (GenericUserDao) SpringMVCUtil.getBean(request, "userDao");
			if (null == userDao) {
				logger.error("isLogined userDao is null");
			} else {
				GenericUser genericUser = null;
				try {
					// A failure to open a transaction is logged and leaves genericUser null, so it
					// is handled exactly like a user missing from the database.
					genericUser = (GenericUser) userDao.get(user.getId());
				} catch (CannotCreateTransactionException e) {
					e.printStackTrace();
					logger.error("JDBC begin transaction failed", e);
				} catch (TransactionException ex) {
					logger.error("JDBC begin transaction failed2", ex);
				}

				// A cached user with no matching database row forces a full logout, clearing both
				// the cache and the session, and reports not logged in.
				if (null == genericUser) {
					logger.error("用户信息不一致导致退出,user2:" + HWJacksonUtils.getJsonP(user) + " , genericUser:" + HWJacksonUtils.getJsonP(genericUser));
					logout(request, request.getSession(), response);
					return false;
				}
			}

			// Copies the cached login into the session so that the next isLogined(HttpSession)
			// call succeeds without going to Redis.
			HttpSession session = request.getSession(true);
			// 设置session
			session.setAttribute("user", user);
			session.setAttribute("logined", "success");
		}
		return isLogined;
	}

	/**
	 * Deserializes the cached "user" JSON into clazz; a null clazz means GenericUser, and any
	 * deserialization exception is logged and returns null.
	 */
	public static GenericUser getGenericUser(String conventionk, Class clazz) {
		GenericUser user = null;
		String userJson = RedisHelper.getInstance().getKeyCache(conventionk, "user");
		try {
			if (null == clazz)
				clazz = GenericUser.class;
			user = (GenericUser) HWJacksonUtils.deSerialize(userJson, clazz);
			return user;
		} catch (Exception e) {
			logger.error("clazz:" + clazz.getName(), e);
			e.printStackTrace();
		}
		return null;
	}

	public static GenericUser logout(HttpSession session, HttpServletResponse response) {
		return logout(null, session, response);
	}

	/**
	 * <pre>
	 * 1.清除session
	 * 2.清除cookie
	 * 3.清除缓存
	 * </pre>
	 * 
	 * @param request
	 * @param session
	 * @param response
	 * @return
	 */
	public static GenericUser logout(HttpServletRequest request, HttpSession session, HttpServletResponse response) {
		// With no request passed in, the current request comes from SpringMVCUtil, which the
		// conventionk lookup below needs.
		if (null == request)
			request = SpringMVCUtil.getRequest();

		// The token names the 30-day global entry created by saveLoginInfo; it is removed first so
		// checkToken can no longer revive the login.
		String uuid = SpringMVCUtil.getKeyCache(request, response, "token");
		if (null != uuid)
			RedisHelper.getInstance().clearCache(uuid);

		GenericUser user = (GenericUser) session.getAttribute("user");
		session.removeAttribute("user");
		session.removeAttribute("userId_userId");
		session.removeAttribute("logined");
		session.removeAttribute("user_realclass");

		String conventionk = SpringMVCUtil.getCid(request, response).getConventionk();
		// When the session held no user, the user is recovered from the cache; this must run
		// before "user" is cleared below, or the returned user would be lost.
		if (null == user) {
			user = getGenericUser(conventionk, GenericUser.class);
		}

		// Clears the same keys that saveLoginInfo writes, so a later isLogined or getCookieUser
		// finds nothing.
		SpringMVCUtil.clearKeyCache(request, response, "user");
		SpringMVCUtil.clearKeyCache(request, response, "userId_userId");
		SpringMVCUtil.clearKeyCache(request, response, "logined");
		SpringMVCUtil.clearKeyCache(request, response, "user_realclass");

		SpringMVCUtil.clearKeyCache(request, response, "token");

		logger.error("logout,user:" + HWJacksonUtils.getJsonP(user) + " ,conventionk:" + conventionk);
		return user;
	}

	/**
	 * 判断用户是否存在session或者缓存, 当有一方存在时，认为用户已经登录
	 * 
	 * @param response
	 * @param session
	 * @return
	 */
	public static boolean checkLogin(HttpServletResponse response, HttpSession session, Class clazz) {
		// The session is checked first and short-circuits; the cache and database path runs only
		// when the session has no login.
		return isLogined(session) || isLogined(response, clazz);
	}

	public static boolean checkLogin(HttpServletResponse response, HttpServletRequest request, HttpSession session, Class clazz) {
		return isLogined(session) || isLogined(response, request, clazz);
	}

	/**
	 * 用户校验凭证Token
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	public static boolean checkToken(HttpServletRequest request, HttpServletResponse response) {
		String token = request.getParameter("token");
		if (!ValueWidget.isNullOrEmpty(token)) {
			// The token is a global cache key, not one scoped to the client, so a token created
			// for one client restores that user for whichever client presents it.
			String userJson = RedisHelper.getInstance().getCache(token);
			if (!ValueWidget.isNullOrEmpty(userJson)) {
				// 成功登录
				String conventionk = SpringMVCUtil.getCid(request, response).getConventionk();
				// Writes only the flag and user JSON, not "user_realclass", so getCookieUser falls
				// back to GenericUser for a login restored this way.
				RedisHelper.getInstance().saveKeyCache(conventionk, "logined", "success");
				RedisHelper.getInstance().saveKeyCache(conventionk, "user", userJson);
				return true;
			}
		}
		return false;
	}

	/**
	 * 保存用户登录信息到session, cookie等
	 * 
	 * @param request
	 * @param response
	 * @param user
	 * @param conventionk
	 */
	public static void saveLoginInfo(HttpServletRequest request, HttpServletResponse response, GenericUser user, String conventionk) {
		// Lifetime of the login in hours: 30*24 = 720, so the token entry lives 3600*720 =
		// 2,592,000 seconds, which is 30 days.
		int saveHours = 30*24;
		if (ValueWidget.isNullOrEmpty(conventionk)) {
			conventionk = SpringMVCUtil.getCid(request, response).getConventionk();
		}
		/*
		 * 用户已经登录, 保存用户信息中成功登录的标示到缓存中
		 */
		RedisHelper.getInstance().saveKeyCache(conventionk, "logined", "success");
		// The JSON is serialized once and reused for both the per-client "user" key and the token
		// entry, so both hold the same content.
		String userJson = HWJacksonUtils.getJsonP(user);
		/*
		 * 保存用户的信息到缓存中
		 */
		RedisHelper.getInstance().saveKeyCache(conventionk, "user", userJson);
		/*
		 * 存储用户原始的类型, 供AuthenticateUtil.getLoginedRealClass使用
		 */
		String entityClass = user.getClass().getName();
		RedisHelper.getInstance().saveKeyCache(conventionk, "user_realclass", entityClass);
		/*
		 * 用户uuid存入缓存，当然缓存过期时间与用户登录时效一样
		 */
		String uuid = UUID.randomUUID().toString();
		// The token is kept per client so that logout can find and delete the global entry, which
		// is keyed by this same UUID.
		RedisHelper.getInstance().saveKeyCache(conventionk, "token", uuid);
		/**
		 * 缓存生存周期为30天
		 */
		RedisHelper.getInstance().saveExpxKeyCache(uuid, userJson, 3600 * saveHours);

		HttpSession session = request.getSession(true);
		// 设置session
		session.setAttribute("user", user);
		// 保存用户原始的类型
		session.setAttribute("user_realclass", entityClass);

		session.setAttribute("logined", "success");

		// 设置cookie, Session保存30天
		try {
			// Passes the same 720 hours so the session cookie outlives the browser session; an
			// encoding failure is only logged and leaves the cache and session login in place.
			WebServletUtil.setSessionIdCookie(session.getId(), response, saveHours);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			logger.error("save JSESSIONID to cookie failed", e);
		}
	}

	/**
	 * 从cookie获取登录用户信息
	 * 
	 * @param response
	 * @param request
	 * @return
	 */
	public static GenericUser getCookieUser(HttpServletResponse response, HttpServletRequest request) {
		GenericUser cookieUser = null;
		try {
			String conventionk = SpringMVCUtil.getCid(request, response).getConventionk();
			// Uses the stored concrete class so the returned object has the subtype's fields; a
			// class that cannot be loaded is logged and yields null.
			Class entityClass = AuthenticateUtil.getLoginedRealClass(conventionk);
			cookieUser = AuthenticateUtil.getGenericUser(conventionk, entityClass);
		} catch (ClassNotFoundException e) {
			logger.error("get uers info from cookie happen error", e);
		}
		return cookieUser;
	}

	/**
	 * 更新Cache中用户信息
	 * 
	 * @param userJson
	 */
	public static void updateCacheUserInfo(String userJson) {
		SpringMVCContext springMVCContext = SpringMVCUtil.getSpringMVCContext();
		// Clears "user" through SpringMVCUtil and then rewrites it under the conventionk of the
		// current request; other keys such as "user_realclass" are left unchanged.
		SpringMVCUtil.clearKeyCache(springMVCContext.getRequest(), springMVCContext.getResponse(), "user");
		String conventionk = SpringMVCUtil.getCid(springMVCContext.getRequest(), springMVCContext.getResponse()).getConventionk();
		RedisHelper.getInstance().saveKeyCache(conventionk, "user", userJson);
	}

	/**
	 * 业务是否传入conventionk还是从 URL中获取
	 * 
	 * @param response
	 * @param request
	 * @param entityClass
	 * @return
	 */
	public static String getConventionk(HttpServletResponse response, HttpServletRequest request, Class entityClass) {
		String conventionk = null;
		// This login check runs the full cache and database validation, so a stale cache entry can
		// trigger a logout as a side effect before the conventionk is returned.
		if (isLogined(response, request, entityClass)) {
			conventionk = SpringMVCUtil.getCid(request, response, true).getConventionk();
		} else {
			conventionk = SpringMVCUtil.getCid(request, response).getConventionk();
		}
		return conventionk;
	}

	public static boolean isNeedLogin(String path) {
		// Returns true when the path contains "login/", "logout" or "checkLogin", or ends with
		// "/c/j" or "/columnDescription/json"; a null path yields false.
		return path != null && (path.contains("login/") || path.endsWith("/c/j") || path.endsWith("/columnDescription/json") || path.contains("logout") || path.contains("checkLogin"));
	}
}
