/*
 * Binds one user search result row: avatar, name, ID, fan count and a play icon, with the part of
 * the ID or name that matches SearchViewModel.searchText drawn in a highlight colour. A
 * digits-only keyword is matched against the ID text, any other keyword case-insensitively against
 * the name; with no keyword or no match both are shown plain. Tapping the row reports an event and
 * opens the live room through the INavigateLiveRoomService obtained from Axis.
 */
package com.fentezo.hagotv.home.viewholder

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.fentezo.hagotv.search.R
import com.fentezo.hagotv.search.bean.SearchRecord
import com.fentezo.hagotv.search.viewmodel.SearchViewModel
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.simpleui.util.SpannableUtil
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.widget.image.CircleImageView

class SearchUserViewHolder(itemView: View, private val mAdapter: BaseRecycleAdapter<BaseRecycleBean<Any>>) : BaseViewHolder(itemView) {
    override fun initializeData(position: Int) {
        // A non-SearchRecord item leaves the row unbound, keeping whatever the recycled view last
        // showed.
        val searchRecord = mAdapter.data[position].mData as? SearchRecord ?: return
        val keyword = SearchViewModel.searchText
        var matchId = false
        if (!TextUtils.isEmpty(searchRecord.iconUrl)) {
            GlideUtils.loadImage(itemView.findViewById<CircleImageView>(R.id.portrait), searchRecord.iconUrl, R.drawable.icon_default_avatar)
        }
        // The shown ID is duration, falling back to timestamp only when duration is 0.
        val id = if (searchRecord.duration != 0L) searchRecord.duration else searchRecord.timestamp
        // Highlight the part of the ID or name that matches the search keyword
        if (keyword != null) {
            if (isNumeric(keyword)) {
                val idStr = "ID: $id"
                // Example: id 12345 gives "ID: 12345"; keyword "23" gives start 5 and end 7, so
                // "ID: 1" is plain, "23" highlighted and "45" plain again.
                val start = idStr.indexOf(keyword)
                val end = start + keyword.length
                if (start != -1) {
                    matchId = true
                    val spannableUtil = SpannableUtil.newInstance().append(idStr.subSequence(0, start), ForegroundColorSpan(Color.parseColor("#7f1d1d1d")))
                            .append(keyword, ForegroundColorSpan(Color.parseColor("#3ac990")))
                    // When the match reaches the end of the string there is no tail to append.
                    itemView.findViewById<TextView>(R.id.identity).text = if (end == idStr.length) {
                        spannableUtil.build()
                    } else {
                        spannableUtil.append(idStr.subSequence(end, idStr.length),
                                ForegroundColorSpan(Color.parseColor("#7f1d1d1d"))).build()
                    }
                    itemView.findViewById<TextView>(R.id.name).text = searchRecord.keyword
                }
            } else {
                val name = searchRecord.keyword.toString()
                // Lowercasing both sides makes the match case-insensitive, while the slices come
                // from the original name, so its case is kept. Example: "Alice" with "li" gives 1
                // and 3: "A" plain, "li" highlighted, "ce" appended with no colour span.
                val startIndex = name.toLowerCase().indexOf(keyword.toLowerCase())
                val endIndex = startIndex + keyword.length
                if (startIndex != -1) {
                    // Also set on a name match, so the plain fallback below is skipped.
                    matchId = true
                    val spannableUtil = if (startIndex == 0) {
                        SpannableUtil.newInstance().append(name.subSequence(0, endIndex), ForegroundColorSpan(Color.parseColor("#3ac990")))
                    } else {
                        SpannableUtil.newInstance().append(name.subSequence(0, startIndex),
                                ForegroundColorSpan(Color.parseColor("#1d1d1d")))
                                .append(name.subSequence(startIndex, endIndex),
                                        ForegroundColorSpan(Color.parseColor("#3ac990")))
                    }
                    itemView.findViewById<TextView>(R.id.name).text = if (endIndex == name.length) {
                        spannableUtil.build()
                    } else {
                        spannableUtil.append(name.subSequence(endIndex, name.length)).build()
                    }
                    itemView.findViewById<TextView>(R.id.identity).text = "ID: $id"
                }
            }
        }
        // Reached when there is no keyword or neither branch found it; here the ID label comes
        // from the search_id string resource.
        if (!matchId) {
            itemView.findViewById<TextView>(R.id.name).text = searchRecord.keyword
            itemView.findViewById<TextView>(R.id.identity).text = itemView.context.resources.getString(R.string.search_id) + id
        }
        itemView.findViewById<TextView>(R.id.fans).text = itemView.context.resources.getString(R.string.search_fans) + FormatUtils.formatCount(searchRecord.pageSize)
        // Only status 1 shows the play icon; INVISIBLE keeps its space so the row layout does not
        // shift.
        itemView.findViewById<ImageView>(R.id.play).visibility = if (searchRecord.status == 1) View.VISIBLE else View.INVISIBLE
        itemView.setOnClickListener {
            // Passes total, timestamp and flags as the sid, ssid and logo arguments.
            navigateToLiveRoom(searchRecord.total, searchRecord.timestamp, searchRecord.flags)
            HiidoUtils.sendEvent("11102", "0005")
        }
        // The last row swaps the normal divider for lastdivider; both are set on every bind
        // because rows are recycled.
        if (mAdapter.itemCount - 1 == position) {
            itemView.findViewById<View>(R.id.divider).visibility = View.GONE
            itemView.findViewById<View>(R.id.lastdivider).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.lastdivider).visibility = View.GONE
        }
    }

    /**
     * The whole string must be digits; an empty keyword is not numeric and takes the name branch.
     */
    private fun isNumeric(digit: String) =
            Regex("\\d+").matches(digit)

    /**
     * Does nothing when the context is not an Activity, and only logs when the service is not
     * available.
     */
    fun navigateToLiveRoom(sid: Long, ssid: Long, logo:Int) {
        val toLiveRoom = Axis.getService(INavigateLiveRoomService::class.java)
        if (null != toLiveRoom) {
            if (itemView.context is Activity) {
                toLiveRoom.toStartLiveRoomAct(itemView.context as Activity, sid, ssid,
                        logo, "", "", "search")
            }
        } else {
            KLog.info("SearchHolder", "null == toLiveRom")
        }
    }
}
