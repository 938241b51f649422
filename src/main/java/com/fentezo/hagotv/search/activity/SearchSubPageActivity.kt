/*
 * Shows a search results page for the keyword passed in the "keywords" intent extra, reached
 * through the "/search/activity/subpage" route. onCreate wires the adapter, status layout and
 * pull-to-refresh, subscribes to the view model's result LiveData, then calls loadData to read the
 * keyword and start a search; onNewIntent runs loadData again for a new keyword. Results arrive
 * through the observer, which maps the result type to an error, content or empty state and ends
 * any refresh in progress. Pull-to-refresh stays disabled until a result arrives.
 */
package com.fentezo.hagotv.search.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.search.R
import com.fentezo.hagotv.search.adapter.SearchSubPageAdapter
import com.fentezo.hagotv.search.viewmodel.SearchSubPageViewModel
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import kotlinx.android.synthetic.main.search_layout_subpage.*

@Route(path = "/search/activity/subpage")
class SearchSubPageActivity : BaseActivity() {
    // Assigned only in loadData, before its search; the retry and refresh listeners search with
    // whatever value it holds at that moment.
    private lateinit var mKeyWords: String
    private lateinit var mSearchAdapter: SearchSubPageAdapter
    private val mViewModel: SearchSubPageViewModel by lazy {
        SearchSubPageViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_layout_subpage)
        headerView.setLoadingImage(R.drawable.icon_refresh)

        back.setOnClickListener {
            finish()
        }

        mSearchAdapter = SearchSubPageAdapter(this)
        recyclerView.adapter = mSearchAdapter
        recyclerView.setBackgroundColor(0xFFFFFFFF.toInt())
        recyclerView.layoutManager = LinearLayoutManager(this)
        status_layout.setContentLayout(recyclerView)
        // Retry from the status layout reruns the search with the current keyword.
        status_layout.setRefreshListner {
            mViewModel.search(mKeyWords)
        }

        smartRefresh.setEnableFooterTranslationContent(true)
        smartRefresh.setOnRefreshListener {
            mViewModel.search(mKeyWords)
        }
        smartRefresh.setEnableHeaderTranslationContent(true)
        // The observer is registered before loadData starts the first search.
        observeData()
        // Kept off until the observer receives a result, which turns it back on.
        smartRefresh.setEnableRefresh(false)
        loadData()
    }

    private fun loadData() {
        val keywords = intent.getStringExtra("keywords")
        // TextUtils.isEmpty is true for both a missing extra and an empty string, so either closes
        // the page.
        if (TextUtils.isEmpty(keywords)) {
            finish()
        } else {
            // The let only narrows the nullable type; the check above has already excluded null.
            keywords?.let {
                mKeyWords = keywords
            }
            status_layout.showLoadingayout()
            // Turned off again so that a new intent cannot start a pull-to-refresh while the
            // loading layout is shown.
            smartRefresh.setEnableRefresh(false)
            mViewModel.search(mKeyWords)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, loadData would read the extras of the original launch intent instead
        // of the new one.
        setIntent(intent)
        loadData()
    }

    private fun observeData() {
        mViewModel.getResultLiveData().observe(this, Observer {
            // Any result, including an error, re-enables pull-to-refresh.
            smartRefresh.setEnableRefresh(true)
            it?.let { it ->
                when (it.type) {
                    -1 -> {
                        // Existing results stay visible on error; only an empty list gets the
                        // full-screen error. finishRefresh(0, false) ends the refresh at once as
                        // failed.
                        if (mSearchAdapter.getData().isEmpty()) {
                            status_layout.showErrorLayout(context!!.getString(com.fentezo.hagotv.framework.R.string.home_net_work_error))
                        } else {
                            status_layout.showContentLayout()
                        }
                        smartRefresh.finishRefresh(0, false)
                    }
                    -2 -> {
                        if (mSearchAdapter.getData().isEmpty()) {
                            status_layout.showErrorLayout(context!!.getString(com.fentezo.hagotv.framework.R.string.home_server_exception))
                        } else {
                            status_layout.showContentLayout()
                        }
                        smartRefresh.finishRefresh(0, false)

                    }

                    0 -> {
                        status_layout.showContentLayout()
                        smartRefresh.finishRefresh(0, true)
                        mSearchAdapter.setData(it.data)
                    }
                    // Old rows are cleared first so that stale results do not remain beneath the
                    // empty layout.
                    1 -> {
                        mSearchAdapter.clearData()
                        status_layout.showEmptyLayout()
                        smartRefresh.finishRefresh(0, true)
                    }
                }
            }
        })
    }

    companion object
}
