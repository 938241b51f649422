/*
 * Supplies a fixed list of gift counts to an adapter view, inflating a fresh row for each position
 * and showing that count as text.
 */
package com.yy.mobile.revenu.ui.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.yy.mobile.revenu.ui.R

class GiftCountAapter(context: Context) : BaseAdapter() {

    var mInflater: LayoutInflater? = null
    /**
     * Rows follow this list's order; getCount and getItem both read it, so assigning a new list
     * changes which counts are offered, e.g. position 2 shows 99.
     */
    var countList: List<Int> = listOf(1, 10, 99, 188, 999)

    init {
        mInflater = LayoutInflater.from(context)
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View? = mInflater?.inflate(R.layout.layout_gift_count_item, parent, false)
        val tvGiftCount = view?.findViewById<TextView>(R.id.tv_gift_count)
        tvGiftCount?.let {
            it.text = getItem(position).toString()
        }
        return view
    }

    override fun getItem(position: Int): Any {
        return countList!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0;
    }

    override fun getCount(): Int {
        return countList.size
    }

}
