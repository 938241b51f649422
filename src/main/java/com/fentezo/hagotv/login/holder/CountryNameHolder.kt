/*
 * Binds a header row by showing the englishName of the CountryInfo at that adapter position; any
 * other item type there throws, uncaught.
 */
package com.fentezo.hagotv.login.holder

import android.view.View
import android.widget.TextView
import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.adapter.CountryAdapter
import com.fentezo.hagotv.login.utils.CountryHelper
import com.yy.mobile.framework.adapter.BaseViewHolder

class CountryNameHolder(item: View?, private val mAdapter: CountryAdapter) :
 BaseViewHolder(item) {
 override fun initializeData(position: Int) {
  val title = itemView.findViewById<TextView>(R.id.title)
  title.text = (mAdapter.getData()[position] as CountryHelper.CountryInfo).englishName
 }
}
