/*
 * Contract for a view that hosts an embedded web entry page and a pop-up web dialog, feeds data
 * and recharge results into the page, and reports page events back through OnActivityViewCallback.
 */
package com.fentezo.hagotv.common.component.ui.widget

import android.app.Activity
import android.support.v4.app.FragmentManager

import com.fentezo.hagotv.common.component.framev2.IComponentView

interface IActivityView : IComponentView{
    fun isEntryExist():Boolean

    fun showEntry(mActivity: Activity,fragmentManager: FragmentManager, url: String, mEntryData: String, sid: Long, ownerUid: Long,ownerName:String,
                          callback: OnActivityViewCallback)

    fun reportH5ChargeResult(isSuccess: Boolean)

    fun loadEntryData(data: String?)

    fun showPopView(fragmentManager: FragmentManager, url: String, sid: Long, ownerUid: Long, ownerName: String,skipVideo: Boolean)

    fun closePopView()

    /**
     * Events the host must handle: the page asking for a pop-up, and the entry page finishing its
     * first load.
     */
    interface OnActivityViewCallback{
        fun onShowPopView(url: String,skipVideo: Boolean)
        fun onEntryPageFinish()
    }
}
