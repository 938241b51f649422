/*
 * Row holder that only inflates the network-error layout; initializeData is empty, so the row
 * looks the same at every position.
 */
package com.yy.mobile.framework.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.adapter.BaseViewHolder

class NetworkErrorHolder(viewgroup: ViewGroup) : BaseViewHolder(LayoutInflater.from(viewgroup.context).inflate(R.layout.frameworks_item_exception_networkerror, viewgroup, false)) {

    override fun initializeData(position: Int) {
    }
}
