/*
 * Renders user-card action items as a RecyclerView list of buttons, each with its text below an
 * icon, and runs an item's operation when its button is clicked. Every row is a TextView whose
 * label and top icon come from the item's resource ids, read at bind time. An item that changes
 * its state therefore shows the new look once its row is bound again. Clicks go through a
 * debounced listener that passes the item a refresh callback, which binds that row again.
 */
package com.fentezo.hagotv.liveroom.usercard

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.liveroom.R

class ActionOpAdapter(
    private val items: List<IActionItem>,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ActionOpViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ActionOpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_action, parent, false)
        return ActionOpViewHolder(view)
    }

    private fun bindItem(holder: ActionOpViewHolder, position: Int) {
        // The cast requires the root view of item_action to be a TextView; a position outside the
        // list binds nothing.
        val textView = holder.itemView as TextView
        items.getOrNull(position)?.let { item ->
            textView.setText(item.descId)

            val context = textView.context
            val drawable = context.resources.getDrawable(item.iconId)
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size here.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textView.setCompoundDrawables(null, drawable, null, null)
            textView.setOnClickListener(
                ActionItemClickListener(
                    item,
                    textView,
                    this,
                    position
                )
            )
        }
    }

    class ActionOpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface IActionItem {
        val descId: Int
        val iconId: Int

        val type: ActionOpBuilder.Type

        /**
         * Performs the item's action; implementations call refresh once their state has changed,
         * so the row can render again.
         */
        fun op(refresh: () -> Any)
    }

    private class ActionItemClickListener(
        val item: IActionItem,
        val view: TextView,
        val adapter: ActionOpAdapter,
        val position: Int
    ) : DebouncedClickListener() {

        override fun onSafeClick(v: View?) {
            // The refresh lambda binds the position captured at bind time again, so descId and
            // iconId are read anew.
            item.op() {
                adapter.notifyItemChanged(position)
            }
        }

        /**
         * Clicks that arrive too soon after the previous one are ignored.
         */
        override fun onRapidClick() {
        }
    }

}
