/*
 * Issues Qiniu upload tokens and creates Qiniu buckets, using the AccessKey, SecretKey and bucket
 * read from config/upload.properties on each request. Both endpoints record an AccessLog built by
 * LogUtil. The token request posts it as an AccessLoggerEvent on the injected EventBus, while
 * bucket creation saves it through the base controller's logSave. BaseController's abstract hooks
 * are given empty or default bodies.
 */
package oa.web.controller.common;

import com.common.bean.BaseResponseDto;
import com.common.bean.ResponseResult;
import com.common.event.AccessLoggerEvent;
import com.common.util.RedisHelper;
import com.file.hw.props.GenericReadPropsUtil;
import com.google.common.eventbus.EventBus;
import com.qiniu.util.Auth;
import com.string.widget.util.ValueWidget;

import java.io.IOException;
import java.util.Properties;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oa.entity.common.AccessLog;
import oa.shortCut.LogicExc;
import oa.util.LogUtil;
import oa.util.QiniuUploadUtil;
import oa.web.controller.base.BaseController;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/qiniu")
public class QiniuUploadController extends BaseController{
	@Resource
	private EventBus eventBus;


	@ResponseBody
	@RequestMapping(value = "/token/json", produces = "application/json;charset=UTF-8")
	public String uploadToken(Model model, HttpSession session,
			HttpServletRequest request) throws IOException {
		String redisKey = "qiniu_upload_token";
		// The previously cached token is only printed; each call signs a fresh token below.
		String upTokenJson = RedisHelper.getInstance()
				.getCache(redisKey);

		System.out.println("upTokenJson :"+upTokenJson);
		  
		Properties properties = GenericReadPropsUtil.getProperties(true, "config/upload.properties");
		Auth auth = Auth.create(properties.getProperty("AccessKey"), properties.getProperty("SecretKey"));
		// The token lasts 3600*10 = 36000 seconds, or ten hours, while the Redis copy expires
		// after 3600*9 = 32400 seconds. So the cached token is dropped an hour before the token
		// itself runs out.
		String upToken = auth.uploadToken(properties.getProperty("bucket"), null, 3600 * 10L, null, true);
		RedisHelper.getInstance().saveExpxKeyCache(redisKey, upToken, 3600 * 9L);

		// The log entry is built with operation code 13, and its description contains the whole
		// token.
		AccessLog accessLog = LogUtil.logByMethod(request, 13, getJspFolder(), getHandlerMethodCacheData());
		accessLog.setDescription("获取七牛 token:" + upToken);

		AccessLoggerEvent accessLoggerEvent = new AccessLoggerEvent(accessLog);
		eventBus.post(accessLoggerEvent);
		return new BaseResponseDto(true).setValue(upToken).toJson();
	}
	

	@ResponseBody
	@RequestMapping(value = "/bucket/create", produces = "application/json;charset=UTF-8")
	public String createBucket(Model model, HttpSession session, String  bucket,HttpServletRequest request) throws IOException {
		 
		Properties properties = GenericReadPropsUtil.getProperties(true, "config/upload.properties");
		String secretKey =properties.getProperty("SecretKey");
		String accessKey =properties.getProperty("AccessKey");
		// Missing credentials are reported through LogicExc.throwEx with code 1001.
		if(ValueWidget.isNullOrEmpty(secretKey)||ValueWidget.isNullOrEmpty(accessKey)){
			LogicExc.throwEx("1001", "please offer parameter \"SecretKey\" and \"AccessKey\",see config:\"config/upload.properties\"");
		}
		
		// An empty bucket parameter falls back to the bucket name in the properties file.
		if(ValueWidget.isNullOrEmpty(bucket))
		{
			bucket=properties.getProperty("bucket");
		}
		ResponseResult responseResult=QiniuUploadUtil.createBucket(secretKey, accessKey, bucket);
		
		String result=responseResult.toString();
		
		// Bucket creation is logged with code 14 and the result text, and the entry also carries
		// both keys before logSave stores it.
		AccessLog accessLog = LogUtil.logByMethod(request, 14, getJspFolder(), getHandlerMethodCacheData());
		accessLog.setDescription("创建七牛 存储空间:" + bucket);
		accessLog.setOperateResult(result);
		accessLog.setAccessKey(accessKey);
		accessLog.setSecretKey(secretKey);
		logSave(accessLog, request);
		
		
		
		return result;
		 
	 
		 
	}

	/**
	 * These overrides satisfy BaseController. getJspFolder returns null, and that null is what
	 * both LogUtil.logByMethod calls above receive.
	 */
	@Override
	protected void beforeAddInput(Model model, HttpServletRequest request) {
		
	}

	@Override
	protected void errorDeal(Model model) {
		
	}

	@Override
	public String getJspFolder() {
		return null;
	}

	@Override
	public int getCurrentId() {
		return 0;
	}

}
