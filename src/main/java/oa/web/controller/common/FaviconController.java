/*
 * Serves /favicon.ico by reading a fixed icon file under WEB-INF/static/img/ico inside the webapp
 * folder. It returns the file's bytes with a Content-Disposition header built by WebServletUtil.
 */
package oa.web.controller.common;

import com.common.util.WebServletUtil;
import com.io.hw.file.util.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oa.service.DictionaryParam;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 返回网站图标 favicon.ico
 * 
 */
@Controller
public class FaviconController {
	@RequestMapping(value = "/favicon.ico", produces = "image/x-icon")
	public ResponseEntity<byte[]> favicon(Model model, HttpServletRequest request,
			HttpServletResponse response) throws IOException {

		HttpHeaders headers = new HttpHeaders();
		headers.set("Content-Disposition", WebServletUtil.getContentDisposition(true, "favicon.ico"));

		String webappPath = null;
		// When WebServletUtil.isLocalIp accepts the request, the servlet context's real path is
		// used. Otherwise the folder comes from the global_setting dictionary entry WEB-INF_LOC.
		if (WebServletUtil.isLocalIp(request)) {
			webappPath = WebServletUtil.getRealPath(request);
		} else {
			webappPath =DictionaryParam.get("global_setting", "WEB-INF_LOC");
		}
		// A missing folder falls back to a relative path. A trailing separator is then added, so
		// on Unix /srv/app becomes /srv/app/ before the icon path is appended.
		if (null == webappPath) {
			webappPath = "";
		}
		if (!webappPath.endsWith(File.separator)) {
			webappPath += File.separator;
		}

		return new ResponseEntity<byte[]>(
				FileUtils
						.getBytes4File(webappPath + "WEB-INF/static/img/ico/bitbug_favicon.ico"),
				headers, HttpStatus.OK);

	}
}
