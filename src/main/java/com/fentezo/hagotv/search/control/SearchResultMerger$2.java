package com.fentezo.hagotv.search.control;

import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;

import java.util.ArrayList;

/**
 * Secondary-result callback. A success list is used unchanged, without a header.
 */
class SearchResultMerger$2 implements ApiCallback {

    SearchResultMerger merger;

    @Override
    public void onSuccess(Object datas) {
        mergeSecondary((ArrayList) datas);
    }

    public void mergeSecondary(ArrayList<BaseRecycleBean<Object>> datas) {
        merger.loadingSecondary = false;
        merger.secondaryResults = datas;
        merger.deliverIfReady();
    }

    @Override
    public void onNetworkError() {
        // A network error, a failure and an empty result all become an empty list. The primary
        // results are still delivered.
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
