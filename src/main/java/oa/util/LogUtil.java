/*
 * Builds an unsaved AccessLog from the current request. It fills in the access type, the client
 * IP, the servlet path, the JSP folder, the controller info as JSON and the current time.
 */
package oa.util;

import com.common.util.WebServletUtil;
import com.io.hw.json.HWJacksonUtils;

import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import oa.entity.common.AccessLog;

public class LogUtil {

	/**
	 * A new AccessLog of this request; the caller adds description etc. and saves it.
	 */
	public static AccessLog logByMethod(HttpServletRequest request, int accessType, String jspFolder, HashMap<String, String> controllerInfo) {
		AccessLog accessLog = new AccessLog();
		accessLog.setAccessType(accessType);
		accessLog.setIp(WebServletUtil.getIpAddr(request));
		accessLog.setServletPath(request.getServletPath());
		accessLog.setJspFolder(jspFolder);
		// BaseController.getHandlerMethodCacheData builds a map of this shape, holding the entries
		// "controller" and "method".
		accessLog.setControllerInfo(HWJacksonUtils.getJsonP(controllerInfo));
		accessLog.setAccessTime(new Date());
		return accessLog;
	}
}
