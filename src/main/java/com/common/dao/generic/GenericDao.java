package com.common.dao.generic;

import com.common.dao.QueryConditionDto;
import com.common.util.ReflectHWUtils;
import com.string.widget.util.ValueWidget;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oa.util.ConditionQueryUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.BeanUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * Hibernate access to the entity class T (the type argument of the subclass).
 */
@Transactional
public abstract class GenericDao<T> extends UniversalDao {
	private Class<T> clz;

	public Class<T> getClz() {
		if (null == clz) {
			Class c = getClass();
			while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
				c = c.getSuperclass();
			}
			clz = (Class<T>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
		}
		return clz;
	}

	public Criteria createCriteria() {
		return getCurrentSession().createCriteria(getClz());
	}

	/**
	 * Criteria on clz: each non-empty conditionMap entry "property_operator" (equ, ne, like, gt,
	 * lt, ge, le) becomes a restriction, a String value converted to the property's type; the
	 * non-null fields of entityObj become equality conditions, except the interval ("lo--hi")
	 * ones, which come in the map as _ge/_le.
	 */
	public Criteria getCriteriaByMap(Class clz, QueryConditionDto dto) {
		Criteria criteria = getCurrentSession().createCriteria(clz);
		Map<String, Object> conditionMap = dto.getConditionMap();
		if (null != conditionMap) {
			for (Map.Entry<String, Object> entry : conditionMap.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				int index = key.lastIndexOf('_');
				if (index < 0 || ValueWidget.isNullOrEmpty(value)) {
					continue;
				}
				String property = key.substring(0, index);
				String operator = key.substring(index + 1);
				if (operator.equals("like")) {
					criteria.add(Restrictions.like(property, value.toString(), MatchMode.ANYWHERE));
					continue;
				}
				if (value instanceof String) {
					value = convert(clz, property, (String) value);
				}
				switch (operator) {
				case "equ":
					criteria.add(Restrictions.eq(property, value));
					break;
				case "ne":
					criteria.add(Restrictions.ne(property, value));
					break;
				case "gt":
					criteria.add(Restrictions.gt(property, value));
					break;
				case "lt":
					criteria.add(Restrictions.lt(property, value));
					break;
				case "ge":
					criteria.add(Restrictions.ge(property, value));
					break;
				case "le":
					criteria.add(Restrictions.le(property, value));
					break;
				default:
					break;
				}
			}
		}
		Object entityObj = dto.getEntityObj();
		if (null != entityObj) {
			List<String> intervals = new ArrayList<String>();
			for (Field f : ReflectHWUtils.getAllFieldList(entityObj.getClass())) {
				Object v = ReflectHWUtils.getObjectValue(entityObj, f);
				if (v instanceof String && ((String) v).contains("--")) {
					intervals.add(f.getName());
				}
			}
			ConditionQueryUtil.condition(entityObj, intervals.toArray(new String[0]), criteria);
		}
		return criteria;
	}

	/**
	 * The String value converted to the type of the property of clz; unchanged when the property
	 * is not a field of clz or has another type.
	 */
	private static Object convert(Class clz, String property, String value) {
		Field field = ReflectHWUtils.getField(clz, property);
		if (null == field) {
			return value;
		}
		Class type = field.getType();
		if (type == Integer.class || type == int.class) {
			return Integer.valueOf(value);
		}
		if (type == Long.class || type == long.class) {
			return Long.valueOf(value);
		}
		if (type == Double.class || type == double.class) {
			return Double.valueOf(value);
		}
		if (type == Boolean.class || type == boolean.class) {
			return Boolean.valueOf(value);
		}
		if (type == BigDecimal.class) {
			return new BigDecimal(value);
		}
		if (type == Date.class) {
			String pattern = value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
			try {
				return new SimpleDateFormat(pattern).parse(value);
			} catch (ParseException e) {
				throw new IllegalArgumentException(e);
			}
		}
		if (type.isEnum()) {
			return Enum.valueOf(type, value);
		}
		return value;
	}

	public Query createQuery(String hql) {
		return getCurrentSession().createQuery(hql);
	}

	public Serializable save(T t) {
		return getCurrentSession().save(t);
	}

	public T get(Serializable id) {
		return getCurrentSession().get(getClz(), id);
	}

	/**
	 * Copies the non-null fields of changes (except id) onto the row of clz with the given id.
	 */
	public void updateSpecial(Class clz, Serializable id, Object changes) {
		Object row = getCurrentSession().get(clz, id);
		Map<String, Object> values = new HashMap<String, Object>();
		for (Field f : ReflectHWUtils.getAllFieldList(changes.getClass())) {
			Object value = ReflectHWUtils.getObjectValue(changes, f);
			if (null != value && !f.getName().equals("id")) {
				values.put(f.getName(), value);
			}
		}
		ReflectHWUtils.setObjectValue(row, values);
		getCurrentSession().update(row);
	}

	/**
	 * Runs a native statement; a bad statement surfaces as Hibernate's SQLGrammarException.
	 */
	public void executeSql(final String sql) {
		getCurrentSession().doWork(connection -> {
			try (Statement statement = connection.createStatement()) {
				statement.execute(sql);
			}
		});
	}

	public Object createEmptyObj(Class clazz) {
		return BeanUtils.instantiateClass(clazz);
	}
}
