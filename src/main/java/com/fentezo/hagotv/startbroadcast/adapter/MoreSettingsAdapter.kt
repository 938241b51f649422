/*
 * Shows a list of ISettingItem entries in a RecyclerView, each with a text, an icon and an
 * optional animated marker. Each bind looks up the views by id and attaches a debounced click
 * listener to the icon. A click goes to the item together with a callback that redraws only that
 * row. Text, icon, marker and click behaviour all come from the items, so the adapter keeps no
 * state besides the list.
 */
package com.fentezo.hagotv.startbroadcast.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.util.AnimationUtil

class MoreSettingsAdapter(private val items: List<ISettingItem>) :
    RecyclerView.Adapter<MoreSettingsAdapter.ItemViewHolder>() {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = bindItemViewHolder(holder, position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder = createItemViewHolder(parent, viewType)

    fun createItemViewHolder(parent: ViewGroup, i: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_more_setting, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    fun bindItemViewHolder(holder: ItemViewHolder, i: Int) {
        // getOrNull stops an index past the end of the list from throwing; the row simply keeps
        // its earlier content.
        val item = items.getOrNull(i) ?: return
        holder.itemView.findViewById<TextView>(R.id.tv_item).setText(item.descId)
        holder.itemView.findViewById<ImageView>(R.id.iv_item).setImageResource(item.iconId)
        holder.itemView.findViewById<ImageView>(R.id.iv_item).setOnClickListener(SettingItemClickListener(item,this,holder,i))
        // Both branches are needed because holders are recycled: without clearing the animation
        // and hiding the view, a row reused from a matching item would keep showing the animated
        // marker.
        if (item.showMatching()) {
            holder.itemView.findViewById<ImageView>(R.id.iv_matching).visibility = View.VISIBLE
            AnimationUtil.startAnimation(holder.itemView.findViewById<ImageView>(R.id.iv_matching))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_matching).clearAnimation()
            holder.itemView.findViewById<ImageView>(R.id.iv_matching).visibility = View.GONE
        }
    }

    interface ISettingItem{
        val descId: Int
        val iconId: Int
        fun showMatching(): Boolean
        /**
         * refresh is what the item calls once its state has changed, so that its row is bound
         * again; its return value is ignored.
         */
        fun onClick(refresh: ()->Any)
    }
    private class SettingItemClickListener(private val item: ISettingItem,
                                           private val adapter:MoreSettingsAdapter,
                                           private val holder:ItemViewHolder,
                                           private val position: Int
    ): DebouncedClickListener(){
        /**
         * Left empty, so a click the debounce rejects does nothing here.
         */
        override fun onRapidClick() {

        }

        override fun onSafeClick(v: View?) {
            item.onClick {
                // position is the index captured when the row was bound, so this redraws whatever
                // row sits at that index.
                adapter.notifyItemChanged(position)
            }
        }

    }

    class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

}
