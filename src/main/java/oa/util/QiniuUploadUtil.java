package oa.util;

import com.common.bean.ResponseResult;
import com.file.hw.props.GenericReadPropsUtil;
import com.qiniu.common.QiniuException;
import com.qiniu.http.Response;
import com.qiniu.storage.BucketManager;
import com.qiniu.storage.Configuration;
import com.qiniu.util.Auth;

import java.io.IOException;

/**
 * 七牛存储空间操作
 */
public class QiniuUploadUtil {
	/**
	 * Creates the bucket (region z0) on the rs server that config/upload.properties names (rsHost, host:port over http).
	 * A refusal comes back as the result (status and body), not as an exception.
	 */
	public static ResponseResult createBucket(String secretKey, String accessKey, String bucket) throws IOException {
		// createBucket of SDK 7.2.29 posts to Configuration.defaultRsHost, whatever the region says
		Configuration.defaultRsHost = GenericReadPropsUtil.getProperties(true, "config/upload.properties").getProperty("rsHost");
		Configuration configuration = new Configuration();
		configuration.useHttpsDomains = false;
		BucketManager bucketManager = new BucketManager(Auth.create(accessKey, secretKey), configuration);
		try {
			Response response = bucketManager.createBucket(bucket, "z0");
			return new ResponseResult(response.statusCode, response.bodyString());
		} catch (QiniuException e) {
			// no response (server not reached): code -1 and the cause
			return new ResponseResult(e.code(), e.response == null ? String.valueOf(e.getCause()) : e.response.bodyString());
		}
	}
}
