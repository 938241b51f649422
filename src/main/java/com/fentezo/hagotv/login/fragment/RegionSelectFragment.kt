/*
 * Shows a list of regions for the user to pick and, when the pick differs from the current country
 * code, restarts the app process. The country list comes from CountryHelper at once if it is
 * already loaded. Otherwise the adapter starts empty and is filled by a background load whose
 * result arrives on the main thread. A tap is ignored without network, closes the screen when the
 * region is unchanged, and otherwise stores the code under "COUNTRY_CHOSE" in CommonPref before
 * the restart. The side bar scrolls the list to the section for the touched letter.
 */
package com.fentezo.hagotv.login.fragment

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.adapter.CountryAdapter
import com.fentezo.hagotv.login.api.ICountryHelper
import com.fentezo.hagotv.login.utils.CountryHelper
import com.fentezo.hagotv.login.view.SideBar
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.basecomponent.BaseFragment

import tv.athena.core.axis.api.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.NetworkUtil
import tv.athena.util.pref.CommonPref
import tv.athena.util.taskexecutor.CoroutineTask

@Route(path = "/region/fragment")
class RegionSelectFragment : BaseFragment() {

    /**
     * Assigned in onActivityCreated before any listener that reads it is registered.
     */
    private lateinit var  adapter : CountryAdapter

    /**
     * Starts empty so the adapter can be built before the countries are loaded; the background
     * load replaces it.
     */
    private var countryList :List<CountryHelper.CountryInfo> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_region_select, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            activity?.finish()
        }
        // When this check fails, the empty list stays in the adapter until the load started below
        // calls setData.
        if (CountryHelper.isLoaded()) {
            countryList = CountryHelper.getCountries()
        }

        adapter = CountryAdapter(activity, countryList)
        adapter.setSectionIndex(1)

        adapter.setOnItemClickLitener(object : BaseRecycleAdapter.OnItemClickLitener<Any> {
            override fun onItemClick(view: View, item: Any?) {
                // Offline taps only show a toast, so the stored choice and the process stay
                // untouched.
                if (!NetworkUtil.isNetworkAvailable(activity!!)) {
                    ToastUtil.showToastRes(R.string.network_error_tip)
                    KLog.i(TAG, "netWork error")
                    return
                }
                if (item is CountryHelper.CountryInfo) {
                    val countryCode = item.code
                    val systemCountryCode = CountryUtils.getCountryCode()
                    KLog.i("RegionSelectFragment", "countryCode " + countryCode + " -- systemCountryCode " + systemCountryCode)

                    // Picking the region that already matches CountryUtils just closes the screen,
                    // with no preference write and no restart.
                    if(countryCode.equals(systemCountryCode)) {
                        activity?.finish()
                    }else{
                        KLog.i("RegionSelectFragment", " refresh countryCode "+countryCode)
                        val preferences = CommonPref.getInstance()!!
                        preferences.putString("COUNTRY_CHOSE", countryCode)
                        ToastUtil.showToast(resources.getString(R.string.personal_regionAndroid))
                        // give the toast time to show before the process restarts
                        Handler().postDelayed({ restartApplication() }, 1000)
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<SideBar>(R.id.sideBar).setOnTouchingLetterChangedListener {
            // findPositionByLetter returns -1 when no entry starts with the letter, and then the
            // list does not move.
            val sectionForSection = adapter.findPositionByLetter(it)
            if (sectionForSection != -1) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(sectionForSection)
            }
        }
        if (!CountryHelper.isLoaded()) {
            // The load runs on a background thread and its result on the main thread, so the
            // adapter and the label are only touched on the main thread.
            CoroutineTask({ CountryHelper.loadCountries() }).runOn(CoroutineTask.BACKGROUND).callbackOn(CoroutineTask.MAIN).onResult { z: Boolean? ->
                if (z!!) {
                    countryList = CountryHelper.getCountries()
                    adapter.setData(countryList)
                    // Refreshes the label set at the end of this method, now that the loaded data
                    // is there; if the fragment has no view by then, the label is skipped.
                    view?.findViewById<TextView>(R.id.tv_current_region)?.text = getString(R.string.current_region, Axis.getService(ICountryHelper::class.java)?.getCountryNameByCode(CountryUtils.getCountryCode()))
                } else {
                    ToastUtil.showToast("Load Fail")
                }
            }.run()
        }

        // Runs before the background load finishes, so it shows whatever the service returns at
        // this point.
        requireView().findViewById<TextView>(R.id.tv_current_region).text = getString(R.string.current_region, Axis.getService(ICountryHelper::class.java)?.getCountryNameByCode(CountryUtils.getCountryCode()))
    }

    /**
     * Restarts by scheduling a one-shot launch of the splash activity, named by class string, for
     * the current time. It then kills its own process, so the launch comes from the alarm after
     * the process is gone.
     */
    private fun restartApplication() {
        val activity = activity
        // If the fragment is detached when the delayed call runs, the region is already saved but
        // no restart happens.
        if (activity == null) {
            KLog.i(TAG, "restartApplication fail,activity ==null")
            return
        }
        val intent = Intent()
        // The clear-task flags make the relaunched activity start a fresh task rather than join
        // the old back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.setClassName(activity.packageName, "com.dorvarex.hamo.splash.SplashActivity")
        intent.action = "android.intent.action.MAIN"
        intent.addCategory("android.intent.category.LAUNCHER")
        // The alarm and the pending intent use the application context, not the activity, which
        // dies with the process.
        val alarmManager = BasicConfig.getInstance().appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val restartIntent = PendingIntent.getActivity(BasicConfig.getInstance().appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent)
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
        System.gc()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG = RegionSelectFragment::class.java.simpleName
    }
}
