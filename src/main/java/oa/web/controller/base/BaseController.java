/*
 * Abstract base that subclasses complete with model setup, error handling, their view folder and
 * their current id. It provides the handler-method info that goes into access logs and saves
 * AccessLogs through the injected DAO.
 */
package oa.web.controller.base;

import java.util.HashMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import oa.dao.common.AccessLogDao;
import oa.entity.common.AccessLog;
import oa.util.SpringMVCUtil;

import org.springframework.ui.Model;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerMapping;

/**
 * Base of the controllers that log their accesses.
 */
public abstract class BaseController {
	@Resource
	private AccessLogDao accessLogDao;

	protected abstract void beforeAddInput(Model model, HttpServletRequest request);

	protected abstract void errorDeal(Model model);

	public abstract String getJspFolder();

	public abstract int getCurrentId();

	/**
	 * "controller" (class name) and "method" of the handler method of the current request.
	 */
	protected HashMap<String, String> getHandlerMethodCacheData() {
		// Reads the HandlerMethod that Spring MVC stores in the request once a mapping has
		// matched. This needs a request bound to the thread and handled by a HandlerMethod; the
		// cast fails for any other handler.
		HandlerMethod handlerMethod = (HandlerMethod) SpringMVCUtil.getRequest().getAttribute(HandlerMapping.BEST_MATCHING_HANDLER_ATTRIBUTE);
		HashMap<String, String> controllerInfo = new HashMap<String, String>();
		controllerInfo.put("controller", handlerMethod.getBeanType().getName());
		controllerInfo.put("method", handlerMethod.getMethod().getName());
		return controllerInfo;
	}

	protected void logSave(AccessLog accessLog, HttpServletRequest request) {
		// Saves right away through the DAO instead of posting an AccessLoggerEvent for
		// AccessLogSubscriber to save.
		accessLogDao.save(accessLog);
	}
}
