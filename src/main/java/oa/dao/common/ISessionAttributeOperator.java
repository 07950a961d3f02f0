package oa.dao.common;

import oa.entity.session.SessionAttributeItem;

/**
 * Session attributes are addressed by the pair of session id and key. The Integer results report
 * an id or a row count.
 */
public interface ISessionAttributeOperator
{
	/**
	 * 保存session变量
	 * @param sessionId
	 * @param key
	 * @param val
	 */
	public Integer saveSessionAttribute(String sessionId, String key, Object val);

	/**
	 * 保存session变量 ,若key存在,则更新 ,否则,创建 
	 * @param sessionId
	 * @param key
	 * @param val
	 */
	public Integer saveOrUpdateSessionAttribute(String sessionId, String key,
			Object val);

	/**
	 * 删除session变量
	 * @param sessionId
	 * @param key
	 */
	public Integer removeSessionAttribute(String sessionId, String key);

	/**
	 * 查询指定session Id 和map key 的session属性数据
	 * @param sessionId
	 * @param key
	 * @return
	 */
	public SessionAttributeItem queryBySessionIdAndKey(String sessionId,
			String key);

}
