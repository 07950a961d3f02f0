/*
 * Wraps the DAO request that each query filter reads. The fluent setter lets a filter replace it
 * partway through the chain.
 */
package oa.web.controller.responsibility;

import oa.dao.responsibility.DaoRequest;

public class QueryRequest {


    private DaoRequest daoRequest;

    public QueryRequest(DaoRequest daoRequest) {
        this.daoRequest = daoRequest;
    }

    public DaoRequest getDaoRequest() {
        return daoRequest;
    }

    public QueryRequest setDaoRequest(DaoRequest daoRequest) {
        this.daoRequest = daoRequest;
        return this;
    }
}
