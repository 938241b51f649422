/*
 * Provides a banner row in the search results that shows a SearchBanner's title. Binding reports
 * one analytics event, and tapping opens the banner's link through the "/Schema/Proxy" route and
 * then reports another; both events carry the banner id under "key3".
 */
package com.fentezo.hagotv.search.viewholder

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.search.R
import com.fentezo.hagotv.search.adapter.SearchAdpater
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.index.pojo.proto.nano.IgameIndex
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.rtl.RtlUtil

class SearchResultHolder(viewGroup: ViewGroup, private val mAdapter: SearchAdpater) : BaseViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.search_banner, viewGroup, false)) {

    init {
        itemView.findViewById<ImageView>(R.id.iv_right1).run {
            setImageDrawable(RtlUtil.loadSmallArrayDrawable())
        }
    }

    override fun initializeData(position: Int) {
        val baseBean = mAdapter.getDataAt(position) as BaseRecycleBean<*>
        val it = baseBean.mData
        // With any other data, the row keeps the title and click listener from its previous
        // binding.
        if (it is IgameIndex.SearchBanner) {
            val title = itemView.findViewById<TextView>(R.id.tv_title)
            title.text = it.title
            // The listener is replaced on each bind so that it captures this position's banner.
            itemView.setOnClickListener { _ ->
                it.link?.let { url ->
                    ARouter.getInstance().build("/Schema/Proxy")
                        .withParcelable("SchemaUri", Uri.parse(url)).navigation()
                    // Sent only when the link is non-null, after navigation has been started.
                    val property = Property()
                    property.putString("key3", it.id.toString())
                    HiidoUtils.sendEvent("11101", "0004", property)
                }
            }
            // Sent on every bind, so a row that is rebound while scrolling sends it again.
            val property = Property()
            property.putString("key3", it.id.toString())
            HiidoUtils.sendEvent("11101", "0006", property)
        }
    }

}
