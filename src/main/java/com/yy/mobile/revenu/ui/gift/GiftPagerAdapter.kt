/*
 * Serves a fixed list of ready-made page views to a ViewPager. Each page's key object is the view
 * itself, added to the container when instantiated and removed when destroyed.
 */
package com.yy.mobile.revenu.ui.gift

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

class GiftPagerAdapter(viewList: List<View>) : PagerAdapter() {
        var viewList: List<View>? = viewList

        override fun getCount(): Int {
            return if (viewList == null) 0 else viewList!!.size
        }

        /**
         * This works because instantiateItem returns the view itself as the key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList?.get(position))
            return viewList?.get(position) as View
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(viewList?.get(position))
        }
    }
