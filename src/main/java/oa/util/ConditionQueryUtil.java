/*
 * Helpers for building Hibernate queries. One group shapes Criteria: like-OR lists, equality
 * conditions taken from an object's non-empty fields, and reuse of association sub-criteria so a
 * join is created only once. Another edits HQL text by prefixing count selects, appending a
 * soft-delete condition and inserting fragments before "order by". The DAO filter chain is reset
 * before each run so it can be reused, for example for a list query followed by its count.
 */
package oa.util;

import com.common.dao.annotation.SoftDelete;
import com.common.dao.generic.GenericDao;
import com.common.util.PageUtil;
import com.common.util.ReflectHWUtils;
import com.common.util.SystemHWUtil;
import com.common.web.view.PageView;
import com.string.widget.util.RegexUtil;
import com.string.widget.util.ValueWidget;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oa.bean.SubCriteriaDto;
import oa.dao.responsibility.DaoFilterChain;
import oa.dao.responsibility.DaoRequest;
import oa.dao.responsibility.DaoResponse;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.hibernate.internal.CriteriaImpl;

/**
 * 组件通用的条件查询
 */
public class ConditionQueryUtil {

	/**
	 * 处理区间段
	 * 
	 * @param betweenArr
	 * @return
	 */
	public static String[] dealIntervalSection(String[] betweenArr) {
		// Fills open ends of a "from--to" range; "10--" splits to ["10"] because split drops
		// trailing empty strings, so the result is ["10", "2147483647"]. "--5" becomes ["0", "5"].
		// The input array is modified in place when it has two parts.
		if (betweenArr[0].equals("")) {
			betweenArr[0] = "0";
		}
		if (betweenArr.length == 1) {
			return new String[] { betweenArr[0], String.valueOf(Integer.MAX_VALUE) };
		} else {
			if (betweenArr[1].equals("")) {
				betweenArr[1] = String.valueOf(Integer.MAX_VALUE);
			}
		}
		return betweenArr;
	}

	public static void inLike(Criteria criteria, String key, String val) {
		// ",," separates alternatives: "ab,,cd" adds key like %ab% OR key like %cd%; a value with
		// no ",," adds one like.
		String[] strings = val.split(",,");
		Criterion c1 = Restrictions.like(key, strings[0], MatchMode.ANYWHERE);
		int length = strings.length;
		if (length == 1) {
			criteria.add(c1);
			return;
		}
		for (int i = 1; i < length; i++) {
			c1 = Restrictions.or(c1, Restrictions.like(key, strings[i], MatchMode.ANYWHERE));
		}
		criteria.add(c1);
	}

	/**
	 * 判断出现 No row with the given identifier exists 自动处理逻辑
	 * 
	 * @param errorMessage
	 */
	public static void noIdentifierExists(String errorMessage, GenericDao genericDao) {
		if (!ValueWidget.isNullOrEmpty(errorMessage) && errorMessage.contains("No row with the given identifier exists")) {
			// Cuts the message at the first ']' after the phrase, because the greedy pattern below
			// takes the last bracket pair in the text.
			int end = errorMessage.indexOf(']', errorMessage.indexOf("No row with the given identifier exists"));
			if (end != -1) {
				errorMessage = errorMessage.substring(0, end + 1);
			}

			// For "...exists: [xxx.entity.user.User#3]" this yields "xxx.entity.user.User#3", then
			// id "3" and entity "User".
			String entityAndId = errorMessage.replaceAll(".*\\[([^]]+)\\].*", "$1");
			// No row with the given identifier exists: [xxx.entity.user.User#3]
			System.out.println("entityAndId :" + entityAndId);
			String[] entityIDArr = entityAndId.split("#");
			String id = entityIDArr[1].trim();
			System.out.println("id :" + id);
			String entity = entityIDArr[0].replaceAll(".*\\.", ""); // User
			// Deletes rows of the DAO's own entity whose association (named from the entity via
			// ValueWidget.title) points at the missing id.
			genericDao.createQuery("delete from " + genericDao.getClz().getSimpleName() + " a" + " where a." + ValueWidget.title(entity) + ".id=" + id).executeUpdate();
		}
	}

