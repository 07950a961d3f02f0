/*
 * Downloads a picture from a caller-supplied link and saves it as a randomly named .jpg in the
 * upload location chosen by HWUtils. The link's host is resolved first. It is refused when it maps
 * to a loopback, site-local, link-local or wildcard address, unless the host name appears in the
 * comma-separated allowedHosts setting. Every outcome, success or error, is serialized as JSONP
 * and passed to HWUtils.notifyUploadResult. The method then returns an HTML label holding the
 * relative path, or a failure text.
 */
package oa.web.controller.common;

import com.http.util.HttpSocketUtil;
import com.io.hw.file.util.FileUtils;
import com.io.hw.json.HWJacksonUtils;
import com.string.widget.util.RandomUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oa.bean.UploadResult;
import oa.util.HWUtils;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/download", produces = "application/json;charset=UTF-8")
public class DownloadFromLinkController {
	protected static final Logger logger = Logger.getLogger(DownloadFromLinkController.class);
	/** Hosts of the internal network that links may still point at (comma separated) */
	@Value("${download.allowedHosts:}")
	private String allowedHosts;

	@ResponseBody
	@RequestMapping(value = "/link/pic", produces = "text/html;charset=UTF-8")
	public String jsonDown2(Model model, HttpServletRequest request, HttpServletResponse response,
			@RequestParam(required = false) String link) {// 外部网络
		UploadResult uploadResult = null;
		try {
			String host = new URL(link).getHost();
			InetAddress address = InetAddress.getByName(host);
			// Host names are compared exactly as split from the setting, so with "a.local,
			// b.local" the second entry is " b.local" and would not match the host "b.local".
			if (!Arrays.asList(allowedHosts.split(",")).contains(host) && (address.isLoopbackAddress()
					|| address.isSiteLocalAddress() || address.isLinkLocalAddress() || address.isAnyLocalAddress())) {
				throw new IOException("not an outside link:" + link);
			}
			byte[] bytes = HttpSocketUtil.httpDownlownPic(link, null);
			// The file name is three random characters plus .jpg, and the downloaded bytes are
			// stored under that extension as they are.
			uploadResult = HWUtils.getSavedToFile(request, RandomUtils.getRandomStr(3) + ".jpg", null, false);
			
			try {
				FileUtils.writeBytesToFile(bytes, uploadResult.getSavedFile());
				uploadResult.setSuccess(true);
			} catch (IOException e) {
				e.printStackTrace();
				logger.error(e.getMessage(), e);
				logger.error("writeBytesToFile error,SavedFile:" + uploadResult.getSavedFile(), e);
				uploadResult.setSuccess(false);
				uploadResult.setErrorMessage(e.getMessage());

			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			uploadResult = new UploadResult();
			uploadResult.setSuccess(false);
			uploadResult.setErrorMessage(e.getMessage());
		}
		String value = HWJacksonUtils.getJsonP(uploadResult);
		HWUtils.notifyUploadResult(request, response, value);

		if (null != uploadResult && uploadResult.isSuccess()) {
			return "<label id=\"downloadedPicId\">" + uploadResult.getRelativePath() + "</label><br ><br >";
		} else {
			return "下载外链失败";
		}

	}

}
