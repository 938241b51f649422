/*
 * Keeps the live room's bottom gift bar state in LiveData and polls the free retention gift
 * status. reqFreeGiftInfo fetches the gift info, publishes it to freeGiftInfo, and re-posts
 * ReqFreeGiftTask on a main-looper handler, so it runs again every 5 seconds. beginToShowGift
 * starts this loop, cancelFreeGiftInfoReq pauses it, and clear stops it and blocks further
 * requests until init is called again. getFreeGift claims a gift only when the network is up and
 * the user is logged in. A successful claim goes to getFreeGiftResult and a failure code goes to
 * getFreeGiftFailCode, each with its own observe method.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.IBottomGift
import com.yy.igame.mission.pojo.proto.nano.IgameMission
import com.yy.mobile.framework.config.BasicConfig
import java.lang.ref.WeakReference
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.util.NetworkUtil

class BottomGiftImpl : IBottomGift {

    /**
     * Channel data from init; its sid is sent with both service calls, so init must run before
     * reqFreeGiftInfo or getFreeGift.
     */
    private lateinit var mData: IComponentApiData
    /**
     * 展示礼物条uid
     */
    private val showGiftBarUid: MutableLiveData<Long> = MutableLiveData()
    /**
     * 显示礼物
     */
    private val showGift: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * 留存免费礼物信息
     */
    private val freeGiftInfo: MutableLiveData<IgameMission.FreeGiftInfo> = MutableLiveData()
    /**
     * 领取留存免费礼物
     */
    private val getFreeGiftResult: MutableLiveData<IgameMission.GetFreeGiftResp> = MutableLiveData()
    /**
     * 领取留存免费礼物失败
     */
    private val getFreeGiftFailCode: MutableLiveData<Int> = MutableLiveData()

    /**
     * Bound to the main looper, so the delayed ReqFreeGiftTask runs on the main thread, where
     * assigning LiveData.value is allowed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by clear and reset by init; while true, reqFreeGiftInfo returns at once, which ends the
     * polling loop even if a task was already queued.
     */
    private var destroyed: Boolean = false
    /**
     * One shared instance, so removeCallbacks(reqTask) can find and drop the pending repost.
     */
    private val reqTask = ReqFreeGiftTask(this)

    override fun init(data: IComponentApiData) {
        mData = data
        // Lets polling restart after a previous clear.
        destroyed = false
    }

    override fun reqFreeGiftInfo() {
        if (destroyed) {
            KLog.info(TAG, "has Destory")
            return
        }

        // When AuthManager.isLogin() is false, no request is sent and no repost is scheduled. Observers get a
        // placeholder that keeps the entry visible (allReceived false), with canReceive false and leftSeconds 0.
        if (!AuthManager.isLogin()) {
            KLog.info(TAG, "not Login")
            val mission = IgameMission.FreeGiftInfo()
            mission.allReceived = false
            mission.canReceive = false
            mission.leftSeconds = 0
            freeGiftInfo.value = mission
            return
        }

        val data = this.mData
        if (data != null) {
            KLog.info(TAG, "reqFreeGiftInfo")
            IgameService.getUserRetainActiveInfo(
                AuthManager.getUid(),
                data.sid,
                object : IDataCallback<IgameMission.FreeGiftInfo> {
                    override fun onDataLoaded(result: IgameMission.FreeGiftInfo) {
                        freeGiftInfo.value = result
                        KLog.info(TAG, "reqFreeGiftInfo success,result:$result")
                    }

                    override fun onDataNotAvailable(errorCode: Int, desc: String) {
                        // Failure publishes null, so observers drop the old info rather than keep
                        // showing stale data.
                        freeGiftInfo.value = null
                        KLog.info(TAG, "reqFreeGiftInfo fail,errorCode:$errorCode,desc:$desc")
                    }
                })
            // 5秒后再次查询免费礼物信息
            handler.removeCallbacks(reqTask)
            // Removing first keeps at most one repost pending: calls at t=0s and t=2s give one run
            // at t=7s, not two. The repost is queued before either callback fires, so polling goes
            // on after failures too.
            handler.postDelayed(reqTask, 5000)
        } else {
            KLog.info(TAG, "mData == null")
        }
    }

    override fun cancelFreeGiftInfoReq() {
        handler.removeCallbacks(reqTask)
    }

    /**
     * Claims the gift described by info; a null info passes the checks but sends nothing and
     * changes no LiveData.
     */
    override fun getFreeGift(info: IgameMission.FreeGiftInfo?) {
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
            ToastUtil.showToastRes(R.string.network_error)
            return
        }

        if (!AuthManager.isLogin()) {
            KLog.info(TAG, "not Login")
            val extra = Bundle()
            extra.putString("from", "5")
            val routerPath = "/Login/Home"
            // Not logged in: opens the login route with a source extra and returns without
            // claiming.
            ARouter.getInstance()
                .build(routerPath)
                .with(extra)
                .navigation()
            return
        }

        KLog.info(TAG, "getFreeGift,info:$info")
        if (info != null) {
            // The claim does not refresh freeGiftInfo itself; the next polled reqFreeGiftInfo
            // picks up the new state.
            IgameService.awardRetaonActive(
                AuthManager.getUid(), mData.sid, info.activeId,
                info.level,
                object : IDataCallback<IgameMission.GetFreeGiftResp> {
                    override fun onDataLoaded(result: IgameMission.GetFreeGiftResp) {
                        KLog.info(TAG, "getFreeGift success,result:$result")
                        getFreeGiftResult.value = result
                    }

                    override fun onDataNotAvailable(errorCode: Int, desc: String) {
                        KLog.info(TAG, "getFreeGift fail,errorCode:$errorCode,desc:$desc")
                        getFreeGiftFailCode.value = errorCode
                    }
                })
        }
    }

    override fun observeGetFreeGift(
        owner: LifecycleOwner,
        observer: Observer<IgameMission.GetFreeGiftResp>
    ) {
        getFreeGiftResult.observe(owner, observer)
    }

    override fun observeFreeGiftInfo(
        owner: LifecycleOwner,
        observer: Observer<IgameMission.FreeGiftInfo>
    ) {
        freeGiftInfo.observe(owner, observer)
    }

    override fun observeGetFreeGiftFail(owner: LifecycleOwner, observer: Observer<Int>) {
        // 解决订阅事件多次回调
        getFreeGiftFailCode.removeObserver(observer)
        getFreeGiftFailCode.observe(owner, observer)
    }

    override fun beginToShowGift() {
        // Sets the flag before starting the poll, so observers see the bar shown before any gift
        // info arrives.
        showGift.value = true
        reqFreeGiftInfo()
    }

    override fun observeShowGift(owner: LifecycleOwner, observer: Observer<Boolean>) {
        showGift.observe(owner, observer)
    }

    override fun showGiftBarWithUid(uid: Long) {
        showGiftBarUid.value = uid
    }

    override fun observeShowGiftBarWithUid(
        owner: LifecycleOwner,
        observer: Observer<Long>
    ) {
        showGiftBarUid.observe(owner, observer)
    }

    override fun clear() {
        // Observers of all five LiveData receive null here, not a default value.
        showGiftBarUid.value = null
        showGift.value = null
        freeGiftInfo.value = null
        getFreeGiftResult.value = null
        getFreeGiftFailCode.value = null
        // Drops the queued repost; destroyed also blocks any task that is already running.
        handler.removeCallbacks(reqTask)
        destroyed = true
    }

    /**
     * Holds BottomGiftImpl weakly, so a post waiting in the main handler queue doesn't keep it
     * alive; once it is collected, run does nothing.
     */
    private class ReqFreeGiftTask(bottomGiftImpl: BottomGiftImpl) : Runnable {
        private val bottomGiftRef: WeakReference<BottomGiftImpl>? = WeakReference(bottomGiftImpl)

        override fun run() {
            bottomGiftRef?.let {
                it.get()?.reqFreeGiftInfo()
            }
        }
    }

    companion object {
        private const val TAG = "BottomGiftImpl"
    }

}