	/**
	 * 判断出现 No row with the given identifier exists
	 * 
	 * @param errorMessage
	 */
	public static boolean noRow(String errorMessage) {
		return !ValueWidget.isNullOrEmpty(errorMessage) && errorMessage.contains("No row with the given identifier exists");
	}

	/**
	 * 获取过滤后的criteria
	 * 
	 * @param queryRequest
	 * @param daoFilterChain
	 * @return
	 */
	public static Criteria filterCriteria(DaoRequest queryRequest, DaoFilterChain daoFilterChain) {
		DaoResponse queryResponse = filterCriteriaResponse(queryRequest, daoFilterChain);
		return queryResponse.getCriteria();
	}

	/**
	 * 获取经过过滤器处理后的响应实体
	 * 
	 * @param queryRequest
	 * @param daoFilterChain
	 * @return
	 */
	public static DaoResponse filterCriteriaResponse(DaoRequest queryRequest, DaoFilterChain daoFilterChain) {
		DaoResponse queryResponse = new DaoResponse();
		// The response starts with result "result"; the filters in the chain fill in the Criteria
		// that callers read back.
		queryResponse.result = "result";
		// 针对第二次查询情况:如: 查询所有及其总数
		daoFilterChain.reset();
		daoFilterChain.doFilter(queryRequest, queryResponse);
		System.out.println("request :" + queryRequest.msg);
		System.out.println("response :" + queryResponse.result);
		return queryResponse;
	}

	/**
	 * @param obj
	 * @param excludeProperties
	 *            : 排除条件
	 * @param criteria
	 */
	public static void condition(Object obj, String[] excludeProperties, Criteria criteria) {
		// Adds one equality condition per field of obj and its superclasses; "id", excluded names
		// and empty values are skipped.
		List<Field> fieldsList = ReflectHWUtils.getAllFieldList(obj.getClass());
		for (int i = 0; i < fieldsList.size(); i++) {
			Field f = fieldsList.get(i);
			if (f.getName().equals("id")) {
				continue;
			}
			if (SystemHWUtil.isContains(excludeProperties, f.getName())) {
				continue;
			}
			Object propertyValue = ReflectHWUtils.getObjectValue(obj, f);
			if (!ValueWidget.isNullOrEmpty(propertyValue))
				criteria.add(Restrictions.eq(f.getName(), propertyValue));
		}
	}

	public static String[] getBetweenInterval(String valSection1) {
		// Splits on "--", so "5--20" becomes ["5", "20"] before the open ends are filled.
		String[] betweenArr = valSection1.split("--");
		betweenArr = dealIntervalSection(betweenArr);// 处理起始段
		return betweenArr;
	}

	/**
	 * 获取统计数
	 * 
	 * @param count
	 * @param hql
	 * @return
	 */
	public static String getCountQuery(Boolean count, String hql) {
		// A null count is treated as false, leaving the HQL unchanged.
		if (null != count && count) {
			hql = "select count(id) " + hql;
		}
		return hql;
	}

	/**
	 * 软删除的实体只查询未被删除的记录
	 * 
	 * @param clz
	 * @param hql
	 * @return
	 */
	public static String SoftDeleteHql(Class clz, String hql) {
		if (null != clz) {
			// 防止软删除.查询出被删除了记录
			SoftDelete softDeleteAnnotation = (SoftDelete) clz.getAnnotation(SoftDelete.class);
			// Appends " and <column>=1", so the HQL must already end inside a where clause for the
			// result to parse.
			if (SpringMVCUtil.isSoftDel(softDeleteAnnotation)) {
				hql = hql + " and " + softDeleteAnnotation.value() + "=" + 1;
			}
			return hql;
		}
		return hql;
	}

	/**
	 * hql - order by xxx 之间插入where的过滤条件
	 * 
	 * @param hql
	 * @param enableAppendSql
	 * @return
	 */
	public static String insertSqlFragmentInOrderBy(String hql, String enableAppendSql) {
		// Puts the fragment just before "order by" so it joins the where conditions rather than
		// following the ordering; the fragment must bring its own leading space.
		if (RegexUtil.contain2(hql, "order by")) {
			int index = hql.indexOf("order by");
			if (index == -1) {
				index = hql.indexOf("ORDER BY");
			}
			hql = hql.substring(0, index) + enableAppendSql + " " + hql.substring(index, hql.length());
		} else {
			hql += enableAppendSql;
		}
		return hql;
	}

