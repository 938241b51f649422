/*
 * Runs a sub-page search and turns each callback from SearchApi into a DisplayBean posted on one
 * LiveData, which observers read through getResultLiveData. Every outcome shares that LiveData: a
 * result carries the list with code 0, while network error, failure and empty post codes -1, -2
 * and 1 with no list.
 */
package com.fentezo.hagotv.search.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.fentezo.hagotv.search.control.SearchApi
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.service.ApiCallback
import com.yy.mobile.framework.service.DisplayBean
import com.yy.mobile.framework.service.ErrorBean

class SearchSubPageViewModel : ViewModel() {

    private val searchRepository: SearchApi = SearchApi()
    private val resultLiveData: MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>?>> = MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>?>>()

    fun getResultLiveData(): MutableLiveData<DisplayBean<List<BaseRecycleBean<Any>>?>> {
        return resultLiveData
    }

    fun search(keywords: String) {
        // The anonymous callback captures resultLiveData, so each response writes to the
        // ViewModel's single LiveData.
        searchRepository.subPageSearch(keywords, object : ApiCallback<List<BaseRecycleBean<Any>>> {
            fun showResult(data: List<BaseRecycleBean<Any>>?) {
                resultLiveData.setValue(DisplayBean<List<BaseRecycleBean<Any>>?>(data, 0))
            }

            override fun onNetworkError() {
                resultLiveData.setValue(DisplayBean<List<BaseRecycleBean<Any>>?>(-1))
            }

            // Only the code -2 is posted; the ErrorBean's details do not reach observers.
            override fun onFailure(errorBean: ErrorBean?) {
                resultLiveData.setValue(DisplayBean<List<BaseRecycleBean<Any>>?>(-2))
            }

            override fun onEmpty() {
                resultLiveData.setValue(DisplayBean<List<BaseRecycleBean<Any>>?>(1))
            }

            override fun onSuccess(data: List<BaseRecycleBean<Any>>?) {
                // A null result is posted as data with state 0.
                showResult(data)
            }
        })
    }
}
