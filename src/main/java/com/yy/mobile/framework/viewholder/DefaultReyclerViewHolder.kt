/*
 * Fallback holder that wraps a bare View made from a context, with no parent, layout or binding.
 */
package com.yy.mobile.framework.viewholder

import android.content.Context
import android.view.View
import com.yy.mobile.framework.adapter.BaseViewHolder

class DefaultReyclerViewHolder : BaseViewHolder {

    constructor(context: Context)
            : super(View(context))


    override fun initializeData(position: Int) {
    }

}
