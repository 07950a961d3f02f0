/*
 * Carries the conditions of one query: a raw map, an example entity and a count-only flag. Each
 * setter returns the object so all three can be set in one chain.
 */
package com.common.dao;

import java.util.Map;

/**
 * Query conditions: conditionMap keys are property + "_" + operator, entityObj's non-null fields
 * are equality conditions.
 */
public class QueryConditionDto {
	private Map conditionMap;
	private Object entityObj;
	/**
	 * Boxed Boolean, so null means the flag was never set, which is distinct from false.
	 */
	private Boolean justCount;

	public Map getConditionMap() {
		return conditionMap;
	}

	public QueryConditionDto setConditionMap(Map conditionMap) {
		this.conditionMap = conditionMap;
		return this;
	}

	public Object getEntityObj() {
		return entityObj;
	}

	public QueryConditionDto setEntityObj(Object entityObj) {
		this.entityObj = entityObj;
		return this;
	}

	public Boolean getJustCount() {
		return justCount;
	}

	public QueryConditionDto setJustCount(Boolean justCount) {
		this.justCount = justCount;
		return this;
	}
}
