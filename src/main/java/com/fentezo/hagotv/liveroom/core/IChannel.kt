/*
 * Declares a room channel over room info type T. It covers setup and rejoining by user and top
 * sid, with an optional password and password callback, and leaving. It holds room info and
 * publishes it to lifecycle-bound observers, and it loads all gifts or package gifts through
 * revenue SDK callbacks.
 */
package com.fentezo.hagotv.liveroom.core

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadPackageGiftResult

/**
 * 频道接口
 */
interface IChannel<T> : IComponentApiCommon{

    val lastCount : Int

    /**
     * Nullable, so readers must handle the case where no room info is held.
     */
    val roomInfo : T?

    fun observeRoomInfo(owner : LifecycleOwner , observer: Observer<T>)

    fun initChannel(myUid : Long,topSid : Long,streamerUid : Long)

    fun updateRoomInfo(roomInfo: T?)

    /**
     * 进入房间
     */
    fun joinChannelAgain(myUid: Long, topSid : Long , password : String? , callback : Callback.IEnterPasswordCallback?)

    /**
     * 离开房间
     */
    fun leaveChannel(mUid : Long,topSid : Long)

    /**
     * 设置进房密码
     */
    fun setChannelEntrancePassword(topSid : Long , password: String)

    fun resetData()

    /**
     * 房间是否有效(进入成功之后，是否释放)
     */
    fun isInChannel() : Boolean

    /**
     * 加载所有的礼物
     */
    fun loadAllGift(liveCategoryId: Int, sid: Long, channelId: Int)

    /**
     * Overload that hands results back through the callback instead of taking category, sid and
     * channel ids.
     */
    fun loadAllGift(callback: IGiftRequestCallback<LoadAllGiftResult>)

    fun loadPackageGift(callback: IGiftRequestCallback<LoadPackageGiftResult>)

    fun onCreate()

    fun onDestroy();
}
