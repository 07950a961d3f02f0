/*
 * Unchecked business error with an optional error code; each static throwException helper builds
 * and throws one, so a call to it never returns normally.
 */
package com.common.bean.exception;

/**
 * A business error carrying an error code.
 */
public class LogicBusinessException extends RuntimeException {
	private String errorCode;

	public LogicBusinessException(String errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;
	}

	/**
	 * On this path errorCode stays null.
	 */
	public LogicBusinessException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public static void throwException(String errorCode, String msg) {
		throw new LogicBusinessException(errorCode, msg);
	}

	public static void throwException(String errorCode) {
		// The cast picks the (String, String) constructor over (String, Throwable), leaving the
		// message null.
		throw new LogicBusinessException(errorCode, (String) null);
	}

	public static void throwException(String msg, Throwable cause) {
		throw new LogicBusinessException(msg, cause);
	}
}
