package oa.web.responsibility.impl.custom.session.impl;

import com.common.util.RedisCacheUtil;

import oa.web.responsibility.impl.custom.ISharableSessionAPI;

/**
 * Keeps session attributes through RedisCacheUtil, with the session id followed by the key as the
 * cache key.
 */
public class RedisSharableSessionAPI implements ISharableSessionAPI {

    @Override
    public Object getSessionAttribute( String sessionId, String key) {
        System.out.println("get session attribute ,key:" + key);
        // The two parts are joined with no separator. So id "ab" with key "c" and id "a" with key
        // "bc" both give the cache key "abc".
        return RedisCacheUtil.getSessionAttribute(sessionId+key);
    }

    @Override
    public void setSessionAttribute( String sessionId, String key, Object value) {
        System.out.println("save session attribute ,key:" + key);
        RedisCacheUtil.setSessionAttribute(sessionId+key, value);
    }

    @Override
    public String toString() {
        // The label reads CustomSharedSessionAPI, not the class's own name.
        final StringBuffer sb = new StringBuffer("CustomSharedSessionAPI{");
        sb.append("使用redis实现");
        sb.append('}');
        return sb.toString();
    }
}
