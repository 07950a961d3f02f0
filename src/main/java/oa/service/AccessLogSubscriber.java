/*
 * Once Spring has injected the EventBus and the DAO, register() subscribes this bean to the bus.
 * From then on, every AccessLoggerEvent posted on that bus is passed to saveAccessLog, which saves
 * the event's AccessLog through the DAO.
 */
package oa.service;

import com.common.event.AccessLoggerEvent;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import oa.dao.common.AccessLogDao;

import org.springframework.stereotype.Component;

/**
 * Saves the AccessLog of every AccessLoggerEvent posted on the EventBus.
 */
@Component
public class AccessLogSubscriber {
	@Resource
	private EventBus eventBus;
	@Resource
	private AccessLogDao accessLogDao;

	@PostConstruct
	public void register() {
		eventBus.register(this);
	}

	@Subscribe
	public void saveAccessLog(AccessLoggerEvent event) {
		accessLogDao.save(event.getAccessLog());
	}
}
