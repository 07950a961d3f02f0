package oa.callback;

import java.io.IOException;
import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ui.Model;

/**
 * A single instance may be called several times; index tells the implementation which call this
 * is.
 */
public interface RequestCallback
{
	/**
	 * 
	 * @param model
	 * @param request
	 * @param response
	 * @param index 第几次回调
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 */
	public String callback(Model model, HttpServletRequest request,
			HttpServletResponse response, int index) throws ParseException,
			IOException;
}
