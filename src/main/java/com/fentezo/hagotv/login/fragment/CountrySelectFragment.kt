/*
 * Shows a scrollable country list and returns the tapped country to the hosting activity as a
 * result. The adapter is filled at once from whatever CountryHelper already holds. If
 * CountryHelper reports nothing loaded, a coroutine task loads the countries on the IO dispatcher
 * and swaps the data in on the main thread. The side bar scrolls the list to a letter's first row,
 * and both cancel and a pick finish the activity.
 */
package com.fentezo.hagotv.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.adapter.CountryAdapter
import com.fentezo.hagotv.login.utils.CountryHelper
import com.fentezo.hagotv.login.view.SideBar
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import kotlinx.android.synthetic.main.login_country_select.*
import tv.athena.util.taskexecutor.CoroutineTask

class CountrySelectFragment : BaseFragment() {
 /**
  * Assigned in onActivityCreated before the side-bar listener that reads it is registered, so that
  * listener never sees it uninitialised.
  */
 private lateinit var adapter: CountryAdapter

 override fun onCreateView(
  inflater: LayoutInflater, container: ViewGroup?,
  savedInstanceState: Bundle?
 ): View? {
  return inflater.inflate(R.layout.login_country_select, container, false)
 }

 override fun onActivityCreated(savedInstanceState: Bundle?) {
  super.onActivityCreated(savedInstanceState)
  cancel.setOnClickListener(object : View.OnClickListener {
   override fun onClick(v: View) {
    activity?.finish()
   }
  })

  // Built with the countries cached right now, possibly none; the async load below replaces this
  // data.
  adapter = CountryAdapter(
   activity,
   CountryHelper.getCountries()
  )
  adapter.setOnItemClickLitener(object :
   BaseRecycleAdapter.OnItemClickLitener<CountryHelper.CountryInfo> {
   override fun onItemClick(
    view: View,
    adapterData: CountryHelper.CountryInfo
   ) {
    // The caller reads three extras by these exact keys: the English name, the number code under
    // KEY_REGION_CODE, and the country code.
    val intent = Intent()
    intent.putExtra(
     "KEY_COUNTRY_NAME",
     adapterData.englishName
    )
    intent.putExtra(
     "KEY_REGION_CODE",
     adapterData.numberCode
    )
    intent.putExtra(
     "KEY_COUNTRY_CODE", adapterData.code
    )
    // The result is set before finish so the caller receives RESULT_OK with this intent; cancel
    // finishes without setting a result.
    activity?.setResult(Activity.RESULT_OK, intent)
    activity?.finish()
   }
  })
  recyclerView.layoutManager = LinearLayoutManager(activity)
  recyclerView.adapter = adapter
  sideBar.setOnTouchingLetterChangedListener(object :
   SideBar.OnTouchingLetterChangedListener {
   override fun onTouchingLetterChanged(s: String) {
    // 该字母首次出现的位置
    val position: Int = adapter.findPositionByLetter(s)
    // -1 means no row starts with that letter, so the list stays where it is.
    if (position != -1) {
     recyclerView.scrollToPosition(position)
    }
   }
  })
  // Loads only when nothing is cached. The result handler runs on the main thread, where the
  // adapter may be touched; on failure the list keeps its initial data and a toast is shown.
  if (!CountryHelper.isLoaded()) {
   CoroutineTask<Boolean> {
    return@CoroutineTask CountryHelper.loadCountries()
   }.runOn(CoroutineTask.IO)
    .resultOn(CoroutineTask.MAIN)
    .onResponse {
     if (it!!) {
      adapter.setData(CountryHelper.getCountries())
     } else {
      ToastUtil.showToast("Load Fail")
     }
    }
    .run()
  }
 }

 override fun onDestroyView() {
  super.onDestroyView()
 }

 companion object {
  @JvmStatic
  fun newInstance(bundle: Bundle?): CountrySelectFragment {
   val fragment = CountrySelectFragment()
   fragment.arguments = bundle
   return fragment
  }
 }
}
