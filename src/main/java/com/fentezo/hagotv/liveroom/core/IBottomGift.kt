/*
 * Gift-bar contract: command methods such as showGiftBarWithUid, beginToShowGift and
 * reqFreeGiftInfo sit alongside observe methods. Each observe method takes a LifecycleOwner and an
 * Observer typed to its result, so callers trigger actions on one side and receive the outcomes
 * through observers on the other.
 */
package com.fentezo.hagotv.liveroom.core

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.igame.mission.pojo.proto.nano.IgameMission

interface IBottomGift : IComponentApiCommon {
    fun showGiftBarWithUid(uid: Long)

    fun beginToShowGift()

    /**
     * The paired cancelFreeGiftInfoReq exists for this request; its results arrive through
     * observeFreeGiftInfo.
     */
    fun reqFreeGiftInfo()

    fun cancelFreeGiftInfoReq()

    fun getFreeGift(info: IgameMission.FreeGiftInfo?)

    fun observeShowGiftBarWithUid(owner: LifecycleOwner, observer: Observer<Long>)

    fun observeShowGift(owner: LifecycleOwner, observer: Observer<Boolean>)

    fun observeFreeGiftInfo(owner: LifecycleOwner, observer: Observer<IgameMission.FreeGiftInfo>)

    fun observeGetFreeGift(owner: LifecycleOwner, observer: Observer<IgameMission.GetFreeGiftResp>)

    fun observeGetFreeGiftFail(owner: LifecycleOwner, observer: Observer<Int>)
}
