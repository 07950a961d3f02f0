/*
 * Reads and writes session attributes addressed by session id and key.
 */
package oa.web.responsibility.impl.custom;

public interface ISharableSessionAPI {

    Object getSessionAttribute(String sessionId, String key);

    void setSessionAttribute(String sessionId, String key, Object value);
}
