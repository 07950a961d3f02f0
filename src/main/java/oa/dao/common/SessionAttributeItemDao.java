/*
 * Stores session attributes as database rows keyed by session id and attribute key, in place of an
 * in-memory session map. Values are kept as a string form from RedisCacheUtil, together with the
 * value's class name and, for lists, the element class name. saveOrUpdateSessionAttribute looks
 * the row up first, then either delegates to saveSessionAttribute, deletes the row, or updates it
 * in place.
 */
package oa.dao.common;

import com.common.dao.generic.GenericDao;
import com.common.util.RedisCacheUtil;
import oa.entity.session.SessionAttributeItem;
import com.time.util.CreateTimeDto;
import com.time.util.TimeHWUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Component;

@Component
public class SessionAttributeItemDao
		extends
			GenericDao<SessionAttributeItem>
		implements
			oa.dao.common.ISessionAttributeOperator
{

	@Override
	public SessionAttributeItem queryBySessionIdAndKey(String sessionId,
			String key)
	{
		String hql = "from SessionAttributeItem sessionAttributeItem where sessionAttributeItem.sessionId=? and key=?";

		Query query = super.createQuery(hql);

		query.setString(0, sessionId);
		query.setString(1, key);

		// uniqueResult gives null when no row matches, which saveOrUpdateSessionAttribute treats
		// as "create new".
		return (SessionAttributeItem) query.uniqueResult();
	}

	@Override
	public Integer saveSessionAttribute(String sessionId, String key,
			Object val)
	{
		// A null value means "unset": any stored row for this key is deleted and -1 is returned
		// instead of an id.
		if (val == null)
		{
			removeSessionAttribute(sessionId, key);
			return -1;
		}

		SessionAttributeItem sessionAttributeItem = new SessionAttributeItem();

		sessionAttributeItem.setSessionId(sessionId);
		sessionAttributeItem.setKey(key);
		sessionAttributeItem.setVal2(RedisCacheUtil.getStringOf(val));
		sessionAttributeItem.setValClass(val.getClass().getName());

		// Records the list element class only when RedisCacheUtil reports one, so non-list values
		// leave that column unset.
		Class elementClass = RedisCacheUtil.getListItemElementClass(val);
		if (null != elementClass)
		{
			sessionAttributeItem.setListItemEleClass(elementClass.getName());
		}

		CreateTimeDto createTimeDto = TimeHWUtil.getCreateTimeDao();
		sessionAttributeItem.setCreateTime(createTimeDto.getCreateTime());
		sessionAttributeItem.setUpdateTime(createTimeDto.getUpdateTime());

		save(sessionAttributeItem);
		// The id is read after save, so it is the value Hibernate assigned on insert.
		return sessionAttributeItem.getId();
	}

	@Override
	public Integer saveOrUpdateSessionAttribute(String sessionId, String key,
			Object val)
	{
		SessionAttributeItem sessionAttributeItem = queryBySessionIdAndKey(
				sessionId, key);
		// 不存在 , 新建一个
		if (null == sessionAttributeItem)
		{
			return saveSessionAttribute(sessionId, key, val);
		}
		// 存在 , val为null , 删除
		if (null == val)
		{
			removeSessionAttribute(sessionId, key);
			return -1;
		}

		// A fresh item carries only the value fields and the update time. Session id, key and
		// create time are not set, and the row to change is picked by the existing id.
		SessionAttributeItem updateSessionAttributeItem = new SessionAttributeItem();
		updateSessionAttributeItem.setVal2(RedisCacheUtil.getStringOf(val));
		updateSessionAttributeItem.setValClass(val.getClass().getName());

		Class elementClass = RedisCacheUtil.getListItemElementClass(val);
		if (null != elementClass)
		{
			updateSessionAttributeItem.setListItemEleClass(elementClass
					.getName());
		}

		CreateTimeDto createTimeDto = TimeHWUtil.getCreateTimeDao();
		updateSessionAttributeItem.setUpdateTime(createTimeDto.getUpdateTime());

		super.updateSpecial(super.getClz(), sessionAttributeItem.getId(),
				updateSessionAttributeItem);

		// On update the existing row's id is returned; on insert or delete the result comes from
		// the delegated call or is -1.
		return sessionAttributeItem.getId();
	}

	@Override
	public Integer removeSessionAttribute(String sessionId, String key)
	{

		String hql = "delete from SessionAttributeItem sessionAttributeItem where sessionAttributeItem.sessionId=? and key=?";

		Query query = super.createQuery(hql);

		query.setString(0, sessionId);
		query.setString(1, key);

		// Bulk HQL delete returns the number of rows removed, which is 0 when the key was never
		// stored.
		return query.executeUpdate();
	}

}
