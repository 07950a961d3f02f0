package oa.dao.responsibility;

import com.common.dao.QueryConditionDto;

import java.io.Serializable;

public class DaoRequest
{
	/**
	 * Each filter appends to this on the way in. It starts null.
	 */
	public String msg;
	/**
	 * 构造 查询条件 ,要构造成 conditionKey 为 属性名 + "_" + 符号
	 *            | --------------+---------------------- |
	 *            要查询的属性名 查询的符号
	 *            查询符号请参考(查看 ConditionOperator的英文常量) : 包括 等于(_equ) ,模糊查询
	 *            (_like)等
	 *            属性值 可以是 String类型 ,也可是 Serializable
	 */
	private QueryConditionDto queryConditionDto;

	/**是否忽略 queryConditionDto中的 entityObj ; 
	 * 默认false*/
	private Boolean ignoreEntityCondition;

	public DaoRequest(QueryConditionDto queryConditionDto)
	{
		this.queryConditionDto = queryConditionDto;
	}

	public QueryConditionDto getQueryConditionDto()
	{
		return queryConditionDto;
	}

	public void setQueryConditionDto(QueryConditionDto queryConditionDto)
	{
		this.queryConditionDto = queryConditionDto;
	}

	/**
	 * null is treated as false by DefaultDaoFilter.
	 */
	public Boolean getIgnoreEntityCondition()
	{
		return ignoreEntityCondition;
	}

	public void setIgnoreEntityCondition(Boolean ignoreEntityCondition)
	{
		this.ignoreEntityCondition = ignoreEntityCondition;
	}

	/**
	 * Throws if queryConditionDto is null. The entity must be Serializable, or the cast fails.
	 */
	public Serializable getEntityObj()
	{
		return (Serializable) this.getQueryConditionDto().getEntityObj();
	}

}
