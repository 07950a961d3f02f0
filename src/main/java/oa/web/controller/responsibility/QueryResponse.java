/*
 * Carries the page view that the query filters leave as the chain's result.
 */
package oa.web.controller.responsibility;

import com.common.web.view.PageView;

public class QueryResponse {

    private PageView view;

    public PageView getView() {
        return view;
    }

    public void setView(PageView view) {
        this.view = view;
    }
}
