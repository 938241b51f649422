package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.i
import com.fentezo.hagotv.startbroadcast.bean.CreateVoiceRoomRespWrapper
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

interface ILiveVoicePrepare {
    val livePublishCategories: i<List<IgameLiveinfo.LiveCategory>?>
    fun createVoiceRoomResp(): i<CreateVoiceRoomRespWrapper?>
    fun reqLivePublishCategories()
    fun createVoiceRoom(title: String, uploadCoverUrl: String, liveCategoryId: Int)
}
