/*
 * Request filter that checks the servlet path. If the path contains the text "null" or
 * "undefined", it writes a JSON error with code 1001 and does not continue the chain. Any other
 * path, including a null or empty one, is passed on to the next filter.
 */
package oa.web.responsibility.impl.custom;

import com.common.bean.BaseResponseDto;
import com.common.util.WebServletUtil;
import com.string.widget.util.ValueWidget;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import oa.web.request.HttpPutFormContentRequestWrapper;
import oa.web.responsibility.IRequestFilter;
import oa.web.responsibility.RequestFilterChain;

public class CheckServletPathLegality implements IRequestFilter {
    @Override
    public void doFilter(HttpPutFormContentRequestWrapper request, HttpServletResponse response, RequestFilterChain filterChain) throws IOException, ServletException {
        String servletPath = request.getServletPath();
        if(ValueWidget.isNullOrEmpty(servletPath)){
            filterChain.doFilter(request, response);
            return;
        }
        // This is a case-sensitive substring test. For example, "/user/undefined/list" and
        // "/nullable/x" are both rejected, while "/user/NULL" passes.
        if(!servletPath.contains("null") && !servletPath.contains("undefined")){
            filterChain.doFilter(request, response);
            return;
        }
        // The chain stops here, so no later filter or handler runs for this request.
        WebServletUtil.writeResponse(response, new BaseResponseDto().setErrorCode("1001").setErrorMessage("接口路径不合法,不允许包含null:"+servletPath).toJson());
    }
}
