/*
 * Row holder that inflates the featured load-failed layout and leaves it unchanged for every
 * position.
 */
package com.yy.mobile.framework.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.adapter.BaseViewHolder

class FeaturedLoadFailHolder : BaseViewHolder {
    constructor(viewgroup: ViewGroup)
            : super(LayoutInflater.from(viewgroup.context).inflate(R.layout.frameworks_item_featured_loadfailed, viewgroup, false))


    /**
     * Nothing is bound, so the row shows only the inflated layout.
     */
    override fun initializeData(position: Int) {
    }

}
