/*
 * Gives DAOs a Hibernate session from an injected SessionFactory and builds Criteria queries from
 * plain condition maps for any entity class. listByPage builds the same condition Criteria twice.
 * It counts rows with the first and pages the second, so the count covers all matching rows while
 * out receives one page. getCurrentSession needs the factory set through the autowired setter
 * before first use.
 */
package com.common.dao.generic;

import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Hibernate access not bound to one entity class.
 */
@Transactional
public abstract class UniversalDao {
	private SessionFactory sessionFactory;

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	@Autowired
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public Session getCurrentSession() {
		return sessionFactory.getCurrentSession();
	}

	public long count(Criteria criteria) {
		// setProjection replaces the selection with a row count, so this Criteria can no longer
		// list entities; uniqueResult yields that count as a Long.
		return (Long) criteria.setProjection(Projections.rowCount()).uniqueResult();
	}

	public void paging(Criteria criteria, int start, int max) {
		// start is a zero-based row offset and max the page size; for example start 20 and max 10
		// give rows 21 to 30.
		criteria.setFirstResult(start);
		criteria.setMaxResults(max);
	}

	/**
	 * Adds one page of the clazz rows matching conditions to out and returns the number of all
	 * matching rows. isLike: String values are matched with like instead of equality.
	 */
	public long listByPage(Class clazz, Map conditions, List out, int start, int size, boolean isLike) {
		long count = count(conditionCriteria(clazz, conditions, isLike));
		// A fresh Criteria is needed because the one counted above now carries the row-count
		// projection.
		Criteria criteria = conditionCriteria(clazz, conditions, isLike);
		paging(criteria, start, size);
		out.addAll(criteria.list());
		return count;
	}

	private Criteria conditionCriteria(Class clazz, Map<String, Object> conditions, boolean isLike) {
		Criteria criteria = getCurrentSession().createCriteria(clazz);
		if (null != conditions) {
			for (Map.Entry<String, Object> entry : conditions.entrySet()) {
				// Only String values use like when isLike is set; other values use eq. For example
				// {name: "ab", age: 3} gives name like %ab% and age = 3.
				if (isLike && entry.getValue() instanceof String) {
					criteria.add(Restrictions.like(entry.getKey(), (String) entry.getValue(), MatchMode.ANYWHERE));
				} else {
					criteria.add(Restrictions.eq(entry.getKey(), entry.getValue()));
				}
			}
		}
		return criteria;
	}
}
