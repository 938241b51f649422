/*
 * Shows a one-line message row in the search list, taking its text from the adapter's item at this
 * position.
 */
package com.fentezo.hagotv.home.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.fentezo.hagotv.search.R
import com.fentezo.hagotv.search.adapter.SearchAdpater
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder

class SearchExceptionViewHolder(viewgroup: ViewGroup, private val adapter: SearchAdpater) : BaseViewHolder(LayoutInflater.from(viewgroup.context).inflate(R.layout.home_item_search_exception, viewgroup, false)) {

    override fun initializeData(position: Int) {
        // A non-String mData gives null and clears the text; an item that is not a BaseRecycleBean
        // throws on the cast.
        itemView.findViewById<TextView>(R.id.tv_tip).text = (adapter.data[position] as BaseRecycleBean<Any>).mData as? String
    }
}
