/*
 * Spring-managed session store that works through an injected session attribute operator. A read
 * looks up the stored item by session id and key, then rebuilds the object from the item's val2
 * text using its value class and list element class. A write hands the raw value to the operator's
 * save-or-update.
 */
package oa.web.responsibility.impl.custom.session.impl;

import com.common.util.RedisCacheUtil;

import oa.dao.common.ISessionAttributeOperator;
import oa.entity.session.SessionAttributeItem;
import oa.shortCut.LogicExc;
import oa.web.responsibility.impl.custom.ISharableSessionAPI;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatabaseSharedSessionAPI implements ISharableSessionAPI {

    @Autowired
    private ISessionAttributeOperator sessionAttributeOperator;

    @Override
    public Object getSessionAttribute( String sessionId, String key) {
        System.out.println("get session attribute ,key:" + key);
        // A missing operator makes reads fail with code 5000. Writes have no such check.
        if(sessionAttributeOperator == null){
           LogicExc.throwEx("5000","this.sessionAttributeOperator is null");
        }
        SessionAttributeItem sessionAttributeItem = sessionAttributeOperator.queryBySessionIdAndKey(sessionId, key);
        // When no item is stored for this id and key, the result is null, the same as for an
        // absent attribute.
        if(null == sessionAttributeItem){
            return null;
        }

        String val = sessionAttributeItem.getVal2();
        return RedisCacheUtil.getObjectOfSession(val, sessionAttributeItem.getValClass(), sessionAttributeItem.getListItemEleClass());
    }

    @Override
    public void setSessionAttribute( String sessionId, String key, Object value) {
        System.out.println("save session attribute ,key:" + key);
        sessionAttributeOperator.saveOrUpdateSessionAttribute(sessionId, key, value);
    }
}
