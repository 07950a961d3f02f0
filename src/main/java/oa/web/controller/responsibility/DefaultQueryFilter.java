/*
 * Runs a paged query as one step of a query filter chain. It counts matching rows first, and only
 * if there are any does it load the rows into the page view, apply paging, pass control to the
 * next filter and put the view on the response. The DAO, the DAO filter chain and the view are set
 * through the fluent setters, and all three must be set before doFilter runs.
 */
package oa.web.controller.responsibility;

import com.common.dao.QueryConditionDto;
import com.common.dao.generic.GenericDao;
import com.common.util.PageUtil;
import com.common.web.view.PageView;

import oa.dao.responsibility.DaoFilterChain;
import oa.dao.responsibility.DaoRequest;
import oa.util.ConditionQueryUtil;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;

public class DefaultQueryFilter implements IQueryFilter{

    public static Logger logger =Logger.getLogger(DefaultQueryFilter.class);
    private GenericDao dao;
    private DaoFilterChain daoFilterChain;
    private PageView view;

    public GenericDao getDao() {
        return dao;
    }

    public DefaultQueryFilter setDao(GenericDao dao) {
        this.dao = dao;
        return this;
    }

    public DaoFilterChain getDaoFilterChain() {
        return daoFilterChain;
    }

    public DefaultQueryFilter setDaoFilterChain(DaoFilterChain daoFilterChain) {
        this.daoFilterChain = daoFilterChain;
        return this;
    }

    public PageView getView() {
        return view;
    }

    public DefaultQueryFilter setView(PageView view) {
        this.view = view;
        return this;
    }

    @Override
    public void doFilter(QueryRequest request, QueryResponse response, QueryFilterChain filterChain) {

        DaoRequest daoRequest = request.getDaoRequest();
        QueryConditionDto queryConditionDto = daoRequest.getQueryConditionDto();
        PageView view = getView();
        DaoFilterChain daoFilterChain = getDaoFilterChain();
        // The just-count flag is set on the condition DTO before both criteria are built, and it
        // is not cleared before the row query.
        queryConditionDto.setJustCount(Boolean.TRUE);

        //总记录数，如果不存在那么直接返回，不进行query
        long count = getDao().count(ConditionQueryUtil.filterCriteria(daoRequest, daoFilterChain));
        // With no matching rows, only the total of 0 is stored. No record list or paging is
        // applied, and the later filters in the chain never run.
        if(count <1){
            view.setTotalRecords(count);
            response.setView(view);
            return;
        }

        // A fresh criteria is built from the same request and DAO filter chain for the row query.
        Criteria criteria = ConditionQueryUtil.filterCriteria(daoRequest, daoFilterChain);
        try{
            view.setRecordList(criteria.list());
        }catch (Exception e){
             e.printStackTrace();
             throw e;
        }
        PageUtil.paging(count, view);

        // Later filters run after the view is filled and paged. Setting the view afterwards
        // replaces any view they put on the response.
        filterChain.doFilter(request,response);

        response.setView(view);
    }



}
