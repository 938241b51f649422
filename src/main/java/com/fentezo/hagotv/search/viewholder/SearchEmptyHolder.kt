/*
 * Provides a fixed title row inflated from search_rooms_title; it binds no data, so initializeData
 * is intentionally empty.
 */
package com.fentezo.hagotv.search.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.search.R
import com.yy.mobile.framework.adapter.BaseViewHolder

class SearchEmptyHolder(viewGroup: ViewGroup) : BaseViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.search_rooms_title, viewGroup, false)) {

    override fun initializeData(position: Int) {

    }

}
