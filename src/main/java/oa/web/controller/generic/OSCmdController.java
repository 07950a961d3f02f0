package oa.web.controller.generic;

import com.common.util.WebServletUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.servlet.http.HttpServletResponse;

import org.springframework.util.StreamUtils;
import org.springframework.web.util.HtmlUtils;

/**
 * Base of controllers that run an operating system command and show its output.
 */
public class OSCmdController {

	/**
	 * Runs command in folder (stderr merged into stdout) and writes the output as HTML.
	 */
	protected void executeOsCmdAction(HttpServletResponse response, String folder, Boolean goBack, String[] command) throws IOException {
		String output;
		if (null == folder || !new File(folder).isDirectory()) {
			output = "folder does not exist: " + folder;
		} else {
			Process process = new ProcessBuilder(command).directory(new File(folder)).redirectErrorStream(true).start();
			output = StreamUtils.copyToString(process.getInputStream(), Charset.defaultCharset());
			try {
				process.waitFor();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		StringBuilder html = new StringBuilder("<pre>").append(HtmlUtils.htmlEscape(output)).append("</pre>");
		if (Boolean.TRUE.equals(goBack)) {
			html.append("<a href=\"javascript:history.back()\">back</a>");
		}
		response.setContentType("text/html;charset=UTF-8");
		WebServletUtil.writeResponse(response, html.toString());
	}
}