	public static String getCountHql(Query query) {
		return getCountHql(query.getQueryString());
	}

	public static String getCountHql(String hql) {
		final String countPart = "select count(id) ";
		if (hql.startsWith("select ")) {
			// The greedy match keeps the last " from" not preceded by '?': "select a.name from
			// User a" becomes "select count(id)  from User a", with a double space.
			hql = hql.replaceAll("select [^?]*( from.*)", countPart + "$1");
		} else {
			hql = countPart + hql;
		}
		return hql;
	}

	public static void paging(PageView view, Query q) {
		if (null != view) {
			// No view means no paging and the query returns all rows.
			q.setFirstResult(PageUtil.getStart(view));
			q.setMaxResults(view.getRecordsPerPage());
		}
	}

	public static void paging(Query q, Integer start, Integer maxResult) {
		if (null != maxResult) {
			// Paging is applied only when maxResult is given; start is then required.
			q.setFirstResult(start);
			q.setMaxResults(maxResult);
		}
	}

	public static SubCriteriaDto isSubcriteriaContains(Criteria criteria, String associationPath) {
		CriteriaImpl criteriaImpl = (CriteriaImpl) criteria;
		return isSubcriteriaContains(criteriaImpl, associationPath);
	}

	/**
	 * 判断关联的子条件(criteria.createCriteria(xxx))是否已经存在
	 * 
	 * @param criteriaImpl
	 * @param associationPath
	 * @return
	 */
	public static SubCriteriaDto isSubcriteriaContains(CriteriaImpl criteriaImpl, String associationPath) {
		// The first sub-criteria with the same association path wins; if none matches, the DTO is
		// returned as created, with nothing set.
		Iterator<CriteriaImpl.Subcriteria> subcriteriaIterator = criteriaImpl.iterateSubcriteria();
		SubCriteriaDto subCriteriaDto = new SubCriteriaDto();
		while (subcriteriaIterator.hasNext()) {
			CriteriaImpl.Subcriteria subcriteria = subcriteriaIterator.next();
			String path = subcriteria.getPath();
			System.out.println("path :" + path);
			if (path.equals(associationPath)) {
				subCriteriaDto.setContains(true);
				subCriteriaDto.setSubCriteria(subcriteria);
				return subCriteriaDto;
			}
		}
		return subCriteriaDto;
	}

	/**
	 * 将select查询的结果填充到新对象中
	 * 
	 * @param newInstance
	 *            : 实例化的新对象
	 * @param values
	 *            : select查询的结果换组
	 * @param columnsArr
	 *            : select查询的字段数组
	 * @return
	 */
	public static Object fillEntityWithQueryResult(Object newInstance, Object[] values, String... columnsArr) {
		if (ValueWidget.isNullOrEmpty(values))
			return null;
		Map<String, Object> map = new HashMap<String, Object>();
		int length = values.length;
		// Values pair with column names by position; values beyond the end of columnsArr print a
		// stack trace and are left out of the map.
		for (int i = 0; i < length; i++) {
			try {
				map.put(columnsArr[i], values[i]);
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		ReflectHWUtils.setObjectValue(newInstance, map);
		return newInstance;
	}

	/**
	 * 获取关联属性的子条件, 已存在则复用, 否则新建,
	 * 避免重复createCriteria导致的 Column ... is ambiguous 异常
	 * 
	 * @param criteria
	 * @param associationPath
	 *            : 关联的属性"user"
	 * @return
	 */
	public static Criteria getSubCriteria(Criteria criteria, String associationPath) {
		SubCriteriaDto subCriteriaDto = ConditionQueryUtil.isSubcriteriaContains(criteria, associationPath);
		Object subCriteria;
		// Reusing an existing sub-criteria avoids a second join on the same path.
		if (subCriteriaDto.isContains()) {
			subCriteria = subCriteriaDto.getSubCriteria();
		} else {
			subCriteria = criteria.createCriteria(associationPath);
		}
		return (Criteria) subCriteria;
	}
}
