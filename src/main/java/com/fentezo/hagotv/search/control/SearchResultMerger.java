package com.fentezo.hagotv.search.control;

import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines a primary and a secondary result list. The merged list is delivered only after both
 * loads have finished, whatever their outcome.
 */
public class SearchResultMerger {
    private SearchApi searchApi = new SearchApi();
    private SearchState state = new SearchState();

    boolean loadingPrimary = false;
    boolean loadingSecondary = false;

    List<BaseRecycleBean<Object>> primaryResults = new ArrayList<>();
    List<BaseRecycleBean<Object>> secondaryResults = new ArrayList<>();

    private ApiCallback<List<BaseRecycleBean<Object>>> callback;


    /**
     * Does nothing while either load is pending. Primary entries always come before secondary
     * ones.
     */
    final void deliverIfReady() {
        if (!loadingSecondary && !loadingPrimary) {
            List<BaseRecycleBean<Object>> resultList = new ArrayList<>();
            if (primaryResults != null) {
                resultList.addAll(primaryResults);
            }
            if (secondaryResults != null) {
                resultList.addAll(secondaryResults);
            }

            if (callback != null) {
                if (resultList.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onSuccess(resultList);
                }
            }


            // Clears the callback and both lists after delivery, so later calls deliver nothing.
            // The null checks above cover the cleared lists.
            callback = null;
            primaryResults = null;
            secondaryResults = null;
        }
    }
}
