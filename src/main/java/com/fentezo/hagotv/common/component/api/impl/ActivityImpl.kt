/*
 * Holds the activity-entry, popup and first-recharge state for one live room and hands it to views
 * through LiveData. init passes the builder data to setupFromBuilder. That method stores the room
 * id, the owner uid and whether the room is a broadcast room, then starts the entry and
 * first-charge queries through the model. Setters such as setEntryInfo, firstRechargeActAutoShow
 * and showFirstRechargeAct publish values to whoever observes with the matching observe method.
 * getEntryUrl and getUrlWithInfo append the stored room fields, so before setup they carry 0 and
 * false. Setting a LiveData value must happen on the main thread.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.text.TextUtils
import com.fentezo.hagotv.common.component.api.IActivity
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.framev2.IComponentBuilder
import com.fentezo.hagotv.common.component.framev2.IComponentModel
import com.fentezo.hagotv.common.component.model.IActivityModel
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.pref.CommonPref

/**
 * 活动相关的组件
 */
class ActivityImpl : IActivity {

    /**
     * Stays null when init receives no model, and then queryEntry and queryFirstCharge do nothing
     * apart from the debug-preference shortcut.
     */
    private var activityModel : IActivityModel? = null

    private var entryUrl: String? = null
    private var entryData: String? = null
    private var sid: Long = 0L
    private var broadcastRoom: Boolean = false
    private var ownerUid: Long = 0L

    private val activityEntryData = MutableLiveData<Boolean>()

    private val fullWindowShowData = MutableLiveData<Boolean>()

    private val broadcastData = MutableLiveData<IActivity.BroadcastData>()
    private val firstRechargeActData = MutableLiveData<IActivity.FirstRechargeActInfo>()
    private val activityPopupData = MutableLiveData<String>()

    companion object {
        private const val logTag = "ActivityImpl"
    }

    override fun init(builder: IComponentBuilder, model: IActivityModel?) {
        setupFromBuilder(builder, model)
    }

    override fun getEntryData(): String? {
        return entryData
    }

    /**
     * The url and data are stored before the LiveData changes, so an observer that calls
     * getEntryUrl or getEntryData in its callback already sees the new values; only ifPresent is
     * what observers receive.
     */
    override fun setEntryInfo(url: String, data: String, ifPresent: Boolean) {
        KLog.info(logTag, "setEntryInfo=$url,data=$data,ifPresent=$ifPresent")
        this.entryUrl = url
        this.entryData = data
        activityEntryData.value = ifPresent
    }

    override fun observeActivityEntry(owner: LifecycleOwner, observer: Observer<Boolean>) {
        activityEntryData.observe(owner, observer)
    }

    override fun getObserveActivityEntry(): MutableLiveData<Boolean> {
        return activityEntryData
    }

    override fun observeFullWindowShow(owner: LifecycleOwner, observer: Observer<Boolean>) {
        fullWindowShowData.observe(owner, observer)
    }

    override fun getEntryUrl(): String? {
        return getUrlWithInfo(entryUrl)
    }

    /**
     * Appends sid, ownerId, isLivingAnchor and userId as query parameters, joining with '&' when
     * the URL already has a '?'. For example, "page" with sid 5, owner 7, a broadcast room and uid
     * 9 gives "page?sid=5&ownerId=7&isLivingAnchor=1&userId=9". A null or empty URL comes back
     * unchanged.
     */
    override fun getUrlWithInfo(url: String?): String? {
        if (!FP.empty(url)){
            val isAnchor = if (broadcastRoom) 1 else 0
            val add = "sid=$sid&ownerId=$ownerUid&isLivingAnchor=$isAnchor&userId=${AuthManager.currentUid()}"
            return if (url!!.contains("?")){
                "$url&$add"
            } else {
                "$url?$add"
            }
        }
        return url
    }

    override fun setFullWindowShow(fullWindow: Boolean) {
        fullWindowShowData.value = fullWindow
    }

    /**
     * In debuggable builds, a non-empty "activity_entry" preference replaces the model query. It
     * becomes the entry URL with empty data and ifPresent true, and the model is then not asked at
     * all.
     */
    override fun queryEntry(isAnchor: Boolean) {
        val basicConfig = BasicConfig.getInstance()
        if (basicConfig.isDebuggable) {
            val localEntry = CommonPref.getInstance()!!.getString("activity_entry")
            if (!TextUtils.isEmpty(localEntry)) {
                KLog.debug(logTag, "显示本地的活动条入口=$localEntry")
                setEntryInfo(localEntry!!, "", true)
                return
            }
        }
        activityModel?.queryEntry(isAnchor)
    }

    /**
     * The room fields are set before queryEntry runs because the debug shortcut notifies entry
     * observers at once, and those observers may build URLs from sid and ownerUid. broadcastRoom
     * doubles as the isAnchor flag passed to the query.
     */
    fun setupFromBuilder(builder: IComponentBuilder, activityModel: IActivityModel?) {
        this.activityModel = activityModel
        this.sid = builder.getData().sid
        this.ownerUid = builder.getData().ownerUid
        this.broadcastRoom = builder.getData().roomType == IComponentApiData.RoomType.BROADCAST_ROOM

        this.queryEntry(this.broadcastRoom)

        queryFirstCharge()
    }

    private fun queryFirstCharge() {
        activityModel?.queryIsFirstChargeInfo(AuthManager.currentUid())
    }

    /**
     * An empty URL is ignored, so popup observers only receive non-empty URLs or the null set by
     * clear.
     */
    override fun showFirstRechargeAct(url: String) {
        KLog.debug(logTag, "showFirstRechargeAct=$url")
        if (FP.empty(url)){
            return
        }
        activityPopupData.value = url
    }

    override fun getSid(): Long = sid

    override fun notifyBroadcastData(data: IActivity.BroadcastData) {
        broadcastData.value = data
    }

    override fun observeBroadcastData(owner: LifecycleOwner, observer: Observer<IActivity.BroadcastData>) {
        broadcastData.observe(owner, observer)
    }

    /**
     * broadcastData and fullWindowShowData are not reset, so an observer attached after clear
     * still receives their last values.
     */
    override fun clear() {
        activityEntryData.value = null
        firstRechargeActData.value = null
        activityPopupData.value = null
    }

    /**
     * Observers this owner registered earlier are removed first, so repeated calls with the same
     * owner leave a single observer. Observers of other owners stay registered.
     */
    override fun observeFirstRechargeActAutoShow(owner: LifecycleOwner, observer: Observer<IActivity.FirstRechargeActInfo>) {
        firstRechargeActData.removeObservers(owner)
        firstRechargeActData.observe(owner, observer)
    }

    override fun firstRechargeActAutoShow(info: IActivity.FirstRechargeActInfo) {
        firstRechargeActData.value = info
    }

    override fun observeActivityPopup(owner: LifecycleOwner, observer: Observer<String>) {
        activityPopupData.observe(owner, observer)
    }
}
