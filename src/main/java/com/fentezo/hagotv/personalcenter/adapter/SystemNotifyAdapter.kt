/*
 * Shows a list of SystemNotifyItemInfo in a RecyclerView, using one row layout for every position.
 * Callers append through addItem or change the list that getItems returns, and the row count is
 * the size of that list. Each bind fills a row's title and unread count and tags the row with the
 * item's type, which a click then logs.
 */
package com.fentezo.hagotv.personalcenter.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentezo.hagotv.personalcenter.R
import com.fentezo.hagotv.personalcenter.bean.SystemNotifyItemInfo
import tv.athena.klog.api.KLog

class SystemNotifyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag: String = "SystemNotifyListAdapter"
    private var items = ArrayList<SystemNotifyItemInfo>()

    /**
     * Returns the adapter's own list rather than a copy, so changes to it change what the adapter
     * reports.
     */
    fun getItems(): ArrayList<SystemNotifyItemInfo> {
        return items
    }

    /**
     * Only appends to the list and calls no notify method.
     */
    fun addItem(info: SystemNotifyItemInfo) {
        items.add(info)
    }

    private var viewType = 10001

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotifyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_sytem_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NotifyViewHolder).bind(position)
    }

    inner class NotifyViewHolder(view: View?) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {
            // A position outside the list leaves the row as it was.
            if (position < 0 || items.size <= position) {
                return
            }
            val title: String = items[position].title
            val count: Int = items[position].unReadCount
            val type: Int = items[position].type
            itemView?.findViewById<TextView>(R.id.title)?.setText(title)
            itemView?.findViewById<TextView>(R.id.unread_count)?.setText(count.toString())
            itemView?.tag = type
            // Each bind sets a new listener, which replaces the one from the row's previous
            // binding.
            itemView.setOnClickListener {
                val tag = itemView?.tag;
                KLog.info(logTag, "currentType = $tag");
            }
        }
    }
}
