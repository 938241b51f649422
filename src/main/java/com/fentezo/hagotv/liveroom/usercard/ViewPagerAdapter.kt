/*
 * Serves a fixed list of RecyclerViews as ViewPager pages. Each page view is added on creation,
 * returned as its own key, and removed on destruction.
 */
package com.fentezo.hagotv.liveroom.usercard

import android.support.v4.view.PagerAdapter
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

class ViewPagerAdapter(viewList: List<RecyclerView>) : PagerAdapter() {

    val viewList: List<RecyclerView>? = viewList

    override fun getCount(): Int {
        return viewList?.size ?: 0
    }

    override fun isViewFromObject(view: View, anyObj: Any): Boolean {
        // Matches only when the key is the page view itself, as instantiateItem returns.
        return view == anyObj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(viewList?.get(position))
        return viewList?.get(position) as View
    }

    override fun destroyItem(container: ViewGroup, position: Int, anyObj: Any) {
        container.removeView(viewList?.get(position))
    }
}
