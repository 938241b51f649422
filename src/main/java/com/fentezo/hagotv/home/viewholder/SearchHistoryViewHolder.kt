/*
 * Binds the search-history row: fills a tag layout with past SearchHistory entries, shows the
 * header and delete icon only when there are entries, and publishes a tapped tag's text to the
 * activity-scoped SearchViewModel as the new searchKeyword. The delete icon opens a confirm dialog
 * that clears history through the ViewModel, empties the tags and hides the header.
 */
package com.fentezo.hagotv.home.viewholder

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.framework.database.SearchHistory
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.InputMethodUtils
import com.fentezo.hagotv.search.R
import com.fentezo.hagotv.search.adapter.HistoryTagAdapter
import com.fentezo.hagotv.search.viewmodel.SearchViewModel
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.simpleui.taglayout.BaseTagLayout
import com.yy.simpleui.taglayout.TagLayout

class SearchHistoryViewHolder(itemView: View, private val mAdapter: BaseRecycleAdapter<BaseRecycleBean<Any>>) : BaseViewHolder(itemView) {
    /**
     * Replaced by a new adapter on every bind; the dialog and the tag listener read this property
     * when they run, so they act on the current one.
     */
    var searchAdapter: HistoryTagAdapter? = null
        private set
    private var viewModel: SearchViewModel? = null

    /**
     * Built once per holder, on the first tap of the delete icon, and reused after that.
     */
    private val mDeleteConfirm: ConfirmDialog by lazy {
        ConfirmDialog.Builder().content(itemView.context.resources.getString(R.string.search_history_clear))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        viewModel?.clearSearchHistory()
                        searchAdapter?.clearTags()
                        itemView.findViewById<TextView>(R.id.tv_history).visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                    }
                }).build()
    }

    init {
        // Scoping to the activity shares one SearchViewModel with the other views of that
        // activity; the cast throws if the item's context is not a FragmentActivity.
        viewModel = ViewModelProviders.of(itemView.context as FragmentActivity).get(SearchViewModel::class.java)
    }

    override fun initializeData(position: Int) {
        // Unchecked cast: mDatas is taken as a list of SearchHistory.
        val list = mAdapter.data[position].mDatas as List<SearchHistory>
        searchAdapter = HistoryTagAdapter(itemView.context)
        searchAdapter?.setData(list)
        // Both visibility branches are set because a recycled row may still carry the previous
        // item's state.
        if (list.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.tv_history).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_history).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        }
        itemView.findViewById<TagLayout>(R.id.tag_layout).adapter = searchAdapter
        itemView.findViewById<TagLayout>(R.id.tag_layout).setOnTagClickListener(object : TagLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: BaseTagLayout?): Boolean {
                // Reports the tapped text, hides the keyboard, then sets searchKeyword so
                // observers of the ViewModel receive the tag text.
                HiidoUtils.sendEvent("11101", "0003", searchAdapter?.getItem(position)?.text, "")
                InputMethodUtils.hideSoftInput(itemView)
                viewModel?.searchKeyword?.value = searchAdapter?.getItem(position)?.text
                return false
            }
        })
        itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener() {
            mDeleteConfirm.show(itemView.context)
        }
    }
}
