/*
 * Runs the added query filters in the order they were added. Each doFilter call hands control to
 * the next filter, which moves on by calling doFilter on this same chain.
 */
package oa.web.controller.responsibility;

import java.util.ArrayList;
import java.util.List;

public class QueryFilterChain {

    private List<IQueryFilter> filterList = new ArrayList<IQueryFilter>();
    /**
     * The cursor is never reset, so a chain instance runs its filters only once, and later calls
     * do nothing.
     */
    private int index =0;

    public QueryFilterChain addFilter(IQueryFilter filter){
        filterList.add(filter);
        return this;
    }

    private IQueryFilter next() {
        // Null marks the end of the list.
        if(index == filterList.size()){
            return null;
        }
        IQueryFilter filter = filterList.get(index);
        ++index;
        return filter;
    }

    public void doFilter(QueryRequest request, QueryResponse response){
        IQueryFilter filter = next();
        if(null == filter){
            System.out.println("结束 index :"+index);
            return;
        }

        filter.doFilter(request, response, this);
    }
}
