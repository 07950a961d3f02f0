/*
 * Builds the JSON reply of an interface from a success flag, an error code, an error message and a
 * value. Its setters return the object so they can be chained, and toJson hands the four fields to
 * HWJacksonUtils.getJsonP.
 */
package com.common.bean;

import com.io.hw.json.HWJacksonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JSON answer of an interface: result, errorCode, errorMessage, value.
 */
public class BaseResponseDto {
	private boolean result;
	private String errorCode;
	private String errorMessage;
	private Object value;

	public BaseResponseDto() {
	}

	public BaseResponseDto(boolean result) {
		this.result = result;
	}

	public static String jsonValue(Object value) {
		// This is the success reply, so errorCode and errorMessage stay null.
		return new BaseResponseDto(true).setValue(value).toJson();
	}

	public String toJson() {
		// The LinkedHashMap keeps the keys in the order result, errorCode, errorMessage, value for
		// the serializer.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("result", result);
		map.put("errorCode", errorCode);
		map.put("errorMessage", errorMessage);
		map.put("value", value);
		return HWJacksonUtils.getJsonP(map);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public BaseResponseDto setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public String getMsgOfError() {
		return errorMessage;
	}

	public BaseResponseDto setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		return this;
	}

	public BaseResponseDto setValue(Object value) {
		this.value = value;
		return this;
	}
}
