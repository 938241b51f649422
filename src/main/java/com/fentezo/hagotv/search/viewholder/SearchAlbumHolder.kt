/*
 * Provides a section title row in the search results whose right arrow opens the subpage search
 * for the current search text. The arrow is visible only when the row's bean data is the string
 * "more".
 */
package com.fentezo.hagotv.search.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.search.R
import com.fentezo.hagotv.search.adapter.SearchAdpater
import com.fentezo.hagotv.search.viewmodel.SearchViewModel
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.rtl.RtlUtil

class SearchAlbumHolder(viewGroup: ViewGroup, private val mAdapter: SearchAdpater) : BaseViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.search_broadcast_title, viewGroup, false)) {

    init {
        itemView.findViewById<ImageView>(R.id.iv_right).run {
            setImageDrawable(RtlUtil.loadSmallArrayDrawable())
        }

        itemView.findViewById<ImageView>(R.id.iv_right).run {
            // The listener is set once in init and reads SearchViewModel.searchText at click time,
            // not at bind time; an empty search text does nothing.
            setOnClickListener {
                if (!TextUtils.isEmpty(SearchViewModel.searchText)) {
                    // This route and the "keywords" extra match SearchSubPageActivity's @Route and
                    // the extra its loadData reads.
                    ARouter.getInstance().build("/search/activity/subpage")
                        .withString("keywords", SearchViewModel.searchText)
                        .navigation(viewGroup.context)
                }
            }
        }
    }

    override fun initializeData(position: Int) {
        // Throws ClassCastException if the adapter item at this position is not a BaseRecycleBean.
        val baseBean = mAdapter.getDataAt(position) as BaseRecycleBean<*>
        val it = baseBean.mData
        // The safe cast gives null for non-string data, so such rows hide the arrow.
        if ("more" == it as? String) {
            itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
        }
    }

}
