/*
 * Row holder that inflates the empty-data layout and leaves it unchanged for every position.
 */
package com.yy.mobile.framework.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.adapter.BaseViewHolder

class DataEmptyHolder : BaseViewHolder {

    constructor(viewgroup: ViewGroup)
            : super(LayoutInflater.from(viewgroup.context).inflate(R.layout.frameworks_item_exception_dataempty, viewgroup, false))


    /**
     * Nothing is bound, because the view does not depend on the position.
     */
    override fun initializeData(position: Int) {
    }
}
