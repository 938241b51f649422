/*
 * Binds one country row: the English name, the number code with a '+' prefix, and a divider that
 * is hidden under the last row. The row's data is read from the adapter's list by position, and
 * setMode can switch the number code off.
 */
package com.fentezo.hagotv.login.holder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.adapter.CountryAdapter
import com.fentezo.hagotv.login.utils.CountryHelper
import com.yy.mobile.framework.adapter.BaseViewHolder
import tv.athena.klog.api.KLog

class CountryItemHolder(item: View?, private val mAdapter: CountryAdapter) :
 BaseViewHolder(item) {
 /**
  * 1 hides the number code; any other value shows it when numberCode is non-empty.
  */
 private var mode = 0
 override fun initializeData(position: Int) {
  try {
   val info = mAdapter.getData()[position] as CountryHelper.CountryInfo
   val tvCountry = itemView.findViewById<TextView>(R.id.tv_country)
   tvCountry.text = info.englishName
   // Hidden when the country has no number code or mode is 1; the text below is still set either
   // way, so an empty code gives just '+'.
   if (TextUtils.isEmpty(info.numberCode) || mode == 1) {
    val tvRegioncode = itemView.findViewById<TextView>(R.id.tv_regioncode)
    tvRegioncode.visibility = View.GONE
   } else {
    val tvRegioncode = itemView.findViewById<TextView>(R.id.tv_regioncode)
    tvRegioncode.visibility = View.VISIBLE
   }
   val tvRegioncode = itemView.findViewById<TextView>(R.id.tv_regioncode)
   tvRegioncode.text = "+" + info.numberCode
   // Hidden only on the final item, e.g. with 200 items only position 199.
   if (position == mAdapter.getData().size - 1) {
    val divider = itemView.findViewById<View>(R.id.divider)
    divider.visibility = View.GONE
   } else {
    val divider = itemView.findViewById<View>(R.id.divider)
    divider.visibility = View.VISIBLE
   }
  } catch (e: Exception) {
   // A failed cast, missing view or bad index is logged instead of thrown, so one bad row does not
   // stop the binding.
   KLog.e("CountryItemHolder", "initializeData fail", e)
  }
 }

 /**
  * Returns this so the call can be chained right after construction.
  */
 fun setMode(mode: Int): CountryItemHolder {
  this.mode = mode
  return this
 }

}
