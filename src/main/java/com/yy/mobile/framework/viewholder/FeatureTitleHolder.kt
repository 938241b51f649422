/*
 * Row holder that inflates the feature-title layout and leaves it unchanged for every position.
 */
package com.yy.mobile.framework.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.adapter.BaseViewHolder

class FeatureTitleHolder : BaseViewHolder {
    constructor(viewGroup: ViewGroup)
            : super(LayoutInflater.from(viewGroup.context).inflate(R.layout.frameworks_item_featuretitle, viewGroup, false))


    /**
     * Nothing is bound, so every title row looks the same.
     */
    override fun initializeData(position: Int) {

    }
}
