/*
 * Helpers for handling uploads. getSavedToFile works out where an upload goes under the webapp's
 * real path and creates the folders for it. notifyUploadResult hands a JSON result to the view as
 * the request attribute "uploadResult".
 */
package oa.util;

import com.common.util.WebServletUtil;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oa.bean.UploadResult;

public class HWUtils {

	/**
	 * The file fileName in the webapp's folder upload[/subFolder], its parent folders created. Nothing is written.
	 */
	public static UploadResult getSavedToFile(HttpServletRequest request, String fileName, String subFolder, boolean unused) {
		// A null subFolder drops that path segment: file name "a.png" gives "upload/a.png", and
		// subFolder "img" gives "upload/img/a.png".
		String relativePath = "upload/" + (null == subFolder ? "" : subFolder + "/") + fileName;
		File savedFile = new File(WebServletUtil.getRealPath(request), relativePath);
		savedFile.getParentFile().mkdirs();
		UploadResult uploadResult = new UploadResult();
		uploadResult.setSavedFile(savedFile);
		uploadResult.setRelativePath(relativePath);
		return uploadResult;
	}

	public static void notifyUploadResult(HttpServletRequest request, HttpServletResponse response, String json) {
		request.setAttribute("uploadResult", json);
	}
}
