/*
 * Last filter in the chain: it builds the Hibernate Criteria from the request's query conditions
 * using the configured GenericDao. Control passes to the chain first, so any remaining filters run
 * before the criteria is built.
 */
package oa.dao.responsibility;

import com.common.bean.exception.LogicBusinessException;
import com.common.dao.QueryConditionDto;
import com.common.dao.generic.GenericDao;
import com.io.hw.json.HWJacksonUtils;

import java.io.Serializable;
import java.util.Map;

import oa.shortCut.LogicExc;
import oa.shortCut.RefUtil;

import org.apache.log4j.Logger;

public class DefaultDaoFilter implements IDaoFilter
{
	protected static Logger logger = Logger.getLogger(DefaultDaoFilter.class);

	private GenericDao dao;

	@Override
	public void doFilter(DaoRequest request, DaoResponse response,
			DaoFilterChain filterChain)
	{
		// setDao must be called before the chain runs, or this throws with error code 1001.
		if (null == this.dao)
		{
			LogicBusinessException.throwException("1001",
					"please execute method \"setDao\"");
		}

		// If msg was never set, Java string concatenation turns it into "null , default".
		request.msg += " , default";

		// 直接进入下一过滤器
		filterChain.doFilter(request, response);

		QueryConditionDto queryConditionDto = request.getQueryConditionDto();
		if (null == queryConditionDto.getConditionMap())
		{
			LogicExc.throwEx(
					"1001",
					"ConditionMap不应该为空,请检查是否设置了QueryConditionDto中的ConditionMap");
		}
		else
		{
			// 把 实体类哪些 为区间的属性 转换成 "_ge" "_le"
			Map conditionMap = RefUtil
					.convertObj2Map4IntervalSection((Serializable) queryConditionDto
							.getEntityObj());

			if (null != conditionMap)
			{
				queryConditionDto.getConditionMap().putAll(conditionMap);
			}
		}

		logger.warn("query Condition map:"
				+ HWJacksonUtils.getJsonP(queryConditionDto.getConditionMap()));

		response.result += " , default";

		// When the ignore flag is true the criteria has no conditions at all. When the flag is
		// null or false, the condition map drives the criteria.
		if (null != request.getIgnoreEntityCondition()
				&& request.getIgnoreEntityCondition() == true)
		{
			response.setCriteria(this.dao.createCriteria());
		}
		else
		{
			// 调用dao's method
			response.setCriteria(this.dao.getCriteriaByMap(this.dao.getClz(),
					request.getQueryConditionDto()));
		}
	}

	public GenericDao getDao()
	{
		return dao;
	}

	public IDaoFilter setDao(GenericDao dao)
	{
		this.dao = dao;
		return this;
	}

}
