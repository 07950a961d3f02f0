/*
 * Bundles what one access-log entry needs: the servlet request, an integer access type,
 * description and result text, a JSP folder name, a map of controller details and a Guava
 * EventBus. Every setter returns this, so one expression can fill the whole object. There is no
 * constructor logic, so the object fields start null and accessType starts at 0 until set.
 */
package com.common.bean;

import com.google.common.eventbus.EventBus;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class LogAccessInfo {

    private HttpServletRequest request;
    private int accessType;
    private String logDesc;
    private String operateResult;
    private String jspFolder;
    private HashMap<String, String> controllerInfoMap;
    /**
     * The class only stores the bus; posting events to it is left to whoever holds this object.
     */
    private EventBus eventBus;

    public HttpServletRequest getRequest() {
        return request;
    }

    public LogAccessInfo setRequest(HttpServletRequest request) {
        this.request = request;
        return this;
    }

    public int getAccessType() {
        return accessType;
    }

    public LogAccessInfo setAccessType(int accessType) {
        this.accessType = accessType;
        return this;
    }

    public String getLogDesc() {
        return logDesc;
    }

    public LogAccessInfo setLogDesc(String logDesc) {
        this.logDesc = logDesc;
        return this;
    }

    public String getOperateResult() {
        return operateResult;
    }

    public LogAccessInfo setOperateResult(String operateResult) {
        this.operateResult = operateResult;
        return this;
    }

    public String getJspFolder() {
        return jspFolder;
    }

    public LogAccessInfo setJspFolder(String jspFolder) {
        this.jspFolder = jspFolder;
        return this;
    }

    public HashMap<String, String> getControllerInfoMap() {
        return controllerInfoMap;
    }

    /**
     * Stores the caller's map itself, so entries the caller adds later also appear through
     * getControllerInfoMap.
     */
    public LogAccessInfo setControllerInfoMap(HashMap<String, String> controllerInfoMap) {
        this.controllerInfoMap = controllerInfoMap;
        return this;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public LogAccessInfo setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
        return this;
    }
}
