package com.common.event;

import oa.entity.common.AccessLog;

/**
 * Posted on the EventBus; its subscriber saves the AccessLog.
 */
public class AccessLoggerEvent {
	private AccessLog accessLog;

	public AccessLoggerEvent(AccessLog accessLog) {
		this.accessLog = accessLog;
	}

	public AccessLog getAccessLog() {
		return accessLog;
	}
}
