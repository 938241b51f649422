/*
 * Merges two separate search result lists into one delivery to a single ApiCallback.
 * PrimaryResultCallback and SecondaryResultCallback each clear their loading flag, store their
 * list on the shared merger and call deliverIfReady. deliverIfReady reports only once both flags
 * are false, putting primary rows before secondary rows. On either side a failure, network error
 * or empty reply counts as an empty list, so the other side's rows are still delivered.
 */
package com.fentezo.hagotv.search.control;

import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultMerger {
    private SearchApi searchApi = new SearchApi();
    private SearchState state = new SearchState();

    /**
     * deliverIfReady waits until both flags are false; each callback clears its own flag whatever
     * the outcome.
     */
    boolean loadingPrimary = false;
    boolean loadingSecondary = false;

    List<BaseRecycleBean<Object>> primaryResults = new ArrayList<>();
    List<BaseRecycleBean<Object>> secondaryResults = new ArrayList<>();

    private ApiCallback<List<BaseRecycleBean<Object>>> callback;


    /**
     * Joins primary rows, then secondary rows, and reports onEmpty when both are empty. Afterwards
     * callback and both lists are set to null, so a later call reports nothing.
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


            callback = null;
            primaryResults = null;
            secondaryResults = null;
        }
    }

    static class PrimaryResultCallback implements ApiCallback {

        SearchResultMerger merger;

        @Override
        public void onSuccess(Object datas) {
            mergePrimary((List) datas);
        }

        /**
         * Keeps at most three rows and puts a type 9 header in front; the header's mData is "more"
         * only when rows were cut. For example, five rows are trimmed to three plus the header,
         * four in all. The passed list is changed in place and stored as it is.
         */
        public void mergePrimary(List<BaseRecycleBean<Object>> datas) {
            merger.loadingPrimary = false;

            BaseRecycleBean<Object> headerBean = new BaseRecycleBean<>();
            headerBean.type = 9;
            if (datas.size() > 3) {
                while (datas.size() > 3) {
                    datas.remove(datas.size() - 1);
                }
                headerBean.mData = "more";
            }
            datas.add(0, headerBean);
            merger.primaryResults = datas;
            merger.deliverIfReady();
        }

        @Override
        public void onNetworkError() {
            // Network errors, failures and empty replies all leave an empty primary list, so the
            // merged result has no primary section.
            merger.loadingPrimary = false;
            merger.primaryResults = new ArrayList<>();
            merger.deliverIfReady();
        }

        @Override
        public void onFailure(ErrorBean errorBean) {
            merger.loadingPrimary = false;
            merger.primaryResults = new ArrayList<>();
            merger.deliverIfReady();
        }

        @Override
        public void onEmpty() {
            merger.loadingPrimary = false;
            merger.primaryResults = new ArrayList<>();
            merger.deliverIfReady();
        }
    }

    static class SecondaryResultCallback implements ApiCallback {

        SearchResultMerger merger;

        @Override
        public void onSuccess(Object datas) {
            // The payload must be an ArrayList; it is stored without a header or trimming.
            mergeSecondary((ArrayList) datas);
        }

        public void mergeSecondary(ArrayList<BaseRecycleBean<Object>> datas) {
            merger.loadingSecondary = false;
            merger.secondaryResults = datas;
            merger.deliverIfReady();
        }

        @Override
        public void onNetworkError() {
            merger.loadingSecondary = false;
            merger.secondaryResults = new ArrayList<>();
            merger.deliverIfReady();
        }

        @Override
        public void onFailure(ErrorBean errorBean) {
            merger.loadingSecondary = false;
            merger.secondaryResults = new ArrayList<>();
            merger.deliverIfReady();
        }

        @Override
        public void onEmpty() {
            merger.loadingSecondary = false;
            merger.secondaryResults = new ArrayList<>();
            merger.deliverIfReady();
        }
    }
}
