/*
 * Supplies RecyclerView holders chosen by each item's type field: type 1 is a banner, type 2 is a
 * voice room, and anything else gets a default holder. Banner callbacks send Hiido events on page
 * selection and click. The logAllPages flag limits page-selection events to page 1 unless it is
 * set.
 */
package com.fentezo.hagotv.home.banner

import android.content.Context
import android.view.ViewGroup
import com.fentezo.hagotv.framework.bean.BannerInfo
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.home.live.holder.VoiceBannerHolder
import com.fentezo.hagotv.home.viewholder.VoiceRoomViewHolder
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder

class RoomsAdapter(context: Context) : BaseRecycleAdapter<BaseRecycleBean<Any>>(context) {

    companion object {}

    /**
     * False by default, so only a selection of page 1 is reported.
     */
    private var logAllPages = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            1 -> return VoiceBannerHolder(parent, this).setCallback(object : VoiceBannerHolder.Callback {
                override fun onPageSelect(bannerInfo: BannerInfo, page: Int) {
                    if (logAllPages || page == 1) {
                        // The leading empty string makes this string concatenation, so id 7 with
                        // bucket 2 gives the label "72".
                        HiidoUtils.sendEvent("12004", "0013", "" + bannerInfo.id + bannerInfo.bucket, "", bannerInfo.id.toString())
                    }
                }

                override fun onBannerClick(bannerInfo: BannerInfo) {
                    // Clicks are reported on every click, whatever logAllPages holds.
                    HiidoUtils.sendEvent("12004", "0014", "" + bannerInfo.id + bannerInfo.bucket, "", bannerInfo.id.toString())
                }
            })
            2 -> return VoiceRoomViewHolder(parent, this)
            else -> return DefaultReyclerViewHolder(parent.context)

        }
    }

    override fun getItemViewType(position: Int): Int {
        // The bean's type must match the codes handled in onCreateViewHolder; unknown values get
        // the default holder.
        return data[position].type
    }

    /**
     * The callbacks read the field when an event fires, so a change also affects banner holders
     * that already exist.
     */
    fun setLogAllPages(logAllPages: Boolean) {
        this.logAllPages = logAllPages
    }

    fun getLogAllPages(): Boolean {
        return logAllPages
    }
}
