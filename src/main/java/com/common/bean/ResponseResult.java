package com.common.bean;

/**
 * The outcome of a remote call: HTTP status and response body.
 */
public class ResponseResult {
	private final int status;
	private final String body;

	public ResponseResult(int status, String body) {
		this.status = status;
		this.body = body;
	}

	@Override
	public String toString() {
		return "ResponseResult{status=" + status + ", body=" + body + "}";
	}
}
